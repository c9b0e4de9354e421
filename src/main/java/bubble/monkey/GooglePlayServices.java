/*
 * Exposes Google Play Games actions to the game through static methods: showing the achievements,
 * quests and leaderboard screens, submitting the highest level, connecting, checking for quests
 * and consuming a stored coin count. Many of the static methods call the instance saved by the
 * constructor, so a GooglePlayServices must be built before they run. The work in each of those
 * calls runs on the UI thread against CarnivalActivity._activity.mGoogleApiClient. When that
 * client exists but is not connected, the show methods set a flag on the activity and call
 * connect(). The result of the quest check goes back to native code through callBackLoadQuests.
 */
package bubble.monkey;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.quest.Quests;
import com.ilyon.crosspromotion.CrossPromotion;

public class GooglePlayServices {

    /**
     * Set by the constructor and used by the static methods that delegate to an instance; each new
     * construction replaces it.
     */
    private static GooglePlayServices google;
    /**
     * Replaced with a new GameProgress each time an instance is constructed.
     */
    public static GameProgress progress;

    public GooglePlayServices() {
        progress = new GameProgress();
        google = this;
    }

    public static void showAchievements() {
        google._showAchievements();
    }

    public void _showAchievements() {
        CarnivalActivity._activity.runOnUiThread(new Runnable() {
            public void run() {
                CrossPromotion.nativeOpened();
                if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected()) {
                    // The request code passed to startActivityForResult identifies this screen's
                    // result when it comes back to the activity.
                    CarnivalActivity._activity.startActivityForResult(Games.Achievements.getAchievementsIntent(CarnivalActivity._activity.mGoogleApiClient), 100);
                } else if (CarnivalActivity._activity.mGoogleApiClient != null) {
                    // The flag records that the achievements screen was asked for before a
                    // connection existed.
                    CarnivalActivity._activity.mShowAchievements = true;
                    CarnivalActivity._activity.mGoogleApiClient.connect();
                }
            }
        });
    }

    public static void submitAchieveProgress(int achieve, int incr) {
        google._submitAchieveProgress(achieve, incr);
    }

    public void _submitAchieveProgress(final int achieve, final int incr) {
        // Achievement progress is not reported from here.
        CarnivalActivity._activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    public static void submitLvl(int level) {
        google._submitLvl(level);
    }

    /**
     * When the client is not connected, the level is not kept; only a connection attempt is made.
     */
    public void _submitLvl(final int level) {
        CarnivalActivity._activity.runOnUiThread(new Runnable() {
            public void run() {
                if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected()) {
                    Games.Leaderboards.submitScore(CarnivalActivity._activity.mGoogleApiClient,
                            CarnivalActivity._activity.getResources().getString(R.string.leaderboard_highest_level), level);
                } else if (CarnivalActivity._activity.mGoogleApiClient != null) {
                    CarnivalActivity._activity.mGoogleApiClient.connect();
                }
            }
        });
    }

    public static void showQuests() {
        google._showQuests();
    }

    public void _showQuests() {
        CarnivalActivity._activity.runOnUiThread(new Runnable() {
            public void run() {
                CrossPromotion.nativeOpened();
                if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected()) {
                    // The fixed selector array decides which quests the screen lists.
                    CarnivalActivity._activity.startActivityForResult(Games.Quests.getQuestsIntent(CarnivalActivity._activity.mGoogleApiClient,
                            new int[]{3, 102, 5, 6, 2, 1}), 0);
                } else if (CarnivalActivity._activity.mGoogleApiClient != null) {
                    CarnivalActivity._activity.mShowQuests = true;
                    CarnivalActivity._activity.mGoogleApiClient.connect();
                }
            }
        });
    }

    public static void connect() {
        google._connect();
    }

    /**
     * Does nothing when the activity has no client.
     */
    public void _connect() {
        CarnivalActivity._activity.runOnUiThread(new Runnable() {
            public void run() {
                CrossPromotion.nativeOpened();
                if (CarnivalActivity._activity.mGoogleApiClient != null) {
                    CarnivalActivity._activity.mGoogleApiClient.connect();
                }
            }
        });
    }

    public static void submitEvent(int type, int count) {
        google._submitEvent(type, count);
    }

    public void _submitEvent(final int type, final int count) {
    }

    /**
     * Reports true only if at least one quest matches the single selector after a forced reload.
     * The result buffer is closed after its count is read so that it is released. When not
     * connected, false is reported at once on the calling thread.
     */
    static void checkQuests() {
        if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected()) {
            Games.Quests.load(CarnivalActivity._activity.mGoogleApiClient, new int[]{2}, 0, true).setResultCallback(
                    new ResultCallback<Quests.LoadQuestsResult>() {
                        @Override
                        public void onResult(Quests.LoadQuestsResult result) {
                            callBackLoadQuests(result.getQuests().getCount() > 0);
                            result.getQuests().close();
                        }
                    });
        } else {
            callBackLoadQuests(false);
        }
    }

    /**
     * Reads the stored count and resets it to zero, so each amount is returned once: 40 stored
     * gives 40, and a second call gives 0.
     */
    static int getPrizeCount() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(CarnivalActivity._activity);
        int coins = sharedPref.getInt("coins", 0);
        Editor editor = sharedPref.edit();
        editor.putInt("coins", 0);
        editor.commit();
        return coins;
    }

    /**
     * Reaches GameProgress only while connected, so its offline branch is never used from here and
     * a level sent while disconnected is dropped.
     */
    public static void _submitLevel(final int level) {
        CarnivalActivity._activity.runOnUiThread(new Runnable() {
            public void run() {
                if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected()) {
                    progress.SubmitLevel(CarnivalActivity._activity.mGoogleApiClient, level);
                }
            }
        });
    }

    public static void _showLeaderBoard() {
        CarnivalActivity._activity.runOnUiThread(new Runnable() {
            public void run() {
                CrossPromotion.nativeOpened();
                if (CarnivalActivity._activity.mGoogleApiClient != null && CarnivalActivity._activity.mGoogleApiClient.isConnected()) {
                    CarnivalActivity._activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(CarnivalActivity._activity.mGoogleApiClient,
                                    CarnivalActivity._activity.getResources().getString(R.string.leaderboard_highest_level)),
                            1);
                } else if (CarnivalActivity._activity.mGoogleApiClient != null) {
                    // The flag records that the leaderboard screen was asked for before a
                    // connection existed.
                    CarnivalActivity._activity.mShowLeaderBoard = true;
                    CarnivalActivity._activity.mGoogleApiClient.connect();
                }
            }
        });
    }

    /**
     * Implemented in native code and called with the result of checkQuests.
     */
    public static native void callBackLoadQuests(boolean hasQuests);
}
