/*
 * Stand-in for the game's native side (libcocos2dcpp, the C++ game), which can't load here. It
 * receives, in order, every message and callback that the Java side sends to native code, keeps
 * each as a line "name value" and prints it.
 */
package com.easyndk.classes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NativeGame {
    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    public static void receive(String name, Object value) {
        String line = name + " " + value;
        received.add(line);
        System.out.println("native <- " + line);
    }
}
