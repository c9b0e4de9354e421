/*
 * Records achievements and the highest level reached. When the activity's Google API client is
 * connected it sends them to Google Play Games; otherwise it queues them in the default
 * SharedPreferences. Offline unlocks are stored as ids in the "pubAch" set. Offline increments are
 * stored as ids in the "pubAchInc" set, with the summed steps kept under a key named after each
 * id. Save replays both queues on the client it is given and then clears the preferences.
 */
package bubble.monkey;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class GameProgress {

    void PublishAchievement(GoogleApiClient apiClient, String strAchId) {
        // The connection check uses the activity's client, while the unlock is sent through the
        // apiClient argument.
        if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected()) {
            Games.Achievements.unlock(apiClient, strAchId);
        } else {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(CarnivalActivity._activity);
            // The set is copied because Android requires that the set returned by getStringSet not
            // be modified.
            Set<String> publishedAch = new HashSet<String>(sharedPref.getStringSet("pubAch", new HashSet<String>()));
            publishedAch.add(strAchId);
            Editor editor = sharedPref.edit();
            editor.putStringSet("pubAch", publishedAch);
            editor.commit();
        }
    }

    void IncrementAchievement(GoogleApiClient apiClient, String strAchId, int amount) {
        if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected()) {
            Games.Achievements.increment(apiClient, strAchId, amount);
        } else {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(CarnivalActivity._activity);
            Set<String> publishedAch = new HashSet<String>(sharedPref.getStringSet("pubAchInc", new HashSet<String>()));
            publishedAch.add(strAchId);
            // Offline steps add up: increments of 2 and then 3 leave 5 under the achievement id's
            // key.
            int savedSteps = sharedPref.getInt(strAchId, 0);
            Editor editor = sharedPref.edit();
            editor.putStringSet("pubAchInc", publishedAch);
            editor.putInt(strAchId, savedSteps + amount);
            editor.commit();
        }
    }

    void SubmitEvent(GoogleApiClient apiClient, String strEvent, int amount) {
    }

    /**
     * Does not check the connection itself: every queued id is unlocked, and every incremental id
     * is increased by its stored sum.
     */
    void Save(GoogleApiClient apiClient) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(CarnivalActivity._activity);
        Set<String> oldAch = sharedPref.getStringSet("pubAch", new HashSet<String>());
        Iterator itr = oldAch.iterator();
        String achievementId = "";
        while (itr.hasNext()) {
            achievementId = itr.next().toString();
            Games.Achievements.unlock(apiClient, achievementId);
        }

        Set<String> oldAchInc = sharedPref.getStringSet("pubAchInc", new HashSet<String>());
        itr = oldAchInc.iterator();
        while (itr.hasNext()) {
            achievementId = itr.next().toString();
            Games.Achievements.increment(apiClient, achievementId, sharedPref.getInt(achievementId, 0));
        }

        // clear() wipes every key in the default preferences, including levelSaved and the coins
        // value read by GooglePlayServices.getPrizeCount, so only FirstTime is kept.
        int val = sharedPref.getInt("FirstTime", 0);
        Editor editor = sharedPref.edit();
        editor.clear();
        editor.putInt("FirstTime", val);
        editor.commit();
    }

    void SubmitLevel(GoogleApiClient apiClient, int level) {
        if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected()) {
            Games.Leaderboards.submitScore(apiClient,
                    CarnivalActivity._activity.getResources().getString(R.string.leaderboard_highest_level), level);
        } else {
            // Offline, only the highest level is kept, and only on Honeycomb or later: with 12
            // stored, level 9 leaves 12 and level 15 stores 15.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(CarnivalActivity._activity);
                int val = sharedPref.getInt("levelSaved", 0);
                if (level > val) {
                    Editor editor = sharedPref.edit();
                    editor.putInt("levelSaved", level);
                    editor.commit();
                }
            }
        }
    }
}
