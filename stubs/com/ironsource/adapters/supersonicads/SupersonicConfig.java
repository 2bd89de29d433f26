/* Stand-in for the ad SDK's Supersonic adapter settings (see IronSource): it records what it is told. */
package com.ironsource.adapters.supersonicads;

import com.ironsource.mediationsdk.IronSource;

public class SupersonicConfig {
    private static final SupersonicConfig config = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return config;
    }

    public void setClientSideCallbacks(boolean enabled) {
        IronSource.record("setClientSideCallbacks " + enabled);
    }
}
