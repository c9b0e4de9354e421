/* Stand-in for the C++ engine (libcocos2dcpp), which is not rebuilt: NativeActivity's shadow starts the activity
 * without loading the engine, and the shadows below receive the engine's native callbacks and keep them, in order. */
package bubble.monkey;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(NativeActivity.class)
public class Engine extends ShadowActivity {
    /** The callbacks received, each as its name and arguments. */
    public static final List<String> calls = new ArrayList<String>();

    @RealObject
    private NativeActivity activity;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        // Calls Activity.onCreate directly, skipping NativeActivity's own onCreate, which would
        // load the native library and start its code.
        reflector(ActivityReflector.class, activity).onCreate(savedInstanceState);
    }

    /**
     * Keeps each callback as text instead of passing it to the engine; deepToString prints array
     * contents, so callBackFBRequestSuccess("r", {"a","b"}) is kept as callBackFBRequestSuccess[r,
     * [a, b]].
     */
    static void receive(String name, Object... arguments) {
        calls.add(name + Arrays.deepToString(arguments));
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onCreate(Bundle savedInstanceState);
    }

    @Implements(CarnivalActivity.class)
    public static class ShadowCarnivalActivity extends Engine {
        @Implementation
        protected static void callBackAdFinished() {
            receive("callBackAdFinished");
        }
    }

    @Implements(Facebook.class)
    public static class ShadowFacebook {
        @Implementation
        protected static void callBackFBLoginSuccess() {
            receive("callBackFBLoginSuccess");
        }

        @Implementation
        protected static void callBackFBLoginFail() {
            receive("callBackFBLoginFail");
        }

        @Implementation
        protected static void callBackFBRequestSuccess(String requestId, String[] ids) {
            receive("callBackFBRequestSuccess", requestId, ids);
        }

        @Implementation
        protected static void callBackFBRequestFail() {
            receive("callBackFBRequestFail");
        }

        @Implementation
        protected static void publishPermissionSuccess() {
            receive("publishPermissionSuccess");
        }
    }

    @Implements(GooglePlayServices.class)
    public static class ShadowGooglePlayServices {
        @Implementation
        protected static void callBackLoadQuests(boolean hasQuests) {
            receive("callBackLoadQuests", hasQuests);
        }
    }

    @Implements(InAppPurchases.class)
    public static class ShadowInAppPurchases {
        @Implementation
        protected static void callBackPurchaseSuccess(int item, int state) {
            receive("callBackPurchaseSuccess", item, state);
        }
    }
}
