/* Stand-in for the ad SDK's banner sizes (see IronSource). */
package com.ironsource.mediationsdk;

public enum EBannerSize {
    SMART
}
