/*
 * Holds two public static, non-final key strings that any code can read or reassign.
 */
package com.belnerix.real.surgery.dentistsimulator;

public class Settings {
    public static String FlurryID = "YOUR_FLURRY_API_KEY";
    public static String inappKey = "YOUR_BILLING_PUBLIC_KEY";
}
