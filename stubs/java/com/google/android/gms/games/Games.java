/* Stand-in for the Play Games API and its server, in memory: achievements, leaderboards and quests. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.quest.Quests;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
    public static final Object API = "Games.API";
    public static final Object SCOPE_GAMES = "https://www.googleapis.com/auth/games";
    public static final Quests Quests = new Quests();

    public static final class Achievements {
        public static final Set<String> unlocked = new HashSet<String>();
        public static final Map<String, Integer> steps = new HashMap<String, Integer>();

        public static void unlock(GoogleApiClient client, String id) {
            unlocked.add(id);
        }

        public static void increment(GoogleApiClient client, String id, int numSteps) {
            // Steps are summed without a cap and the achievement is never unlocked; Play Games
            // unlocks it when its total steps are reached.
            steps.put(id, numSteps + (steps.containsKey(id) ? steps.get(id) : 0));
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        public static final Map<String, Long> best = new HashMap<String, Long>();

        public static void submitScore(GoogleApiClient client, String id, long score) {
            // The higher score always wins here, but Play Games leaderboards can rank lower scores
            // as better.
            if (!best.containsKey(id) || best.get(id) < score) {
                best.put(id, score);
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String id) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboard_id", id);
        }
    }
}
