/* Stand-in for the ad SDK's advertiser events (see IronSource): it records what it is told. */
package com.ironsource.sdk;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

public class SSAFactory {
    private static final SSAFactory advertiser = new SSAFactory();

    public static SSAFactory getAdvertiserInstance() {
        return advertiser;
    }

    public void reportAppStarted(Activity activity) {
        IronSource.record("reportAppStarted");
    }
}
