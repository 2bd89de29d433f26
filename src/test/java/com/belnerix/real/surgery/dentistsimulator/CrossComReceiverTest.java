/*
 * Tests CrossComReceiver, which answers messages the native side sends by method name. Each test
 * launches through StartGame and sends a message from its own thread. It then checks the reply in
 * NativeGame.received, the next started intent, the latest toast or dialog, files in the temp
 * folder, or the banner views the receiver adds. Network and SD card state are set through
 * Robolectric shadows before the message goes out, and they choose the branch under test, such as
 * a 100 or 0 coin reward.
 */
package com.belnerix.real.surgery.dentistsimulator;

import static com.belnerix.real.surgery.dentistsimulator.StartGame.click;
import static com.belnerix.real.surgery.dentistsimulator.StartGame.launch;
import static com.belnerix.real.surgery.dentistsimulator.StartGame.send;
import static com.belnerix.real.surgery.dentistsimulator.StartGame.setOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.easyndk.classes.NativeGame;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrossComReceiverTest {
    /**
     * The folder the receiver makes on a mounted card. Replies show its slashes escaped as "\/"
     * because the reply is serialized JSON.
     */
    private static final String TEMP = "/mnt/sdcard/Tempfunfairfacepaint";

    private static String nextPage(DentistSurgery activity) {
        // Throws if no activity was started, so each call must follow a send that opens a page.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void getPathRepliesWithTheTempFolderMadeOnAMountedCard() {
        // Set before launch so getPath takes the branch that creates the folder, instead of
        // replying "null" as on a default launch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        launch();

        assertTrue(send("getPath", "{\"call_back_Method\":\"cb\"}"));
        // The reply goes to the method named in call_back_Method and keeps the incoming keys,
        // adding path.
        assertEquals(List.of("path {\"call_back_Method\":\"cb\",\"path\":\"" + TEMP.replace("/", "\\/") + "\"}"), NativeGame.received);
        assertTrue(new File(TEMP).isDirectory());
    }

    @Test
    public void pagesOpen() {
        DentistSurgery activity = launch().get();

        send("privacyPolicy", "{}");
        assertEquals("http://studio.example/privacy/", nextPage(activity));
        send("moreApps", "{}");
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Games", nextPage(activity));
        send("gotopromotedgame", "{}");
        assertEquals("market://details?id=com.belnerix.girlsgame.makeupsalon", nextPage(activity));
    }

    @Test
    public void showRatingOpensTheStorePageAndRewardsOnlyOnline() {
        DentistSurgery activity = launch().get();

        send("showRating", "{\"call_back_Method\":\"rate\"}");
        // Online from launch, so this first rating opens the store page and, per the final list,
        // rewards 100 coins under key "Rate".
        assertEquals("market://details?id=com.belnerix.real.surgery.dentistsimulator", nextPage(activity));
        // A second online rating rewards again; the reward is not limited to one per run.
        send("showRating", "{\"call_back_Method\":\"rate\"}");
        setOnline(false);
        // Offline, the reply carries coin 0 and key "noth".
        send("showRating", "{\"call_back_Method\":\"rate\"}");
        // Without call_back_Method no reply arrives, so four sends give three messages.
        send("showRating", "{}");
        assertEquals(List.of("rate {\"call_back_Method\":\"rate\",\"coin\":100,\"key\":\"Rate\"}",
                "rate {\"call_back_Method\":\"rate\",\"coin\":100,\"key\":\"Rate\"}",
                "rate {\"call_back_Method\":\"rate\",\"coin\":0,\"key\":\"noth\"}"), NativeGame.received);
    }

    @Test
    public void gotoFBOpensThePageAndUpdatesCoins() {
        DentistSurgery activity = launch().get();

        send("gotoFB", "{}");
        assertEquals("https://www.facebook.com/samplestudio", nextPage(activity));
        setOnline(false);
        // Offline, the coin update carries 0 instead of 100.
        send("gotoFB", "{}");
        assertEquals(List.of("updateCoinsM {\"coin\":100}", "updateCoinsM {\"coin\":0}"), NativeGame.received);
    }

    @Test
    public void saveImageLeavesAnEmptyImage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        launch();
        File image = new File(TEMP, "Image.jpg");
        // Three bytes are written first so the test can tell that saveImage truncates the file to
        // zero bytes rather than merely creating it.
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {1, 2, 3});
        }

        send("saveImage", "{}");
        assertTrue(image.isFile());
        assertEquals(0, image.length());
    }

    @Test
    public void saveImageWithoutCardAndShowToastShowTheirText() {
        launch();
        // Counted from the current total, since launch may already have shown toasts.
        int shown = ShadowToast.shownToastCount();

        send("saveImage", "{}");
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
        send("showToast", "{\"Toast\":\"Well done\"}");
        assertEquals("Well done", ShadowToast.getTextOfLatestToast());
        // A showToast with no Toast key shows nothing, so the count stays two above the start.
        send("showToast", "{}");
        assertEquals(shown + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void exitDialogAsksAndNoDismissesIt() {
        launch();

        send("ShowExitDialog", "{}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit:", shadowOf(dialog).getTitle());
        assertEquals("Do you really want to exit?", shadowOf(dialog).getMessage());
        // click returns true only when a showing AlertDialog has a button with exactly that label.
        assertTrue(click("No"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loggingAndEmptyCallsAreReachedAndDoNothing() {
        DentistSurgery activity = launch().get();

        for (String name : new String[] {"GAlogscene", "showFeedBackClass", "loadOffer", "loadBackAd", "loadDialogAd"}) {
            // Each name resolves to a receiver method (send returns true), yet none replies or
            // opens a page.
            assertTrue(name, send(name, "{}"));
        }
        assertEquals(List.of(), NativeGame.received);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerCloseButtonHidesTheLayoutForThirtySeconds() {
        DentistSurgery activity = launch().get();
        CrossComReceiver receiver = activity.crossCom;

        // Called directly; it attaches the banner layout to the activity's content frame, with the
        // close button inside the layout.
        receiver.initBannerLayouts();
        FrameLayout content = activity.findViewById(android.R.id.content);
        assertSame(content, receiver.adLayout.getParent());
        assertSame(receiver.adLayout, receiver.adCrossButtonAdMob.getParent());
        assertEquals(R.drawable.adcrossingbtn, shadowOf(receiver.adCrossButtonAdMob.getBackground()).getCreatedFromResId());

        // The close click hides both the layout and the button.
        receiver.adCrossButtonAdMob.performClick();
        assertEquals(View.INVISIBLE, receiver.adLayout.getVisibility());
        assertEquals(View.INVISIBLE, receiver.adCrossButtonAdMob.getVisibility());
        // Idling advances the looper's virtual clock: at 29 s the layout is still hidden, and one
        // more second brings both back, so the delay is 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(View.INVISIBLE, receiver.adLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, receiver.adLayout.getVisibility());
        assertEquals(View.VISIBLE, receiver.adCrossButtonAdMob.getVisibility());
    }
}
