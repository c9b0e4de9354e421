/*
 * Checks the Facebook bridge: login, logout and token, invites, sharing, app id, app-link request
 * ids and publish permissions, with results reported through Engine.calls. Logins are read back as
 * the intent started for FacebookActivity and answered through onActivityResult with the login
 * request code 64206; the share dialog uses 64207.
 */
package bubble.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.ilyon.crosspromotion.CrossPromotion;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class FacebookTest extends GameTestBase {

    /**
     * Builds a token for app id 1234567890, the one the resources give, user player, the
     * permissions given and the other fields null.
     */
    private static AccessToken token(String token, String... permissions) {
        return new AccessToken(token, "1234567890", "player", Arrays.asList(permissions), null, null, null, null);
    }

    /** The Facebook login that the game started, with the permissions that it asks for. */
    private Parcelable loginRequest(Set<String> permissions) {
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        Parcelable request = login.intent.getParcelableExtra("request");
        // getPermissions gives a set, so the order in the login string does not matter.
        assertEquals(permissions, ReflectionHelpers.callInstanceMethod(request, "getPermissions"));
        return request;
    }

    @Test
    public void loginAsksForTheReadPermissionsAndItsResultReachesTheEngine() throws Exception {
        AccessToken.setCurrentAccessToken(null);
        Facebook.Login("public_profile, email, publish_actions");
        // publish_actions is dropped from this login, which asks only for the read permissions.
        loginRequest(Set.of("public_profile", "email"));
        // Each result first reaches the engine as callBackPurchaseSuccess[0, 1] and then as the
        // Facebook outcome: a cancel gives callBackFBLoginFail.
        activity.onActivityResult(64206, Activity.RESULT_CANCELED, new Intent());

        Facebook.Login("public_profile, email, publish_actions");
        Parcelable request = loginRequest(Set.of("public_profile", "email"));
        // The SDK's LoginClient.Result for a granted token is built by reflection and put under
        // the extra that the login result is read from.
        Parcelable loggedIn = ReflectionHelpers.callStaticMethod(Class.forName("com.facebook.login.LoginClient$Result"),
                "createTokenResult", ClassParameter.from(request.getClass(), request),
                ClassParameter.from(AccessToken.class, token("read_token", "public_profile", "email")));
        activity.onActivityResult(64206, Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", loggedIn));
        idle();
        assertEquals(List.of("callBackPurchaseSuccess[0, 1]", "callBackFBLoginFail[]",
                "callBackPurchaseSuccess[0, 1]", "callBackFBLoginSuccess[]"), Engine.calls);

        // After the successful login, a further Login starts nothing.
        Facebook.Login("public_profile, email, publish_actions");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void tokenIsGivenWhileLoggedInUntilLogout() {
        AccessToken.setCurrentAccessToken(token("read_token", "public_profile"));
        assertTrue(Facebook.IsLoggedIn());
        assertEquals("read_token", Facebook.GetAccessToken());
        assertTrue(Facebook.Logout());
        assertFalse(Facebook.IsLoggedIn());
        // After logout the token reads as an empty string, not null.
        assertEquals("", Facebook.GetAccessToken());
    }

    @Test
    public void inviteFriendsShowsNothingWithoutTheFacebookApp() {
        int opened = CrossPromotion.nativeScreensOpened;
        // Without the Facebook app, InviteFriends opens one cross-promotion screen, seen as a rise
        // in a static counter, and starts no activity.
        Facebook.InviteFriends();
        assertEquals(opened + 1, CrossPromotion.nativeScreensOpened);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareShowsTheOpenGraphStoryInTheShareDialog() {
        // The action type is the sixth argument, a colon, then the fourth, giving
        // bubblemonkey:beat; the title goes into the JSON of the action properties.
        Facebook.ShareOnFacebook("Level 12", "I won level 12", "https://img.example/12.png", "beat", "level", "bubblemonkey");
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(64207, share.requestCode);
        Bundle story = share.intent.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertEquals("bubblemonkey:beat", story.getString("action_type"));
        assertTrue(story.getString("action_properties").contains("\"title\":\"Level 12\""));
    }

    @Test
    public void appIdComesFromTheResources() {
        assertEquals("1234567890", Facebook.GetAppId());
    }

    @Test
    public void requestIdsComeFromTheAppLinkThatOpenedTheGame() {
        assertEquals("", Facebook.GetOpenedRequestIds());
        Bundle appLink = new Bundle();
        // The %2C in the target URL decodes to the comma in 123,456.
        appLink.putString("target_url", "https://fb.me/bubblemonkey?request_ids=123%2C456");
        Launcher.open(new Intent(Intent.ACTION_VIEW).putExtra("al_applink_data", appLink));
        assertEquals("123,456", Facebook.GetOpenedRequestIds());
    }

    @Test
    public void publishPermissionsReachTheEngineOrAreAskedFor() {
        AccessToken.setCurrentAccessToken(null);
        // With no token nothing starts; with a token lacking publish_actions, a login for
        // publish_actions alone starts; with it, the engine hears publishPermissionSuccess.
        Facebook.CheckPublishPermissions();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        AccessToken.setCurrentAccessToken(token("read_token", "public_profile"));
        Facebook.CheckPublishPermissions();
        loginRequest(Set.of("publish_actions"));

        AccessToken.setCurrentAccessToken(token("publish_token", "public_profile", "publish_actions"));
        Facebook.CheckPublishPermissions();
        assertEquals(List.of("publishPermissionSuccess[]"), Engine.calls);
    }
}
