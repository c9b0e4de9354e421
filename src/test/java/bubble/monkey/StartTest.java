/*
 * Checks that opening the game joins its parts: the activity becomes the static _activity,
 * Facebook is initialized with a callback manager, billing is bound, Play Games is connected, the
 * banner and interstitial fields are set and read by reflection, and cross promotion tracks the
 * activity.
 */
package bubble.monkey;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.ilyon.crosspromotion.CrossPromotion;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends GameTestBase {
    @Test
    public void startJoinsTheParts() {
        assertSame(activity, CarnivalActivity._activity);
        assertTrue(FacebookSdk.isInitialized());
        assertNotNull(CarnivalActivity.callbackManager);
        assertNotNull(CarnivalActivity.mService);
        assertTrue(activity.mGoogleApiClient.isConnected());
        assertNotNull(ReflectionHelpers.getField(activity, "adView"));
        assertNotNull(ReflectionHelpers.getField(activity, "interstitial"));
        assertSame(activity, CrossPromotion.tracker);
    }
}
