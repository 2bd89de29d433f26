/*
 * Runs the in-app purchase flow end to end under Robolectric. Each test launches DentistSurgery
 * through StartGame and sends the native side's purchase message. It then catches the buy screen
 * the activity starts for a result and hands back a result made from the bound billing service's
 * own buy. The assertions read what reached NativeGame and what the store still lists as owned: a
 * consumed purchase shows up as one unlockItem message and an empty owned list. The restore test
 * calls BelnerixInApp.getPurchases directly, checks the toast, then destroys the activity to see a
 * service connection released.
 */
package com.belnerix.real.surgery.dentistsimulator;

import static com.belnerix.real.surgery.dentistsimulator.StartGame.launch;
import static com.belnerix.real.surgery.dentistsimulator.StartGame.send;
import static com.belnerix.real.surgery.dentistsimulator.StartGame.settle;
import static com.belnerix.real.surgery.dentistsimulator.StartGame.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.easyndk.classes.NativeGame;
import com.ralmero.inAppV3.BelnerixInApp;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BelnerixInAppTest {
    /** The native side's purchase of sku, up to the store's buy screen, which the activity started. */
    private static IntentForResult buyScreen(DentistSurgery activity, String sku) {
        // The message goes out from its own thread, and the activity may start the buy screen only
        // after posted work runs. So the loop settles the main looper up to 20 more times before
        // the null check fails the test. Request code 1001 and the sku extra tie the screen to
        // this purchase.
        send("inAppButtonClick", "{\"bundleId\":\"" + sku + "\"}");
        IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        for (int i = 0; i < 20 && screen == null; i++) {
            settle();
            screen = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertNotNull(screen);
        assertEquals(1001, screen.requestCode);
        assertEquals(sku, screen.intent.getStringExtra("sku"));
        return screen;
    }

    private static void storeResult(DentistSurgery activity, IntentForResult screen, int resultCode, Intent data) {
        // The buy screen's own intent goes back as the result. Settling afterwards lets the
        // consume work and the unlock message finish before the caller asserts.
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
        settle();
    }

    private static List<String> owned() throws Exception {
        // Asks for API version 3 in-app purchases with an empty package name and no continuation
        // token; the list holds skus bought but not yet consumed.
        return store.getPurchases(3, "", "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
    }

    @Test
    public void paidPurchaseIsConsumedAndUnlocksItsCoins() throws Exception {
        DentistSurgery activity = launch().get();
        // Expected coins per sku. Map.of has no fixed iteration order, so each item is bought and
        // checked on its own, never relying on which comes first.
        Map<String, Integer> coins = Map.of("party_makeup_salon_offer_1", 20000, "party_makeup_salon_offer_2", 1,
                "party_makeup_salon_offer_3", 2, "party_makeup_salon_offer_4", 3, "android.test.purchased", 200);

        for (Map.Entry<String, Integer> item : coins.entrySet()) {
            // Cleared per item so the assertion sees only this purchase's message, e.g. unlockItem
            // {"bundleId":"android.test.purchased","coin":200}.
            NativeGame.received.clear();
            IntentForResult screen = buyScreen(activity, item.getKey());
            storeResult(activity, screen, Activity.RESULT_OK,
                    new Intent().putExtra("INAPP_PURCHASE_DATA", store.buy(item.getKey())));
            assertEquals(List.of("unlockItem {\"bundleId\":\"" + item.getKey() + "\",\"coin\":" + item.getValue() + "}"),
                    NativeGame.received);
        }
        // After all five purchases the store owns nothing, so every paid item was consumed.
        assertEquals(List.of(), owned());
    }

    @Test
    public void unknownItemCancelOrNoDataUnlockNothing() throws Exception {
        DentistSurgery activity = launch().get();

        IntentForResult screen = buyScreen(activity, "coins_unknown");
        // An sku missing from the coin table is still consumed (owned list empty), yet per the
        // final assertion it unlocks nothing.
        storeResult(activity, screen, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", store.buy("coins_unknown")));
        assertEquals(List.of(), owned());
        screen = buyScreen(activity, "party_makeup_salon_offer_1");
        String paid = store.buy("party_makeup_salon_offer_1");
        // A cancelled result, even one carrying purchase data, leaves that purchase owned.
        storeResult(activity, screen, Activity.RESULT_CANCELED, new Intent().putExtra("INAPP_PURCHASE_DATA", paid));
        screen = buyScreen(activity, "party_makeup_salon_offer_1");
        // A success result with no data intent consumes nothing either, so only the purchase left
        // by the cancel remains owned.
        storeResult(activity, screen, Activity.RESULT_OK, null);

        assertEquals(List.of("party_makeup_salon_offer_1"), owned());
        assertEquals(List.of(), NativeGame.received);
    }

    @Test
    public void restoreConsumesOwnedItemsAndDestroyUnbinds() throws Exception {
        ActivityController<DentistSurgery> controller = launch();

        // With an empty store, restore only shows the "no purchases" toast.
        BelnerixInApp.getPurchases();
        settle();
        assertEquals("You have no purchases to restore.", ShadowToast.getTextOfLatestToast());

        // The unlock messages below carry "path":"null" and no bundleId, so they are built on the
        // JSON of this earlier getPath message.
        send("getPath", "{}");
        // Bought outside the purchase flow, so only restore can find and consume them; their coins
        // 1 and 200 match the first test's table.
        store.buy("party_makeup_salon_offer_2");
        store.buy("android.test.purchased");
        BelnerixInApp.getPurchases();
        settle();
        assertEquals("Your purchases have been successfully restored.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("path {\"path\":\"null\"}", "unlockItem {\"path\":\"null\",\"coin\":1}",
                "unlockItem {\"path\":\"null\",\"coin\":200}"), NativeGame.received);
        assertEquals(List.of(), owned());

        controller.destroy();
        // Destroying the activity unbinds exactly one service connection.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
