/* Stand-in for a Play Games quest and its current milestone. */
package com.google.android.gms.games.quest;

public class Quest {
    private final String questId;
    private final int state;
    private final Milestone milestone;

    public Quest(String questId, int state, Milestone milestone) {
        this.questId = questId;
        this.state = state;
        this.milestone = milestone;
    }

    public String getQuestId() {
        return questId;
    }

    public int getState() {
        return state;
    }

    public Milestone getCurrentMilestone() {
        return milestone;
    }

    public static class Milestone {
        private final String milestoneId;
        private final byte[] completionRewardData;
        /**
         * Exists only in this stub; Play Games claims a milestone through Games.Quests.claim.
         */
        public boolean claimed;

        public Milestone(String milestoneId, byte[] completionRewardData) {
            this.milestoneId = milestoneId;
            this.completionRewardData = completionRewardData;
        }

        public String getMilestoneId() {
            return milestoneId;
        }

        public byte[] getCompletionRewardData() {
            return completionRewardData;
        }
    }
}
