/*
 * Stand-in for the ironSource mediation ad SDK, which is not here. It keeps what it is told, one
 * line a call in order, and the listeners; it has no ad ready until a test's own call says so,
 * plays no ads and calls no listener by itself.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the real SDK, init() and the load and show calls here only append a line to calls,
 * loadBanner() just keeps the banner in loadedBanner, and getAdvertiserId() returns the public
 * field as it stands, which is null until reset() runs. reset() and record() exist only in this
 * stub, which lets a test clear that state and read it back.
 */
public class IronSource {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public static String advertiserId;
    public static RewardedVideoListener rewardedVideoListener;
    public static OfferwallListener offerwallListener;
    public static InterstitialListener interstitialListener;
    public static IronSourceBannerLayout loadedBanner;
    public static boolean rewardedVideoAvailable;
    public static boolean interstitialReady;
    public static boolean offerwallAvailable;

    /** A new phone: nothing told, no advertiser id and no ad ready. */
    public static void reset() {
        calls.clear();
        advertiserId = "";
        rewardedVideoListener = null;
        offerwallListener = null;
        interstitialListener = null;
        loadedBanner = null;
        rewardedVideoAvailable = false;
        interstitialReady = false;
        offerwallAvailable = false;
    }

    public static void record(String call) {
        calls.add(call);
    }

    public static String getAdvertiserId(Activity activity) {
        return advertiserId;
    }

    public static void setConsent(boolean consent) {
        record("setConsent " + consent);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setUserId(String userId) {
        record("setUserId " + userId);
    }

    public static void init(Activity activity, String appKey) {
        record("init " + appKey);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, EBannerSize size) {
        record("createBanner " + size);
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placement) {
        loadedBanner = banner;
        record("loadBanner " + placement);
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (loadedBanner == banner) loadedBanner = null;
        record("destroyBanner");
    }

    public static void loadInterstitial() {
        record("loadInterstitial");
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        record("showInterstitial");
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        record("showRewardedVideo");
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void showOfferwall(String placement) {
        record("showOfferwall " + placement);
    }

    public static void getOfferwallCredits() {
        record("getOfferwallCredits");
    }

    public static void onResume(Activity activity) {
        record("onResume");
    }

    public static void onPause(Activity activity) {
        record("onPause");
    }
}
