/*
 * Connects the game's native code to the Facebook SDK for login, logout, login state, app invites,
 * Open Graph shares, the access token, the app id, launch request ids and the publish permission
 * check. The static methods are the entry points. Login and CheckPublishPermissions move to the UI
 * thread and then call private methods on the Facebook instance held by
 * CarnivalActivity._activity. Login results and granted permissions go back to native code through
 * the static native methods at the end of the class. Both login requests register their callback
 * on the callbackManager that CarnivalActivity shares, and the SDK delivers their results through
 * it.
 */
package bubble.monkey;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.ilyon.crosspromotion.CrossPromotion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Wrapper for Facebook SDK methods.
 */
public class Facebook {

    private FacebookSdk facebook;
    private GameRequestDialog requestDialog;
    /**
     * Receives every requested permission containing "publish" during _Login; entries are appended
     * on each call.
     */
    private List<String> publishPermissions = new ArrayList<String>();

    /**
     * Handles facebook login
     *
     * @param permissions to fetch facebook login.
     */
    public static void Login(final String permissions) {
        // The SDK login must start from the UI thread, so the work is posted there and handed to
        // the activity's Facebook instance.
        CarnivalActivity._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CrossPromotion.nativeOpened();
                CarnivalActivity._activity.facebook._Login(permissions);
            }
        });
    }

    private void _Login(final String permissions) {
        // The split is on comma plus space exactly: "email, publish_actions" gives two entries,
        // but "email,publish_actions" stays as one entry.
        List<String> requestedPermissions = Arrays.asList(permissions.split(", "));
        List<String> readPermissions = new ArrayList<String>();
        for (String permission : requestedPermissions) {
            // This is a substring test, so "publish_actions" or any other name containing
            // "publish" is kept out of the read-permission request.
            if (permission.contains("publish")) {
                publishPermissions.add(permission);
            } else {
                readPermissions.add(permission);
            }
        }
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A login is requested only when no token exists; with a token already present, neither
        // native callback fires, so callers should check IsLoggedIn first.
        if (accessToken == null) {
            // Callbacks for facebook login
            LoginManager.getInstance().registerCallback(CarnivalActivity.callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            callBackFBLoginSuccess();
                        }

                        @Override
                        public void onCancel() {
                            // A cancel is reported to native code the same way as an SDK error.
                            callBackFBLoginFail();
                        }

                        @Override
                        public void onError(FacebookException error) {
                            callBackFBLoginFail();
                        }
                    });
            // For Reading user's information from facebook.
            LoginManager.getInstance().logInWithReadPermissions(CarnivalActivity._activity, readPermissions);
        }

    }

    /**
     * Handles logout
     */
    public static boolean Logout() {
        // Returns true even when nobody was logged in; false comes only from an exception thrown
        // while logging out.
        try {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @return true if facebook user is logged in.
     */
    public static boolean IsLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    // Invite friends of facebook user.
    public static void InviteFriends() {
        // Does nothing while offline or when the invite dialog cannot be shown, and no callback
        // reports either case.
        if (CarnivalActivity.HasInternetConnection()) {
            CrossPromotion.nativeOpened();
            String appLinkUrl, previewImageUrl;
            appLinkUrl = "https://fb.me/YOUR_APP_LINK_ID";
            previewImageUrl = "http://www.gamestudio.example/preview_1200_630_1.png";
            if (AppInviteDialog.canShow()) {
                AppInviteContent content = new AppInviteContent.Builder()
                        .setApplinkUrl(appLinkUrl)
                        .setPreviewImageUrl(previewImageUrl)
                        .build();
                AppInviteDialog.show(CarnivalActivity._activity, content);
            }
        }
    }


    /**
     * Handles posting to facebook
     */
    public static void ShareOnFacebook(final String strTitle, final String strDesc, final String strImg,
                                       final String strAction, final String strObject, final String strNs) {
        if (CarnivalActivity.HasInternetConnection()) {
            CrossPromotion.nativeOpened();
            // The Open Graph object carries the type, title, image and description as og:
            // properties, and strObject serves as both its type and its property name on the
            // action.
            ShareOpenGraphObject object = new ShareOpenGraphObject.Builder().putString("og:type", strObject)
                    .putString("og:title", strTitle).putString("og:image", strImg)
                    .putString("og:description", strDesc).build();

            // create an action
            ShareOpenGraphAction action = new ShareOpenGraphAction.Builder().setActionType(strNs + ":" + strAction)
                    .putObject(strObject, object).build();

            // create the content
            ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                    .setPreviewPropertyName(strObject).setAction(action).build();

            ShareDialog.show(CarnivalActivity._activity, content);
        }
    }

    /**
     * @return If user is logged in then it returns the access token otherwise it returns "".
     */
    public static String GetAccessToken() {
        // IsLoggedIn guards the second getCurrentAccessToken call, so an empty string, not an
        // exception, means no token.
        return IsLoggedIn() ? AccessToken.getCurrentAccessToken().getToken() : "";
    }

    /**
     * @return Gets facebook application id.
     */
    public static String GetAppId() {
        return CarnivalActivity._activity.getResources().getString(R.string.app_id);
    }

    /**
     * Reads the request_ids query parameter of the Uri the activity keeps in target, and returns
     * an empty string when target is null.
     */
    public static String GetOpenedRequestIds() {
        String requestIds = "";
        if (CarnivalActivity.target != null) {
            Log.i("Activity", CarnivalActivity.target.toString());
            // Android's getQueryParameter returns null when the parameter is absent, so callers
            // can receive null as well as an empty string.
            requestIds = CarnivalActivity.target.getQueryParameter("request_ids");
        }
        return requestIds;
    }

    public static void CheckPublishPermissions() {
        CarnivalActivity._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CarnivalActivity._activity.facebook._CheckPublishPermissions();
            }
        });
    }

    /**
     * Does nothing without a token or a connection. If publish_actions is already granted it
     * reports success at once; otherwise it asks for that permission through a publish login.
     */
    private void _CheckPublishPermissions() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && CarnivalActivity.HasInternetConnection()) {
            Set<String> permissions = accessToken.getPermissions();
            List<String> requiredPermissions = Arrays.asList("publish_actions");
            if (permissions.containsAll(requiredPermissions)) {
                publishPermissionSuccess();
            } else {
                CrossPromotion.nativeOpened();
                LoginManager.getInstance().registerCallback(CarnivalActivity.callbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                publishPermissionSuccess();
                            }

                            // A cancel or an error is ignored here, so native code hears only of
                            // success.
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onError(FacebookException error) {
                            }
                        });
                LoginManager.getInstance().logInWithPublishPermissions(CarnivalActivity._activity,
                        Arrays.asList("publish_actions"));
            }
        }
    }

    /**
     * These are implemented in native code and are called from the SDK callbacks above.
     */
    public static native void callBackFBLoginSuccess();

    public static native void callBackFBLoginFail();

    public static native void callBackFBRequestSuccess(String requestId, String[] ids);

    public static native void callBackFBRequestFail();

    public static native void publishPermissionSuccess();

}
