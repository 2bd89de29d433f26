/*
 * Stand-in for the easyndk bridge between the native game and Java. Messages from Java go to
 * NativeGame, the stand-in for the native side; native code reaches a public method of the
 * registered receiver by name through RecieveCppMessage.
 */
package com.easyndk.classes;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class AndroidNDKHelper {
    private static Object callHandler;

    public static void SetNDKReciever(Object receiver) {
        callHandler = receiver;
    }

    public static void SendMessageWithParameters(String methodName, JSONObject params) {
        // Goes to NativeGame in Java; the easyndk helper passes it to native code instead.
        NativeGame.receive(methodName, params);
    }

    /**
     * Called by native code, on its own thread: runs the receiver's public method of that name,
     * taking a JSONObject, on the main thread. False when the receiver has no such method.
     */
    public static boolean RecieveCppMessage(String methodName, final JSONObject params) {
        final Object receiver = callHandler;
        final Method method;
        try {
            method = receiver.getClass().getMethod(methodName, JSONObject.class);
        } catch (Exception e) {
            Log.e("AndroidNDKHelper", "no receiver method " + methodName + ": " + e);
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(receiver, params);
                } catch (Exception e) {
                    Log.e("AndroidNDKHelper", "" + e);
                }
            }
        });
        return true;
    }
}
