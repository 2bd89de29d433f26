/*
 * Gives SuperSonicAdHelper's three native callbacks Java bodies. Each call becomes one
 * NativeGame.receive entry named after the method, so tests read ad events as strings.
 */
package com.belnerix.real.surgery.dentistsimulator;

import com.easyndk.classes.NativeGame;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Serves SuperSonicAdHelper's native callbacks, handing them to the native side's stand-in. */
@Implements(value = SuperSonicAdHelper.class, isInAndroidSdk = false)
public class ShadowSuperSonicAdHelper {
    @Implementation
    public static void superSonicAdCallback(int state) {
        NativeGame.receive("superSonicAdCallback", state);
    }

    @Implementation
    public static void superSonicInterstCallback(int state, int adNetwork) {
        NativeGame.receive("superSonicInterstCallback", state + " " + adNetwork);
    }

    @Implementation
    public static void superSonicOWCallback(int credits, int adNetwork) {
        // Credits and network are joined by a space, e.g. credits 5 from network 1 arrive as
        // "superSonicOWCallback 5 1".
        NativeGame.receive("superSonicOWCallback", credits + " " + adNetwork);
    }
}
