/*
 * Checks DentistSurgery's own behaviour: launch setup, the first-run consent dialogs and the
 * preferences they write, the stored user id, the screenshot helper and the installed-package
 * check. Each test starts a fresh activity through StartGame, presses dialog buttons by label with
 * click, and reads results from "localPreferences", the latest dialog, started intents or the
 * IronSource call log. Flags one launch writes are read by the next launch in the same test, which
 * is how the relaunch test sees no dialog.
 */
package com.belnerix.real.surgery.dentistsimulator;

import static com.belnerix.real.surgery.dentistsimulator.StartGame.click;
import static com.belnerix.real.surgery.dentistsimulator.StartGame.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.easyndk.classes.NativeGame;
import com.ironsource.mediationsdk.IronSource;
import com.ralmero.inAppV3.BelnerixInApp;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DentistSurgeryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static SharedPreferences local(DentistSurgery activity) {
        // Mode 0 is MODE_PRIVATE; the consent buttons write isFirstRun and isConsent here.
        return activity.getSharedPreferences("localPreferences", 0);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is no longer showing, which is how the relaunch test sees
        // that no consent dialog appeared.
        return dialog.isShowing() ? shadowOf((AlertDialog) dialog).getMessage().toString() : null;
    }

    @Test
    public void launchShowsTheGameAndJoinsNativeSideAdsAndBilling() {
        DentistSurgery activity = launch().get();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // A first launch shows the privacy consent dialog.
        assertEquals("Privacy Policy Update", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        assertTrue(StartGame.send("getPath", "{\"call_back_Method\":\"cb\"}"));
        // No card is mounted on a default launch, so getPath replies "null".
        assertEquals(List.of("path {\"call_back_Method\":\"cb\",\"path\":\"null\"}"), NativeGame.received);
        // Until the user accepts, the ads SDK is told consent is false.
        assertTrue(IronSource.calls.contains("setConsent false"));
        assertTrue(IronSource.calls.contains("init YOUR_IRONSOURCE_APP_KEY"));
        // BelnerixInApp holds the very billing service StartGame.launch registered for the bind.
        assertSame(StartGame.store, BelnerixInApp.mService);
    }

    @Test
    public void acceptStoresConsentAndTheNextLaunchAsksNoMoreAndTellsTheAds() {
        DentistSurgery activity = launch().get();

        // Accept ends the first run and records consent as true.
        assertTrue(click("Accept"));
        assertFalse(local(activity).getBoolean("isFirstRun", true));
        assertTrue(local(activity).getBoolean("isConsent", false));

        // The second launch reads the stored flags: no dialog shows and IronSource gets consent
        // true.
        launch();
        assertEquals(null, dialogMessage());
        assertTrue(IronSource.calls.contains("setConsent true"));
    }

    @Test
    public void noOpensTheSecondDialogWhoseButtonsStoreTheConsent() {
        DentistSurgery activity = launch().get();

        // No also ends the first run but writes no consent. Instead it opens a second dialog whose
        // message begins "User Experience May Suffer."
        assertTrue(click("No"));
        assertFalse(local(activity).getBoolean("isFirstRun", true));
        assertFalse(local(activity).contains("isConsent"));
        assertTrue(dialogMessage().startsWith("User Experience May Suffer."));
        assertTrue(click("No (Decline)"));
        assertFalse(local(activity).getBoolean("isConsent", true));

        // The second dialog is opened again directly so its other button can be checked.
        activity.ShowConsentDialog2();
        assertTrue(click("Yes (Accept)"));
        assertTrue(local(activity).getBoolean("isConsent", false));
    }

    @Test
    public void privacyPolicyOpensThePageAndTheDialogComesBack() {
        DentistSurgery activity = launch().get();
        Dialog first = ShadowDialog.getLatestDialog();

        // Privacy Policy opens the page, then a new dialog replaces the first. Consent is still
        // pending, so isFirstRun stays true.
        assertTrue(click("Privacy Policy"));
        assertEquals("http://studio.example/privacy/", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNotEquals(first, ShadowDialog.getLatestDialog());
        assertTrue(dialogMessage().startsWith("Your user attributes"));
        assertTrue(local(activity).getBoolean("isFirstRun", true));
    }

    @Test
    public void userIdIsMadeOnceAndKept() {
        DentistSurgery activity = launch().get();

        activity.setUserId();
        // Made as "tls", eight digits, an underscore and six digits, e.g. tls20200101_000000, and
        // saved under mUserID in "R.values.prefs".
        assertTrue(activity.getUserId_2().matches("tls\\d{8}_\\d{6}"));
        assertEquals(activity.getUserId_2(), activity.getSharedPreferences("R.values.prefs", 0).getString("mUserID", null));
        // Once an id is stored, setUserId keeps it instead of making a new one.
        DentistSurgery.myprefEdit.putString("mUserID", "tls20200101_000000").commit();
        activity.setUserId();
        assertEquals("tls20200101_000000", activity.getUserId_2());
    }

    @Test
    public void screenShotWithoutTheStatusBarIsSavedAsPng() throws Exception {
        DentistSurgery activity = launch().get();
        Rect frame = new Rect();
        // frame.top is the height the status bar takes; the screenshot leaves it out.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        Bitmap shot = activity.takeScreenShot(activity);
        File file = new File(folder.getRoot(), "shot.png");
        activity.savePic(shot, file.getPath());

        // The first 8 bytes must be the PNG signature.
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(8, in.read(head));
        }
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, head);
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), saved.getWidth());
        // Height is the display height minus frame.top, e.g. an 800-pixel display with a 25-pixel
        // status bar gives 775.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight() - frame.top, saved.getHeight());
    }

    @Test
    public void packageExistsOnlyForAnInstalledPackage() {
        DentistSurgery activity = launch().get();

        // The app's own package counts as installed under Robolectric; the absent name does not.
        assertTrue(activity.packageExists(activity.getPackageName()));
        assertFalse(activity.packageExists("com.example.absent"));
    }
}
