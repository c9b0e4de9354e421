/*
 * Checks the Play Games side of CarnivalActivity and GooglePlayServices: connecting on start and
 * disconnecting on stop, achievements, leaderboard levels, the games screens, quests and
 * connection failures. Results are read from the static maps and lists of the Games stubs, shared
 * preferences, the started intents and Engine.calls. Tests make the offline case by calling
 * disconnect on the activity's client directly.
 */
package bubble.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.quest.Quest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class GamesTest extends GameTestBase {
    private static final String LEADERBOARD = "leaderboard_highest_level";

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void startConnectsAndSendsWhatWasSavedOfflineAndStopDisconnects() {
        GoogleApiClient client = activity.mGoogleApiClient;
        // Stop disconnects, so the unlock does not reach Games; the steps entry is removed so that
        // the 5 seen after start can only come from the replay.
        game.pause().stop();
        assertFalse(client.isConnected());
        GooglePlayServices.progress.PublishAchievement(client, "saved_unlock");
        GooglePlayServices.progress.IncrementAchievement(client, "saved_steps", 2);
        GooglePlayServices.progress.IncrementAchievement(client, "saved_steps", 3);
        assertFalse(Games.Achievements.unlocked.contains("saved_unlock"));
        Games.Achievements.steps.remove("saved_steps");

        game.start();
        assertTrue(client.isConnected());
        assertTrue(Games.Achievements.unlocked.contains("saved_unlock"));
        // The saved increments are summed, 2 + 3 = 5, and sent on reconnect; the pubAch preference
        // is then gone and the activity is the quest listener.
        assertEquals(5, (int) Games.Achievements.steps.get("saved_steps"));
        assertFalse(preferences().contains("pubAch"));
        assertSame(activity, Games.Quests.listener);
    }

    @Test
    public void levelsGoToTheLeaderboardWhenSignedInAndTheHighestIsKeptWhenNot() {
        Games.Leaderboards.best.remove(LEADERBOARD);
        CarnivalActivity.submitLevel(7);
        assertEquals(7L, (long) Games.Leaderboards.best.get(LEADERBOARD));
        GooglePlayServices.submitLvl(9);
        assertEquals(9L, (long) Games.Leaderboards.best.get(LEADERBOARD));

        activity.mGoogleApiClient.disconnect();
        // Offline, a level is kept in levelSaved only if it is higher: 12 stays after 10, and the
        // leaderboard keeps 9.
        GooglePlayServices.progress.SubmitLevel(activity.mGoogleApiClient, 12);
        GooglePlayServices.progress.SubmitLevel(activity.mGoogleApiClient, 10);
        assertEquals(12, preferences().getInt("levelSaved", 0));
        assertEquals(9L, (long) Games.Leaderboards.best.get(LEADERBOARD));
    }

    @Test
    public void gamesScreensOpenWhenSignedInElseAfterConnecting() {
        ShadowActivity screens = shadowOf(activity);
        CarnivalActivity.showLeaderBoard();
        ShadowActivity.IntentForResult opened = screens.getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", opened.intent.getAction());
        assertEquals(LEADERBOARD, opened.intent.getStringExtra("leaderboard_id"));

        // Each screen is asked for with the client disconnected, so it opens only after
        // connecting; a leaderboard opened that way comes with request code 1.
        activity.mGoogleApiClient.disconnect();
        CarnivalActivity.showLeaderBoard();
        assertEquals(1, screens.getNextStartedActivityForResult().requestCode);
        activity.mGoogleApiClient.disconnect();
        CarnivalActivity.showAchievements();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", screens.getNextStartedActivityForResult().intent.getAction());
        activity.mGoogleApiClient.disconnect();
        GooglePlayServices.showQuests();
        assertEquals("com.google.android.gms.games.SHOW_QUESTS", screens.getNextStartedActivityForResult().intent.getAction());
        assertTrue(activity.mGoogleApiClient.isConnected());
        // Once the screens have opened, the client is connected and every pending-screen flag is
        // cleared.
        assertFalse(activity.mShowLeaderBoard || activity.mShowAchievements || activity.mShowQuests);
    }

    @Test
    public void withoutAGamesClientTheScreensLevelAndSignInOpenNothing() {
        // With no client, none of these calls throws or opens anything.
        activity.mGoogleApiClient = null;
        CarnivalActivity.showLeaderBoard();
        CarnivalActivity.showAchievements();
        GooglePlayServices.showQuests();
        GooglePlayServices.submitLvl(3);
        GooglePlayServices.connect();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void eachAchievementScoreUnlocksItsAchievementAndOthersNothing() {
        Games.Achievements.unlocked.clear();
        int[] levels = {5, 10, 20, 40, 60, 80, 100, 150, 200, 250, 300, 350, 400};
        for (int level : levels) {
            // Achievement levels come negated: -5 unlocks achievement_win_level_5, while -7, not a
            // listed level, and a positive 5 unlock nothing, so 13 stay unlocked.
            CarnivalActivity.submitScoreForAchieve(-level);
            assertTrue(Games.Achievements.unlocked.contains("achievement_win_level_" + level));
        }
        CarnivalActivity.submitScoreForAchieve(-7);
        CarnivalActivity.submitScoreForAchieve(5);
        assertEquals(levels.length, Games.Achievements.unlocked.size());
    }

    @Test
    public void questsReachTheEngineAndACompletedQuestPaysItsCoinsOnce() {
        List<Quest> quests = Games.Quests.quests;
        quests.clear();
        quests.add(new Quest("accepted", 3, new Quest.Milestone("m0", new byte[0])));
        // Only the quest in state 2 makes the engine hear true; with just the state-3 quest, or
        // when disconnected, it hears false.
        GooglePlayServices.checkQuests();
        Quest open = new Quest("open", 2, new Quest.Milestone("m1", "{\"coins\":25}".getBytes()));
        quests.add(open);
        GooglePlayServices.checkQuests();
        activity.mGoogleApiClient.disconnect();
        GooglePlayServices.checkQuests();
        assertEquals(List.of("callBackLoadQuests[false]", "callBackLoadQuests[true]", "callBackLoadQuests[false]"), Engine.calls);

        // Completing the quest claims its milestone and adds the coins from its reward JSON;
        // getPrizeCount returns them once and then 0.
        Games.Quests.listener.onQuestCompleted(open);
        assertTrue(open.getCurrentMilestone().claimed);
        assertEquals(25, GooglePlayServices.getPrizeCount());
        assertEquals(0, GooglePlayServices.getPrizeCount());
    }

    @Test
    public void aFailedConnectionIsResolvedOnlyWhenAScreenWasAsked() {
        PendingIntent signIn = PendingIntent.getActivity(activity, 0, new Intent("sign_in"), PendingIntent.FLAG_IMMUTABLE);
        // With no screen asked for, a failure starts no resolution and shows no dialog.
        activity.onConnectionFailed(new ConnectionResult(4, signIn));
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertNull(ShadowDialog.getLatestDialog());

        activity.mShowAchievements = true;
        activity.onConnectionFailed(new ConnectionResult(4, signIn));
        // Once achievements were asked for, the resolution starts with request code 12321, and an
        // OK result for that code reconnects.
        assertEquals(12321, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        activity.mGoogleApiClient.disconnect();
        activity.onActivityResult(12321, Activity.RESULT_OK, null);
        assertTrue(activity.mGoogleApiClient.isConnected());

        activity.mShowLeaderBoard = true;
        // A failure without a resolution shows an error dialog instead.
        activity.onConnectionFailed(new ConnectionResult(2, null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void connectSignsIn() {
        activity.mGoogleApiClient.disconnect();
        GooglePlayServices.connect();
        assertTrue(activity.mGoogleApiClient.isConnected());
    }
}
