/*
 * Every test gets a new game: the static records that outlive a test, Engine.calls and
 * InterstitialAd.shown, are cleared first, and then the device is set up and the activity opened.
 */
package bubble.monkey;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Opens the game on the launcher's device, with the engine's record of callbacks cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    ActivityController<CarnivalActivity> game;
    CarnivalActivity activity;

    @Before
    public void openGame() {
        Engine.calls.clear();
        InterstitialAd.shown.clear();
        Launcher.setUpDevice(Map.of("coins_100", "$0.99", "coins_500", "$3.99"));
        game = Launcher.open(null);
        activity = game.get();
    }

    /**
     * Runs the work posted to the main looper, such as the interstitial stub's close.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
