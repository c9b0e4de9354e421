/* Stand-in for Play Games' QuestBuffer: the quests that a load found. */
package com.google.android.gms.games.quest;

import java.util.ArrayList;

public class QuestBuffer extends ArrayList<Quest> {
    public int getCount() {
        return size();
    }

    public void close() {
        clear();
    }
}
