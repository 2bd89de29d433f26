/* Stand-in for the ad SDK's placement of a reward (see IronSource). */
package com.ironsource.mediationsdk.model;

/**
 * Has no reward name or amount, unlike the SDK's Placement.
 */
public class Placement {
}
