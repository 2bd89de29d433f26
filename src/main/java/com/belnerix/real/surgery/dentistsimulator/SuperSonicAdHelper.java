package com.belnerix.real.surgery.dentistsimulator;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.EBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.sdk.SSAFactory;

public class SuperSonicAdHelper implements RewardedVideoListener, OfferwallListener, InterstitialListener, BannerListener {
    private static SuperSonicAdHelper _instance;
    private static Context _context;
    private Placement mPlacement;
    /**
     * Placeholder key; IronSource init receives this value as is.
     */
    private static String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    private static boolean isVideoLoaded = false;
    public static IronSourceBannerLayout mIronSourceBannerLayout;
    private static FrameLayout mBannerParentLayout;

    public static final int videoOfferNotAvailable = 100;
    public static final int videoCompleted = 101;
    public static final int videoAborted = 102;
    public static final int videoError = 103;
    public static final int videoOpened = 104;
    static String TAG = "SuperSonicAdHelper";


    public static SuperSonicAdHelper getInstance() {
        // Lazily created and not synchronized; callers are expected to use it from one thread.
        if (_instance == null) {
            _instance = new SuperSonicAdHelper();
        }
        return _instance;
    }

    public void init(Context context) {
        // The context must be an Activity, because it is cast to Activity for every SDK call and
        // runOnUiThread.
        set_context(context);
        Log.i("SuperSonicHandler", "init method initialized successfully");
    }

