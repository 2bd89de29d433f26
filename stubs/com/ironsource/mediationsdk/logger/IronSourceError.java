/* Stand-in for the ad SDK's error (see IronSource). */
package com.ironsource.mediationsdk.logger;

/**
 * Has no code or message, unlike the SDK's getErrorCode() and getErrorMessage().
 */
public class IronSourceError {
}
