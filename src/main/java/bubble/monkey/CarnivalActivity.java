/*
 * Hosts the game's native library and acts as its Java bridge to ads, billing, Google Play Games,
 * Facebook and cross-promotion. onCreate sets the static _activity first, builds the SDK objects
 * and binds the billing service. The static methods then forward to that one instance and push UI
 * work onto the UI thread. The Games client connects in onStart and disconnects in onStop. A
 * request to show leaderboards, achievements or quests is held in a flag until onConnected can act
 * on it. Ad results go back to native code through callBackAdFinished, and purchase results go
 * through InAppPurchases.
 */
package bubble.monkey;

import android.app.NativeActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.JsonReader;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import bolts.AppLinks;

import com.android.vending.billing.IInAppBillingService;
import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.ilyon.crosspromotion.CrossPromotion;
import com.ilyon.crosspromotion.CrossPromotionTracker;
import com.ilyon.crosspromotion.PromotionalAd;
import com.supersonic.mediationsdk.integration.IntegrationHelper;
import com.supersonic.mediationsdk.sdk.Supersonic;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class CarnivalActivity extends NativeActivity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, QuestUpdateListener,
		CrossPromotionTracker {
	/**
	 * App Link target taken from the launching intent in onCreate, or null when the launch carried
	 * none.
	 */
	public static Uri target;

	/**
	 * Billing binder shared across the app; it is null until onServiceConnected runs and again
	 * after onServiceDisconnected.
	 */
	public static IInAppBillingService mService;

	private static GameProgress progress;
	/**
	 * Single instance that every static entry point forwards to, so none of them may run before
	 * onCreate has assigned it.
	 */
	public static CarnivalActivity _activity;
	public static CallbackManager callbackManager;
	private static final String M_RATE_LINK = "market://details?id=bubble.monkey";
	private AdView adView;
	private InterstitialAd interstitial;
	/**
	 * Set while the more-games interstitial is on screen, so that a later load of another one is
	 * not shown on top of it.
	 */
	private boolean isMoreGamesOpened;
	public InAppPurchases inapp;
	private GooglePlayServices googlePlay;
	protected GoogleApiClient mGoogleApiClient;
	/**
	 * Set while a Play Games error dialog or resolution is in progress, so that further connection
	 * failures are ignored until onActivityResult clears it.
	 */
	private boolean mResolvingError;
	/**
	 * Banner popup and its two layouts are built lazily by _showAdPopup; mainLayout becomes the
	 * activity's content view and serves as the popup's anchor.
	 */
	private PopupWindow popUp;
	private LinearLayout layout;
	private LinearLayout mainLayout;
	private Intent serviceIntent;
	public Facebook facebook;

	/**
	 * Never assigned in this class, so pause and resume are forwarded only when some other code
	 * has set it.
	 */
	public Supersonic mMediationAgent;
	
	static {
		// Loads the native library that declares callBackAdFinished; this must happen before any
		// native method is called.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Assigned before any SDK setup, because the later steps and the static helpers reach the
		// activity through _activity.
		_activity = this;
		_activity.facebook = new Facebook();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        target = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
		progress = new GameProgress();

		serviceIntent = new Intent(
				"com.android.vending.billing.InAppBillingService.BIND");
		// Setting the package makes the bind intent explicit, which bindService requires on
		// Android 5.0 and later; it also limits the binding to the Play Store's billing service.
		serviceIntent.setPackage("com.android.vending");

		inapp = new InAppPurchases();
		// Binding is asynchronous, so prices are fetched later in onServiceConnected and not here.
		bindServiceCon();
		AppsFlyerLib.sendTracking(_activity);
		new VideoAds();

		IntegrationHelper.validateIntegration(_activity);

		// Handle App Links.
        FacebookSdk.sdkInitialize(_activity.getApplicationContext());

       
        // Specify an optional handler to be notified of deferred deep links when they're fetched. 
        final Uri targetUrl =
            AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        // When the intent has no target, the deferred deep link is fetched instead; its completion
        // handler is empty, so the result is dropped.
        if (targetUrl != null) {
            Log.i("Activity", "App Link Target URL: " + targetUrl.toString());
        } else {
                // Fetches app link data; onDeferredAppLinkDataFetched is
                // called once.
                AppLinkData.fetchDeferredAppLinkData(
                    _activity, 
                    new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        }
                    });
        }
		callbackManager = CallbackManager.Factory.create();

		googlePlay = new GooglePlayServices();
		// The client is only built here; onStart connects it and onStop disconnects it, which ties
		// the connection to the visible lifetime.
		_activity.mGoogleApiClient = new GoogleApiClient.Builder(_activity)
				.addConnectionCallbacks(_activity)
				.addOnConnectionFailedListener(_activity).addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).build();
		setupMainWindowDisplayMode();
		CrossPromotion.initCrossPromotion(_activity);
		// Runs last; the banner and interstitial are created on a posted UI-thread task, so adView
		// can still be null for a short time after onCreate returns.
		createAds();
	}

	void bindServiceCon() {
		bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);
	}

	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Wraps the raw binder into the billing AIDL interface before prices can be queried
			// through mService.
			mService = IInAppBillingService.Stub.asInterface(service);
			inapp.GetAllPrices();
			JSONObject params = new JSONObject();

			try {
				params.put("sign_up_method", "google_loggin");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Logs a sign-up analytics event with fixed parameters each time the billing service
			// connects.
			Analytics.firebaseEvent("Sign_up", params.toString());

		}
	};
	
	private void createAds() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView = new AdView(_activity);
				adView.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));
				// A smart banner sizes itself to the screen width; _getBannerHeight reports the
				// matching height.
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
                
				// Only created here; it is loaded by _loadFullScreenAdPopup and shown by
				// _showFullScreenAdPopup.
				interstitial = new InterstitialAd(_activity);
				interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

			}

		});
	}

	// Report media pause
	@Override
	protected void onPause() {
		super.onPause();
		if (mMediationAgent != null) {
			mMediationAgent.onPause(_activity);
		}
	}

	// Report media resume
	@Override
	protected void onResume() {
		super.onResume();
		if (mMediationAgent != null) {
			mMediationAgent.onResume(_activity);
		}
		// The system UI mode is reapplied on resume and when focus returns, on API 11 and above
		// only.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			_activity.setSystemUiVisibilityMode();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			_activity.setSystemUiVisibilityMode();
		}
	}

	private void setupMainWindowDisplayMode() {
	}

	private View setSystemUiVisibilityMode() {
		return getWindow().getDecorView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For back and volume keys, a call to setSystemUiVisibilityMode is posted; the event still
		// goes to super, so its normal handling is unchanged.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			Handler handler = new Handler();
			handler.postAtTime(new Runnable() {
				@Override
				public void run() {
					setSystemUiVisibilityMode();
				}
			}, 500);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The leaderboard and achievement requests from an earlier session are cleared before
		// connecting, so onConnected does not open them unasked; mShowQuests is not reset here.
		_activity.mShowLeaderBoard = false;
		_activity.mShowAchievements = false;
		_activity.mGoogleApiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		_activity.mGoogleApiClient.disconnect();
	}

	/**
	 * Pending requests that onConnected acts on; at most one is served per connection, checked in
	 * the order leaderboard, achievements, quests.
	 */
	public boolean mShowLeaderBoard = false;
	public boolean mShowAchievements = false;
	public boolean mShowQuests = false;

	static public native void callBackAdFinished();

	@Override
	protected void onDestroy() {
		// The banner is destroyed before super.onDestroy. The purchase helper is disposed and set
		// to null. The service is unbound only if it is still connected, since
		// onServiceDisconnected sets mService to null.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
		if (InAppPurchases.mHelper != null)
			InAppPurchases.mHelper.dispose();
		InAppPurchases.mHelper = null;
		if (mService != null) {
			unbindService(mServiceConn);
		}
	}

	
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		if (resultCode == 10001) {
			mGoogleApiClient.disconnect();
		}

		// 12321 is the request code passed to startResolutionForResult in onConnectionFailed. On
		// success the client reconnects, unless it is already connecting or connected.
		if (requestCode == 12321) {
			_activity.mResolvingError = false;
			if (resultCode == RESULT_OK) {
				if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
                    CrossPromotion.nativeOpened();
					mGoogleApiClient.connect();
				}
			}
		}

		// Pass on the activity result to the helper for handling
		if (!InAppPurchases.mHelper.handleActivityResult(requestCode,
				resultCode, data)) {
			_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					InAppPurchases.callBackPurchaseSuccess(0, 1);
				}
			});
			super.onActivityResult(requestCode, resultCode, data);
		}
		// The Facebook callback manager gets the result only when there is an Intent to pass
		// along.
		if(data != null && callbackManager!=null){
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public static boolean HasInternetConnection() {
		ConnectivityManager connectivityManager = (ConnectivityManager) _activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Returns true only if an active network exists and reports itself both connected and
		// available; with no network at all, getActiveNetworkInfo returns null and the result is
		// false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected()
				&& activeNetworkInfo.isAvailable();
	}

	public static void rateUsClicked() {
		_activity._rateUsClicked();
	}

	public void _rateUsClicked() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                CrossPromotion.nativeOpened();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri
						.parse(M_RATE_LINK));
				// Opens the store listing for this package; 100 is just the request code, and
				// nothing in onActivityResult checks for it.
				startActivityForResult(i, 100);
			}
		});
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

		// Connection failures are acted on only while the user has asked for a Games screen;
		// background connects fail silently.
		if (_activity.mResolvingError) {
			// Already attempting to resolve an error.
			return;
		} else if (_activity.mShowLeaderBoard || _activity.mShowAchievements
				|| _activity.mShowQuests) {
            CrossPromotion.nativeOpened();
			if (!result.hasResolution()) {
				_activity.mResolvingError = true;
				// With no resolution available, the error dialog is shown and mResolvingError
				// stays set; this dialog's request code is 0, not 12321.
				GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(),
						_activity, 0).show();
				return;
			}

			try {
				_activity.mResolvingError = true;
				result.startResolutionForResult(_activity, 12321);
			} catch (IntentSender.SendIntentException e) {
				// The resolution intent could not be sent.
			}
		}

	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Progress is saved on every successful connection, before any pending screen is opened.
		GooglePlayServices.progress.Save(_activity.mGoogleApiClient);
		if (_activity.mShowLeaderBoard) {
            CrossPromotion.nativeOpened();
			GooglePlayServices._showLeaderBoard();
			_activity.mShowLeaderBoard = false;
		} else if (_activity.mShowAchievements) {
            CrossPromotion.nativeOpened();
			googlePlay._showAchievements();
			_activity.mShowAchievements = false;
		} else if (_activity.mShowQuests) {
            CrossPromotion.nativeOpened();
			googlePlay._showQuests();
			_activity.mShowQuests = false;
		}

		// The quest listener is registered on each connect, because the registration belongs to
		// this client connection.
		Games.Quests.registerQuestUpdateListener(mGoogleApiClient, this);
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onQuestCompleted(Quest quest) {
		// Claims the current milestone first. Its reward bytes are then read as UTF-8 JSON, and
		// the value of the first field is taken as an int.
		Games.Quests.claim(mGoogleApiClient, quest.getQuestId(), quest
				.getCurrentMilestone().getMilestoneId());
		String s = new String(quest.getCurrentMilestone()
				.getCompletionRewardData(), Charset.forName("UTF-8"));
		JsonReader r = new JsonReader(new InputStreamReader(
				new ByteArrayInputStream(s.getBytes())));
		try {
			// For example, a reward of {"coins":50} with 120 coins stored leaves 170. The field
			// name is skipped, so the first value is added whatever its key. Only an IOException
			// is caught.
			r.beginObject();
			r.nextName();
			int amount = r.nextInt();

			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(_activity);
			int coins = preferences.getInt("coins", 0);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("coins", coins + amount);
			editor.commit();

			r.endObject();
			r.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void moreGamesClicked() {
		// Posts to the UI thread, and _moreGamesClicked posts again, so the ad request starts one
		// message-loop pass later.
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_activity._moreGamesClicked();

			}
		});
	}

	public void _moreGamesClicked() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final InterstitialAd moreGames;
				// A new interstitial is built and loaded on every click; it shows itself from
				// onAdLoaded if no other more-games ad is open.
				moreGames = new InterstitialAd(_activity);
				moreGames.setAdUnitId(getResources().getString(R.string.more_games_ad_unit_id));
				moreGames.setAdListener(new AdListener() {
					
					@Override
					public void onAdOpened() {
						_activity.isMoreGamesOpened = true;
		
					}
		
					@Override
					public void onAdClosed() {
						_activity.isMoreGamesOpened = false;
						super.onAdClosed();
					}
		
					@Override
					public void onAdFailedToLoad(int errorCode) {
						_activity.isMoreGamesOpened = false;
						super.onAdFailedToLoad(errorCode);
					}
		
					@Override
					public void onAdLeftApplication() {
						_activity.isMoreGamesOpened = false;
						super.onAdLeftApplication();
					}
		
					@Override
					public void onAdLoaded() {
						_activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (moreGames != null && moreGames.isLoaded()) {
									if (!_activity.isMoreGamesOpened){
                                        CrossPromotion.nativeOpened();
										moreGames.show();
									}
		
								}
							}
		
						});
					}
				});
				AdRequest adRequest = new AdRequest.Builder().build();
				moreGames.loadAd(adRequest);
			}
		});
	}

	public static int getBannerHeight() {
		return _activity._getBannerHeight();
	}

	public int _getBannerHeight() {
		// Height in pixels of a smart banner for this device's current configuration; it does not
		// depend on whether a banner is loaded.
		return AdSize.SMART_BANNER.getHeightInPixels(_activity);
	}

	public static void removeAds() {
		_activity._removeAds();
	}

	public void _removeAds() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Hides and disables the banner and dismisses the popup but keeps both, so a later
				// _showAdPopup can show them again without rebuilding.
				if (_activity.adView != null) {
					_activity.adView.setEnabled(false);
					_activity.adView.setVisibility(View.INVISIBLE);
				}
				if (_activity.popUp != null) {
					_activity.popUp.dismiss();
				}
			}
		});
	}

	public static void showAdPopup() {
		_activity._showAdPopup();
	}

	public static void showFullScreenAdPopup() {
		_activity._showFullScreenAdPopup();
	}

	public void _showFullScreenAdPopup() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Whichever path runs, the native side hears callBackAdFinished: at once when
				// there is no loaded interstitial, or from the listener when the shown ad closes
				// or fails.
				if (_activity.interstitial != null) {	
					if (_activity.interstitial.isLoaded()) {
						_activity.interstitial.setAdListener(new AdListener(){
					        @Override
					        public void onAdClosed() {
					             super.onAdClosed();
					             callBackAdFinished();
					        }
	
							@Override
							public void onAdFailedToLoad(int errorCode) {
								super.onAdFailedToLoad(errorCode);
								callBackAdFinished();
							}
					     });
                        CrossPromotion.nativeOpened();
						_activity.interstitial.show();

					}else 
						callBackAdFinished();
				}else 
					callBackAdFinished();
			}
		});
	}

	public void _showAdPopup() {

		// If createAds' UI task has not yet run, there is nothing to show, and the call returns
		// without retrying.
		if (adView == null) {
			return;
		}

		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (popUp == null) {
					popUp = new PopupWindow(_activity);
					// The fixed width and height are replaced by the MATCH_PARENT and WRAP_CONTENT
					// specs set on the next line.
					popUp.setWidth(320);
					popUp.setHeight(50);
					popUp.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					popUp.setBackgroundDrawable(new ColorDrawable(
							android.graphics.Color.TRANSPARENT));
					popUp.setClippingEnabled(false);
					layout = new LinearLayout(_activity);
					mainLayout = new LinearLayout(_activity);
					Rect rect = new Rect();
					Drawable d = popUp.getBackground();
					d.getPadding(rect);

					// Negative padding cancels whatever padding the popup background reports, so
					// the ad sits flush with the popup's edges.
					layout.setPadding(-rect.left, -rect.top, -rect.right,
							-rect.bottom);

					ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
							ViewGroup.MarginLayoutParams.WRAP_CONTENT,
							ViewGroup.MarginLayoutParams.WRAP_CONTENT);
					params.setMargins(0, 0, 0, 0);

					layout.setOrientation(LinearLayout.VERTICAL);
					layout.addView(adView, params);
					popUp.setContentView(layout);
					// The empty mainLayout becomes the activity's content view only so that it can
					// serve as the popup's anchor window.
					_activity.setContentView(mainLayout, params);
					AdRequest adRequest = new AdRequest.Builder()
					.build();
					// The ad request is made once, when the popup is first built; later calls only
					// re-show the same banner.
					_activity.adView.loadAd(adRequest);
				}

				adView.setEnabled(true);
				adView.setVisibility(View.VISIBLE);
				if (mainLayout != null) {
					popUp.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
					popUp.update();
				}
			}
		});
	}

	/**
	 * Requires popUp and mainLayout to have been built by _showAdPopup. The handler binds to the
	 * calling thread's looper.
	 */
	public void showPopupProgress(final boolean isOnTop) {
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				View view = getWindow().getDecorView();
				int visibility = view.getWindowVisibility();
				// While the window is still GONE, the method calls itself and posts another
				// attempt, repeating until the window is visible.
				if (visibility == View.GONE) {
					// let's try a bit later if still not visible
					showPopupProgress(isOnTop);
				} else {
					popUp.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
					popUp.update();
				}
			}
		});

	}

	public static void loadFullScreenAdPopup() {
		_activity._loadFullScreenAdPopup();
	}

	public void _loadFullScreenAdPopup() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdRequest adRequest = new AdRequest.Builder()
				.build();
				if (interstitial != null){
					// A load is skipped when an ad is already loaded, so repeated calls do not
					// throw away an ad that is ready to show.
					if (!interstitial.isLoaded())
						interstitial.loadAd(adRequest);
				}
			}
		});

	}

	@Override
	public void adDissmissed(PromotionalAd promotionalad) {
	}
	
	public static void submitLevel(int level) {
		GooglePlayServices._submitLevel(level);
	}

	public static void showLeaderBoard() {
		GooglePlayServices._showLeaderBoard();
	}

	public static void submitScoreForAchieve(int score) {
		_activity._submitScoreForAchieve(score);
	}

	public void _submitScoreForAchieve(final int score) {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Does nothing unless the Games client is connected. Negative values select a
				// milestone achievement: for example, -20 publishes achievement_win_level_20. Any
				// other value, including any positive one, is ignored.
				if (_activity.mGoogleApiClient != null
						&& _activity.mGoogleApiClient.isConnected()) {
					if (score == -5)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_5));
					else if (score == -10)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_10));
					else if (score == -20)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_20));
					else if (score == -40)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_40));
					else if (score == -60)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_60));
					else if (score == -80)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_80));
					else if (score == -100)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_100));
					else if (score == -150)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_150));
					else if (score == -200)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_200));
					else if (score == -250)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_250));
					else if (score == -300)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_300));
					else if (score == -350)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_350));
					else if (score == -400)
						progress.PublishAchievement(mGoogleApiClient, getResources().getString(R.string.achievement_win_level_400));
				}
			}
		});
	}

	public static void showAchievements() {
		GooglePlayServices.showAchievements();
	}

}
