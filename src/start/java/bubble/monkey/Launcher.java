package bubble.monkey;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Map;

/**
 * The start: runs CarnivalActivity in Robolectric, its Android host, as a device would, and prints what came up.
 * Run it with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /**
     * The device's part: the game is installed with INTERNET, the device has no Google Play services, and the
     * Play Store answers the billing binding, selling the products given (id to price).
     */
    public static void setUpDevice(Map<String, String> productsOnSale) {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        application.grantPermissions(Manifest.permission.INTERNET);
        application.declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        application.setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "InAppBillingService"), new IInAppBillingService.Stub(productsOnSale));
    }

    /**
     * Takes the game through create, start and resume, as Android does when the player opens it.
     */
    public static ActivityController<CarnivalActivity> open(Intent launchIntent) {
        ActivityController<CarnivalActivity> game = Robolectric.buildActivity(CarnivalActivity.class, launchIntent)
                .create().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    @Test
    public void start() {
        setUpDevice(Map.of("coins_100", "$0.99", "coins_500", "$3.99"));
        CarnivalActivity activity = open(null).get();
        System.out.println("Bubble Monkey is up: " + activity.getLocalClassName() + " resumed, Play Games "
                + (activity.mGoogleApiClient.isConnected() ? "signed in" : "signed out") + ", billing "
                + (CarnivalActivity.mService != null ? "bound" : "not bound") + ", engine callbacks " + Engine.calls);
    }
}
