/* Stand-in for the Play Games quests API and server, in memory: the run that needs quests adds them to `quests`. */
package com.google.android.gms.games.quest;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;

public class Quests {
    public final List<Quest> quests = new ArrayList<Quest>();
    public QuestUpdateListener listener;

    public interface LoadQuestsResult {
        QuestBuffer getQuests();
    }

    /**
     * sortOrder and forceReload are ignored here; Play Games sorts the loaded quests by sortOrder.
     */
    public PendingResult<LoadQuestsResult> load(GoogleApiClient client, int[] selectors, int sortOrder, boolean forceReload) {
        final QuestBuffer found = new QuestBuffer();
        for (Quest quest : quests) {
            for (int state : selectors) {
                if (quest.getState() == state) {
                    found.add(quest);
                }
            }
        }
        return new PendingResult<LoadQuestsResult>(new LoadQuestsResult() {
            public QuestBuffer getQuests() {
                return found;
            }
        });
    }

    public Intent getQuestsIntent(GoogleApiClient client, int[] selectors) {
        return new Intent("com.google.android.gms.games.SHOW_QUESTS").putExtra("quest_selectors", selectors);
    }

    public void claim(GoogleApiClient client, String questId, String milestoneId) {
        for (Quest quest : quests) {
            if (quest.getQuestId().equals(questId) && quest.getCurrentMilestone().getMilestoneId().equals(milestoneId)) {
                quest.getCurrentMilestone().claimed = true;
            }
        }
    }

    /**
     * This stub only stores the listener, whereas Play Games calls it when a quest completes.
     */
    public void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener) {
        this.listener = listener;
    }
}
