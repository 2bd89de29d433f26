/*
 * Checks how SuperSonicAdHelper drives the IronSource SDK, using IronSource.calls (the log of SDK
 * calls) and the listeners and flags that class exposes. Tests launch the activity, then either
 * call CrossComReceiver's static ad entries from a separate thread as native code does, or fire
 * SDK listener events directly. They check the SDK calls made and the callbacks that reach
 * NativeGame through ShadowSuperSonicAdHelper. Flags such as rewardedVideoAvailable are set
 * between calls to choose between the show and fallback branches.
 */
package com.belnerix.real.surgery.dentistsimulator;

import static com.belnerix.real.surgery.dentistsimulator.StartGame.fromNative;
import static com.belnerix.real.surgery.dentistsimulator.StartGame.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.easyndk.classes.NativeGame;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SuperSonicAdHelperTest {
    /**
     * SDK calls in order from reportAppStarted. setUserId gets null because no advertiser id is
     * set yet, and the first banner loads with an empty placement.
     */
    private static final List<String> INIT = List.of("reportAppStarted", "setConsent false",
            "setClientSideCallbacks true", "setUserId null", "init YOUR_IRONSOURCE_APP_KEY", "createBanner SMART",
            "loadInterstitial", "loadBanner ");

    private static List<String> callsFrom(String first) {
        // Slices the log from the first occurrence of that entry, ignoring earlier calls; a
        // missing entry makes indexOf return -1 and subList throw.
        return IronSource.calls.subList(IronSource.calls.indexOf(first), IronSource.calls.size());
    }

    private static String lastCall() {
        return IronSource.calls.get(IronSource.calls.size() - 1);
    }

    @Test
    public void startUpInitialisesTheSdkAndForwardsTheLifecycle() {
        ActivityController<DentistSurgery> controller = launch();
        SuperSonicAdHelper helper = SuperSonicAdHelper.getInstance();

        assertEquals(INIT, callsFrom("reportAppStarted"));
        // The helper registers itself as all three listeners.
        assertSame(helper, IronSource.rewardedVideoListener);
        assertSame(helper, IronSource.offerwallListener);
        assertSame(helper, IronSource.interstitialListener);
        assertSame(SuperSonicAdHelper.mIronSourceBannerLayout, IronSource.loadedBanner);
        assertTrue(IronSource.loadedBanner.isAttachedToWindow());
        assertTrue(IronSource.calls.containsAll(List.of("validateIntegration", "onResume")));

        // Pausing and resuming the activity passes onPause and onResume on to the SDK.
        controller.pause();
        assertEquals("onPause", lastCall());
        controller.resume();
        assertEquals("onResume", lastCall());

        // Once an advertiser id is available, a later onCreate uses it as the user id; settling
        // lets that background work finish.
        IronSource.advertiserId = "ad-1";
        helper.onCreate();
        StartGame.settle();
        assertTrue(callsFrom("reportAppStarted").contains("setUserId ad-1"));
    }

    @Test
    public void videoadShowsAnAvailableVideoElseTellsNative() {
        launch();

        // With no video available, native gets state 100 instead of a show call.
        fromNative(() -> CrossComReceiver.videoad("", ""));
        assertEquals(List.of("superSonicAdCallback 100"), NativeGame.received);
        IronSource.rewardedVideoAvailable = true;
        fromNative(() -> CrossComReceiver.videoad("", ""));
        assertEquals("showRewardedVideo", lastCall());
        // A successful show sends nothing to native, so only the earlier 100 remains.
        assertEquals(1, NativeGame.received.size());
    }

    @Test
    public void rewardedVideoEventsTellNativeOpenedAndOneCompletion() {
        launch();
        RewardedVideoListener sdk = IronSource.rewardedVideoListener;

        // Opening reports 104. A close after a reward reports 101 once, while closes with no
        // pending reward, before or after, report nothing.
        sdk.onRewardedVideoAdOpened();
        sdk.onRewardedVideoAdClosed();
        sdk.onRewardedVideoAdRewarded(new Placement());
        sdk.onRewardedVideoAdClosed();
        sdk.onRewardedVideoAdClosed();
        assertEquals(List.of("superSonicAdCallback 104", "superSonicAdCallback 101"), NativeGame.received);

        // Availability events set the flag getIsVideoLoaded returns.
        sdk.onRewardedVideoAvailabilityChanged(true);
        assertTrue(SuperSonicAdHelper.getInstance().getIsVideoLoaded());
        sdk.onRewardedVideoAvailabilityChanged(false);
        assertFalse(SuperSonicAdHelper.getInstance().getIsVideoLoaded());
    }

    @Test
    public void interstitialsLoadAndTheExitAdShowsOnlyAReadyOne() {
        launch();

        fromNative(() -> CrossComReceiver.loadInterstitial("", ""));
        // No interstitial is ready, so loadExitAd loads one instead of showing; once ready, the
        // same call shows it.
        fromNative(() -> CrossComReceiver.loadExitAd("", ""));
        IronSource.interstitialReady = true;
        fromNative(() -> CrossComReceiver.loadExitAd("", ""));
        // The first loadInterstitial comes from the direct load, the second from the exit ad that
        // was not ready.
        assertEquals(List.of("loadBanner ", "loadInterstitial", "loadInterstitial", "showInterstitial"),
                callsFrom("loadBanner "));
    }

    @Test
    public void bannersLoadWithThePlacementAndShowBannerAdReplacesTheShownOne() {
        launch();

        fromNative(() -> CrossComReceiver.LoadBanner("home", ""));
        IronSourceBannerLayout first = SuperSonicAdHelper.mIronSourceBannerLayout;
        assertSame(first, IronSource.loadedBanner);
        // ShowBannerAd destroys the current banner, then creates and loads a new SMART layout with
        // the same placement, so the old view leaves the window.
        fromNative(() -> SuperSonicAdHelper.ShowBannerAd("home"));
        assertNotSame(first, SuperSonicAdHelper.mIronSourceBannerLayout);
        assertSame(SuperSonicAdHelper.mIronSourceBannerLayout, IronSource.loadedBanner);
        assertTrue(IronSource.loadedBanner.isAttachedToWindow());
        assertFalse(first.isAttachedToWindow());
        assertEquals(List.of("loadBanner home", "destroyBanner", "createBanner SMART", "loadBanner home"),
                callsFrom("loadBanner home"));
    }

    @Test
    public void offerwallShowsWhenAvailableAndCreditsReachNative() {
        launch();

        // While the offerwall is unavailable, nothing is shown or logged.
        fromNative(() -> SuperSonicAdHelper.showOfferWall("wall"));
        IronSource.offerwallAvailable = true;
        fromNative(() -> SuperSonicAdHelper.showOfferWall("wall"));
        assertEquals(List.of("loadBanner ", "showOfferwall wall"), callsFrom("loadBanner "));

        // Credits 5 of a total 40 reach native with network code 1, and the listener returns true.
        assertTrue(IronSource.offerwallListener.onOfferwallAdCredited(5, 40, false));
        assertEquals(List.of("superSonicOWCallback 5 1"), NativeGame.received);
        // Closing the offerwall asks the SDK for the credit balance.
        IronSource.offerwallListener.onOfferwallClosed();
        assertEquals("getOfferwallCredits", lastCall());
    }
}
