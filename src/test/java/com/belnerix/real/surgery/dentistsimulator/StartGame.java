package com.belnerix.real.surgery.dentistsimulator;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;

import com.android.vending.billing.PlayStoreBillingService;
import com.easyndk.classes.AndroidNDKHelper;
import com.easyndk.classes.NativeGame;
import com.ironsource.mediationsdk.IronSource;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start, not a test (the plain test run leaves it out): launches DentistSurgery under
 * Robolectric as a phone would, online over WIFI with the Play billing stand-in bound, then plays
 * the game's native side with the steps in -Dsteps, separated by ';':
 * <ul>
 * <li>{@code <receiver method> <JSON>}: sent by name through AndroidNDKHelper, as native code does;</li>
 * <li>{@code videoad|loadInterstitial|loadExitAd|LoadBanner [placement]}: CrossComReceiver's static
 * entries that native code calls directly;</li>
 * <li>{@code click <label>}: presses that button of the dialog on screen.</li>
 * </ul>
 * After the launch and each step it prints what the native side received, the intents started, the
 * toasts and the dialog on screen. For example:
 * {@code mvn -q test -Dtest=StartGame -Dsteps='click Accept;getPath {"call_back_Method":"cb"}'}
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    /**
     * Paired below with the com.android.vending package so that binding the billing intent returns
     * store.
     */
    private static final String BILLING_BIND = "com.android.vending.billing.InAppBillingService.BIND";
    /**
     * Buttons are searched in this order by click and show.
     */
    private static final int[] BUTTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
            DialogInterface.BUTTON_NEUTRAL};
    /**
     * Set anew by each launch, and tests buy and query through it.
     */
    static PlayStoreBillingService store;
    /**
     * Counts toasts already printed, so show prints each new latest toast once.
     */
    private static int toastsShown;

    /** A new phone, online, with the billing stand-in bound; the launched game has settled. */
    static ActivityController<DentistSurgery> launch() {
        // Both records are static and outlive a launch, so they are cleared first.
        NativeGame.received.clear();
        IronSource.reset();
        Application app = RuntimeEnvironment.getApplication();
        setOnline(true);
        store = new PlayStoreBillingService(app);
        // Must come before setup(), because the activity binds billing while it starts.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BILLING_BIND).setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        ActivityController<DentistSurgery> controller = Robolectric.buildActivity(DentistSurgery.class).setup();
        settle();
        return controller;
    }

    /** The phone's networks, MOBILE off and WIFI connected or not, by the type names a phone reports. */
    static void setOnline(boolean connected) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // MOBILE is always off, so being online depends on WIFI alone.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", connected));
    }

    private static NetworkInfo network(int type, String typeName, boolean connected) {
        NetworkInfo network = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // newInstance sets no type name, so it is set here as a phone reports it.
        ReflectionHelpers.setField(network, "mTypeName", typeName);
        return network;
    }

    /** Runs the main looper until the app's background threads and posts have had their turn. */
    static void settle() {
        // 25 rounds with 8 ms sleeps, about 200 ms, give background threads time to post their
        // work. The final idle then runs what they posted.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(8);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls as native code does, from its own thread. */
    static void fromNative(Runnable call) {
        // The call runs on a separate thread named GLThread. join waits for it to return before
        // settling what it posted to the main looper.
        Thread thread = new Thread(call, "GLThread");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** A message from native code to the receiver's method of that name; false when there is none. */
    static boolean send(final String method, final String json) {
        // An array lets the runnable hand its result back across threads.
        final boolean[] found = new boolean[1];
        fromNative(new Runnable() {
            @Override
            public void run() {
                try {
                    found[0] = AndroidNDKHelper.RecieveCppMessage(method, new JSONObject(json));
                } catch (Exception e) {
                    // This is thrown on the native thread, so it never reaches the caller and
                    // found stays false.
                    throw new IllegalArgumentException(e);
                }
            }
        });
        return found[0];
    }

    /** Presses the button with that label on the dialog on screen; false when there is none. */
    static boolean click(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            for (int which : BUTTONS) {
                Button button = ((AlertDialog) dialog).getButton(which);
                // An absent button is null, and the label must match exactly.
                if (button != null && button.getText().toString().equals(label)) {
                    button.performClick();
                    settle();
                    return true;
                }
            }
        }
        return false;
    }

    private static void play(String step) throws Exception {
        // Splits at the first whitespace only, so the JSON may itself contain spaces.
        String[] words = step.split("\\s+", 2);
        final String name = words[0];
        final String rest = words.length > 1 ? words[1].trim() : "";
        if (name.equals("click")) {
            if (!click(rest)) System.out.println("no button " + rest + " on screen");
        } else if (name.matches("videoad|loadInterstitial|loadExitAd|LoadBanner")) {
            fromNative(new Runnable() {
                @Override
                public void run() {
                    ReflectionHelpers.callStaticMethod(CrossComReceiver.class, name,
                            ReflectionHelpers.ClassParameter.from(String.class, rest),
                            ReflectionHelpers.ClassParameter.from(String.class, ""));
                }
            });
        } else if (!send(name, rest.isEmpty() ? "{}" : rest)) {
            System.out.println("the receiver has no method " + name);
        }
    }

    private static void show(DentistSurgery activity) {
        Intent intent;
        // Drains the started intents so each is printed only once.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("intent " + intent.getAction() + " " + intent.getData());
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            AlertDialog alert = (AlertDialog) dialog;
            StringBuilder line = new StringBuilder("dialog \"" + shadowOf(alert).getTitle() + "\" \""
                    + shadowOf(alert).getMessage() + "\" buttons:");
            for (int which : BUTTONS) {
                Button button = alert.getButton(which);
                // Buttons with empty text are left out.
                if (button != null && button.getText().length() > 0) line.append(" [").append(button.getText()).append(']');
            }
            System.out.println(line);
        }
    }

    @Test
    public void start() throws Exception {
        DentistSurgery activity = launch().get();
        System.out.println("== launched");
        show(activity);
        // With no -Dsteps property only the launch is shown.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            System.out.println("== " + step.trim());
            play(step.trim());
            show(activity);
        }
    }
}
