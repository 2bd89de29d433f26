/* Stand-in for the ad SDK's integration check (see IronSource): it only records the call. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        IronSource.record("validateIntegration");
    }
}
