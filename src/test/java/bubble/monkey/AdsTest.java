/*
 * Checks the ads, store link, network check and key handling that CarnivalActivity offers, on the
 * fresh game that GameTestBase opens. Results are read from the AdMob stubs and from Engine.calls,
 * and idle() is called where the interstitial stub's posted close must have run.
 */
package bubble.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

public class AdsTest extends GameTestBase {

    private PopupWindow bannerPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theBannerShowsInAPopupWithItsAdLoadedOnceAndRemoveAdsHidesIt() {
        CarnivalActivity.showAdPopup();
        PopupWindow popup = bannerPopup();
        AdView banner = (AdView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        // A second call must reuse the popup without loading another ad, so adsLoaded stays at 1.
        CarnivalActivity.showAdPopup();
        assertSame(popup, bannerPopup());
        assertTrue(popup.isShowing());
        assertEquals(1, banner.adsLoaded);
        assertEquals(View.VISIBLE, banner.getVisibility());

        CarnivalActivity.removeAds();
        assertFalse(banner.isEnabled());
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertFalse(popup.isShowing());
    }

    @Test
    public void bannerHeightIsASmartBannerOnThisScreen() {
        // By the AdSize stub's rule a screen 400dp to 720dp high gets a 50dp banner, which is 50
        // pixels at density 1.
        assertEquals(50, CarnivalActivity.getBannerHeight());
    }

    @Test
    public void theInterstitialIsShownWhenLoadedAndTheEngineHearsWhenItEnds() {
        // Before any load nothing is shown, and the engine hears callBackAdFinished at once.
        CarnivalActivity.showFullScreenAdPopup();
        assertEquals(List.of("callBackAdFinished[]"), Engine.calls);
        assertTrue(InterstitialAd.shown.isEmpty());

        CarnivalActivity.loadFullScreenAdPopup();
        // The stub posts its close to the main looper, so the engine's call for the ad's end comes
        // only after idle(): one call before, two after.
        CarnivalActivity.showFullScreenAdPopup();
        assertEquals(List.of(activity.getString(R.string.interstitial_ad_unit_id)), InterstitialAd.shown);
        assertEquals(1, Engine.calls.size());
        idle();
        assertEquals(2, Engine.calls.size());
        // The close cleared the stub's loaded flag, so this show takes the not-loaded path: a
        // third engine call, and still only one ad shown.
        CarnivalActivity.showFullScreenAdPopup();
        assertEquals(3, Engine.calls.size());
        assertEquals(1, InterstitialAd.shown.size());
    }

    @Test
    public void moreGamesLoadsAndShowsItsAdOnce() {
        // idle() lets the posted close run before the shown list is checked.
        CarnivalActivity.moreGamesClicked();
        idle();
        assertEquals(List.of(activity.getString(R.string.more_games_ad_unit_id)), InterstitialAd.shown);
    }

    @Test
    public void rateUsOpensTheGameInTheStore() {
        CarnivalActivity.rateUsClicked();
        ShadowActivity.IntentForResult rate = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("market://details?id=bubble.monkey", rate.intent.getDataString());
        assertEquals(100, rate.requestCode);
    }

    @Test
    public void internetConnectionFollowsTheActiveNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a connected active network counts; a disconnected one, or none at all (null), gives
        // false.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(CarnivalActivity.HasInternetConnection());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(CarnivalActivity.HasInternetConnection());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(CarnivalActivity.HasInternetConnection());
    }

    @Test
    public void backAndVolumeKeysStillReachTheActivity() {
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The up event needs FLAG_TRACKING because Android's Activity.onKeyUp acts on back only
        // for a tracked, uncancelled event, and the tracking begun on the down event was set on a
        // separate event object.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent.changeFlags(
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK), KeyEvent.FLAG_TRACKING));
        idle();
        assertTrue(activity.isFinishing());
    }
}