    public void onCreate() {
        try {
            // Init runs asynchronously, so the SDK may not be initialized yet when
            // validateIntegration runs.
            startIronSourceInitTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntegrationHelper.validateIntegration((Activity) get_context());
    }

    /**
     ***********************************Mediation initialization ************************************
     */
    // The method starts the AsyncTask for IronSource SDK initialization
    private void startIronSourceInitTask() {
        try {
            AsyncTask<Void, Void, String> initIronSourceSDKTask = new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(Void... params) {
                    // Runs off the UI thread because fetching the advertiser id can block; the
                    // result is handed to onPostExecute on the UI thread.
                    return IronSource.getAdvertiserId((Activity) get_context());
                }

                // set advertising id and continue with initialising SDK
                @Override
                protected void onPostExecute(String advertisingId) {
                    // An empty or missing advertising id falls back to FALLBACK_USER_ID, which is
                    // null, so the SDK receives a null user id in that case.
                    String userId = TextUtils.isEmpty(advertisingId) ? FALLBACK_USER_ID : advertisingId;
                    initIronSource(APP_KEY, userId);

                }
            };

            // call to execute the async task to initialize the IronSource SDK
            initIronSourceSDKTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Null is used as the user id when no advertising id is available.
     */
    protected static final String FALLBACK_USER_ID = null;

    /**
     * This method initializes the Ironsource SDK
     */
    private void initIronSource(String appkey, String userId) {
        // App Events
        SSAFactory.getAdvertiserInstance().reportAppStarted((Activity) get_context());

        // set if user has consent or not.
        SharedPreferences prefs = _context.getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
        // Consent defaults to false when the "localPreferences" file has no "isConsent" entry, so
        // ads start without consent until it is stored.
        boolean isConsent = prefs.getBoolean("isConsent", false);
        IronSource.setConsent(isConsent);

        //set the rewarded video listener
        IronSource.setRewardedVideoListener(SuperSonicAdHelper.this);
        IronSource.setOfferwallListener(SuperSonicAdHelper.this);
        // enable client-side callbacks
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        //set the interstitial listener
        IronSource.setInterstitialListener(SuperSonicAdHelper.this);

        //initialize the SDK
        IronSource.setUserId(userId);
        // Listeners, consent and user id are all set before init so the SDK starts with them; init
        // must also precede createBanner and the loads below.
        IronSource.init((Activity) get_context(), appkey);
        mIronSourceBannerLayout = IronSource.createBanner((Activity) get_context(), EBannerSize.SMART);
        mBannerParentLayout = new FrameLayout((Activity) get_context());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The banner's frame goes on top of the game's content, across the top of the screen.
        mBannerParentLayout.addView(mIronSourceBannerLayout, 0, layoutParams);
        ((Activity) get_context()).addContentView(mBannerParentLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        //Load Interstitial Initially
        LoadInterestial("");

        // Load Banner
        loadBanner("");
    }

    /***************************************************************************************************************
     * Helper methods
     */

    // Call from the Activity's onResume
    public void OnResume() {
        // Forwards the host Activity's lifecycle to the SDK; call this from onResume.
        IronSource.onResume((Activity) get_context());
    }

    // Call from the Activity's onPause
    public void OnPause() {
        // Forwards the host Activity's lifecycle to the SDK; call this from onPause.
        IronSource.onPause((Activity) get_context());
    }

    /**
     * ************************************************* Reward Video Call back *********************************************
     * These methods represent the RewardedVideoListener, which handles the events
     * for Rewarded Videos.
     */

    /*
     * Invoked when the video ad was opened and is on the screen.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened");
        try {
            // Exceptions from the native call are caught so a failing callback cannot break the
            // SDK listener.
            superSonicAdCallback(videoOpened);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Invoked when the video ad exits the screen, for any reason.
     * Reports completion only if a reward was received.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed");
        // mPlacement is set only by onRewardedVideoAdRewarded, so a video closed before the reward
        // event produces no videoCompleted callback.
        if (mPlacement != null) {
            try {
                superSonicAdCallback(videoCompleted);
                // Clearing the placement here means a later close without a new reward reports
                // nothing, so each reward is reported to native code at most once.
                mPlacement = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Invoked when the Rewarded Video availability changes.
     * @param available available is true when there's a video available to play.
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.d(TAG, "onRewardedVideoAvailabilityChanged " + available);
        // Cached from the SDK event, so it stays false until the first availability change after
        // init.
        isVideoLoaded = available;
    }

    /*
     * Invoked when the video ad starts playing.
     */
    @Override
    public void onRewardedVideoAdStarted() {
        Log.d(TAG, "onRewardedVideoAdStarted");
    }

    /*
     * Invoked when the video ad finishes playing.
     */
    @Override
    public void onRewardedVideoAdEnded() {
        Log.d(TAG, "onRewardedVideoAdEnded");
    }

    /*
     * Invoked when the user completed the video and should be rewarded.
     * @param placement the placement object which contains the reward data
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdRewarded " + placement);
        mPlacement = placement;
    }

    /*
     * Invoked when the video ad fails to show.
     * @param error - An object which represents the reason of showFailed.
     */
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        Log.d(TAG, "onRewardedVideoAdShowFailed " + error);
    }

    /*
     * Invoked when the video ad is clicked.
     * @param placement The Placement to which the RV event belongs.
     */
    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdClicked::Placement:: " + placement);
    }

    /**
     * ************************************************* Video Calls *********************************************
     */
    public static boolean showRewardVideoAd() {
        try {
            ((Activity) get_context()).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // show the video if it's available
                    if (IronSource.isRewardedVideoAvailable()) {
                        Log.d(TAG, "showRewardVideoAd");
                        IronSource.showRewardedVideo();
                    } else {
                        Log.d(TAG, "Ad Not Available");
                        // Native code is told no offer is available instead of waiting for an SDK
                        // event that will not come.
                        superSonicAdCallback(videoOfferNotAvailable);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns true, even when no video is available or the post fails; the outcome
        // reaches native code only through superSonicAdCallback.
        return true;
    }

    public boolean getIsVideoLoaded() {
        return isVideoLoaded;
    }


    /***************************************************************************************************************
     * OW Call backs
     */

    /*
     * Invoked when there is a change in the Offerwall availability status.
     * @param - available - value will change to YES when Offerwall are available.
     *            You can then show the Offerwall by calling showOfferwall().
     *          value will change to NO when Offerwall isn't available.
     */
    @Override
    public void onOfferwallAvailable(boolean available) {
        Log.d(TAG, "onOfferwallAvailable");
    }

    /*
     * Invoked when the Offerwall successfully loads for the user.
     */
    @Override
    public void onOfferwallOpened() {
        Log.d(TAG, "onOfferwallOpened");
    }

    /*
     * Invoked when the method 'showOfferwall' is called and the Offerwall fails
     * to load.
     * @param error - An object which represents the reason of 'showOfferwall' failure.
     */
    @Override
    public void onOfferwallShowFailed(IronSourceError error) {
        Log.d(TAG, "onOfferwallShowFailed " + error);
    }

    /*
     * Use this method to credit the user with Offerwall currency after receiving the callback from the server.
     * @param credits - Number of credits - The number is the difference between the total credit and the credits prior to the callback trigger.
     *        totalCredits - The total number of credits
     *        totalCreditsFlag - In some cases, we won't be able to provide the exact amount of credits since the last event(due to a server error or any other reason).
     *        In this case the ‘credits’ will be the total number of credits, and the ‘totalcredits’ flag will be true.
     * @return boolean - true if you received the callback and managed to handle it (ie. update the user's
     *         new balance in your records), otherwise false and the callback will sent again.
     */
    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        boolean handled = false;
        try {
            // The second argument is passed as a fixed 1 for the ad network; the native side
            // receives only the delta credits, not totalCredits or the flag.
            superSonicOWCallback(credits, 1);
            handled = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "onOfferwallAdCredited credits:" + credits + " totalCredits:" + totalCredits + " totalCreditsFlag:" + totalCreditsFlag);
        // Per the SDK contract described above, false tells IronSource the credit was not handled,
        // so it is sent again only when the native call failed.
        return handled;
    }

    /*
     * Invoked when the method 'getOfferwallCredits' fails to retrieve
     * the user's credit balance info.
     * @param error - An object which represents the reason of 'getOfferwallCredits' failure.
     */
    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError error) {
        Log.d(TAG, "onGetOfferwallCreditsFailed " + error);
    }

    /*
     * Invoked when the user is about to return to the application after closing the Offerwall.
     */
    @Override
    public void onOfferwallClosed() {
        try {
            // Asking for credits on close makes the SDK deliver any pending balance through
            // onOfferwallAdCredited or onGetOfferwallCreditsFailed.
            IronSource.getOfferwallCredits();
            Log.d(TAG, "onOfferwallClosed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ************************************************* OW Calls *********************************************
     */
    public static void showOfferWall(final String type) {
        ((Activity) get_context()).runOnUiThread(new Runnable() {
            public void run() {
                // If no offerwall is available, the call only logs a message and native code is
                // not notified.
                if (IronSource.isOfferwallAvailable()) {
                    Log.d(TAG, "Showing OfferWall");
                    try {
                        IronSource.showOfferwall(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Log.d(TAG, "OfferWall Not Loaded Available");
            }
        });

    }

    /***************************************************************************************************************
     * Interestitial Call backs
     */

    /*
     * Invoked when the interstitial ad was loaded successfully.
     */
    @Override
    public void onInterstitialAdReady() {
    }

    /*
     * A callback for when the interstitial ad failed to load.
     * @param error - the reason why the ad did not load
     */
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
    }

    /*
     * Invoked when the ad is about to be shown.
     */
    @Override
    public void onInterstitialAdOpened() {
    }

    /*
     * A callback for when the ad failed to show.
     * @param error - the reason why the ad did not show
     */
    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
    }

    /*
     * An interstitial ad callback invoked when the end user clicked on the interstitial ad.
     */
    @Override
    public void onInterstitialAdClicked() {
    }

    /*
     * Invoked when the interstitial ad closed and the user went back to the application screen.
     */
    @Override
    public void onInterstitialAdClosed() {
    }

    // Invoked when the interstitial ad was shown successfully
    @Override
    public void onInterstitialAdShowSucceeded() {

    }


    /**
     * ************************************************* Interestitial Calls *********************************************
     */
    public static void LoadInterestial(final String type) {
        ((Activity) get_context()).runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Posted to the UI thread because the SDK load calls are made from there.
                    IronSource.loadInterstitial();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void showInterestial(final String type) {
        ((Activity) get_context()).runOnUiThread(new Runnable() {
            public void run() {
                if (IronSource.isInterstitialReady()) {
                    Log.d(TAG, "Showing Interestitial");
                    try {
                        IronSource.showInterstitial();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG, "Interestitial Not Loaded or Available");
                    // When no interstitial is ready, a load is requested so a later call can show
                    // one; nothing is shown on this call.
                    IronSource.loadInterstitial();
                }
            }
        });

    }


    /***************************************************************************************************************
     * Banner Call backs
     */
    @Override
    public void onBannerAdLoaded() {
        // Called after a banner ad has been successfully loaded
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        // Called after a banner has attempted to load an ad but failed.
    }

    @Override
    public void onBannerAdClicked() {
        // Called after a banner has been clicked.
    }

    @Override
    public void onBannerAdScreenPresented() {
        // Called when a banner is about to present a full screen content.
    }

    @Override
    public void onBannerAdScreenDismissed() {
        // Called after a full screen content has been dismissed
    }

    @Override
    public void onBannerAdLeftApplication() {
        // Called when a user would be taken out of the application context.
    }


    /*
     * Banner calls.
     */
    public static void loadBanner(final String placement) {
        ((Activity) get_context()).runOnUiThread(new Runnable() {
            public void run() {
                Log.d(TAG, "Showing Banner");
                try {
                    // Uses the banner made in initIronSource or by the last ShowBannerAd, so this
                    // must run after init or the layout is still null.
                    IronSource.loadBanner(mIronSourceBannerLayout, placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void ShowBannerAd(final String placement) {
        ((Activity) get_context()).runOnUiThread(new Runnable() {
            public void run() {
                Log.d(TAG, "Showing Banner");
                try {
                    // A fresh banner takes the old one's place in the frame shown since init; the
                    // old one is destroyed.
                    IronSource.destroyBanner(mIronSourceBannerLayout);
                    mBannerParentLayout.removeView(mIronSourceBannerLayout);
                    mIronSourceBannerLayout = IronSource.createBanner((Activity) get_context(), EBannerSize.SMART);
                    mBannerParentLayout.addView(mIronSourceBannerLayout, 0, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    IronSource.loadBanner(mIronSourceBannerLayout, placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // Native callbacks
    public static native void superSonicAdCallback(int state);

    /**
     * Implemented in native code; calling it before that library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void superSonicInterstCallback(int state,int adNetwork);

    public static native void superSonicOWCallback(int credits, int adNetwork);

    /**
     ***********************************Getter and Setter ************************************
     */
    public static Context get_context() {
        return _context;
    }

    public static void set_context(Context _context) {
        SuperSonicAdHelper._context = _context;
    }

}
