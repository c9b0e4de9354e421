/*
 * Checks the billing, launch-tracking and lifecycle work of CarnivalActivity on the device that
 * Launcher sets up, where the Play Store sells coins_100 and coins_500. State is read from shared
 * preferences, the analytics, AppsFlyer and CrossPromotion stubs, and the billing helper stub,
 * whose handleActivityResult always returns false.
 */
package bubble.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.android.vending.billing.IabHelper;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ilyon.crosspromotion.CrossPromotion;

import org.junit.Test;

import java.util.List;

public class BillingTest extends GameTestBase {

    @Test
    public void billingConnectedKeepsThePricesOnSaleAndLogsTheSignUp() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Each price on sale is kept under its product id, and remove_ads, which is not on sale
        // here, is absent.
        assertEquals("$0.99", preferences.getString("coins_100", null));
        assertEquals("$3.99", preferences.getString("coins_500", null));
        assertFalse(preferences.contains("remove_ads"));

        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).events;
        // The analytics stub is one shared instance whose list is never cleared, so the last event
        // is the one read.
        Pair<String, Bundle> signUp = events.get(events.size() - 1);
        assertEquals("Sign_up", signUp.first);
        assertEquals("google_loggin", signUp.second.getString("sign_up_method"));
    }

    @Test
    public void aResultThatIsNotTheBillingHelpersReachesTheEngine() {
        // The helper stub claims no result, so this one reaches the engine as
        // callBackPurchaseSuccess[0, 1].
        activity.onActivityResult(100, Activity.RESULT_OK, null);
        idle();
        assertEquals(List.of("callBackPurchaseSuccess[0, 1]"), Engine.calls);
    }

    @Test
    public void pauseAndResumeReachTheMediationAgent() {
        game.pause();
        assertTrue(activity.mMediationAgent.paused);
        game.resume();
        assertFalse(activity.mMediationAgent.paused);
    }

    @Test
    public void destroyDisposesTheHelperAndUnbindsBilling() {
        // Kept before destroy, because destroy sets InAppPurchases.mHelper to null.
        IabHelper helper = InAppPurchases.mHelper;
        game.pause().stop().destroy();
        assertTrue(helper.disposed);
        assertNull(InAppPurchases.mHelper);
        assertTrue(shadowOf(activity.getApplication()).getUnboundServiceConnections().contains(activity.mServiceConn));
    }

    @Test
    public void createSendsTheLaunchAndStartsCrossPromotion() {
        // The launch count is static and grows in every test, so only the rise by one is checked.
        int launches = AppsFlyerLib.launchesSent;
        CarnivalActivity another = Launcher.open(null).get();
        assertEquals(launches + 1, AppsFlyerLib.launchesSent);
        assertSame(another, CrossPromotion.tracker);
    }
}
