/*
 * Drives the anchor management screen against the shared loopback backend. One test taps manage,
 * picks the first anchor, deletes it through a confirm dialog, then checks the query sent and the
 * toast. The other opens the second anchor's commission dialog and checks the JSON body sent. Both
 * tests sign in first and wait on the main looper for the list rows before touching them.
 */
package com.belbeto.store.manage.view.activity;

import static com.belbeto.store.live.LiveTestSupport.clickInLastDialog;
import static com.belbeto.store.live.LiveTestSupport.lastToast;
import static com.belbeto.store.live.LiveTestSupport.signIn;
import static com.belbeto.store.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.LoopbackBackend;

/** The shop lists its anchors, sets one's commission and removes one it picked from its team. */
@RunWith(RobolectricTestRunner.class)
public class AnchorManagerJobTest {

    /**
     * Shared by both tests and not reset here, so each lastRequest check sees the latest request
     * to that path.
     */
    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Test
    public void removesAPickedAnchor() throws Exception {
        signIn();
        AnchorManagerActivity screen = Robolectric.buildActivity(AnchorManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_anchor);
        // The adapter fills only after the list request answers, so the test polls for the two
        // rows before reading the request.
        waitFor("the anchors", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("20001", backend.lastRequest("play/liveShopAnchor/getAnchorListByShopId").query.get("shopId"));

        screen.findViewById(R.id.bt_manage).performClick();
        // Measure and layout give the list view holders; without them
        // findViewHolderForAdapterPosition returns null for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1500);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_content).performClick();
        // Delete follows the pick, so the vipIdList of 5001 asserted below comes from the first
        // row.
        screen.findViewById(R.id.bt_delete).performClick();
        clickInLastDialog(R.id.btn_sure);
        waitFor("the removal", () -> backend.lastRequest("play/liveShopAnchor/deleteAnchor") != null);
        LoopbackBackend.Request sent = backend.lastRequest("play/liveShopAnchor/deleteAnchor");
        assertEquals("20001", sent.query.get("shopId"));
        assertEquals("5001", sent.query.get("vipIdList"));
        waitFor("the confirmation", () -> "移除成功".equals(lastToast()));
    }

    @Test
    public void setsAnAnchorsCommissionFromItsRow() throws Exception {
        signIn();
        AnchorManagerActivity screen = Robolectric.buildActivity(AnchorManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_anchor);
        // The cap is read from the screen's commissionLimit field, which loads apart from the
        // list, so both are awaited before the dialog opens.
        waitFor("the anchors and the cap", () -> list.getAdapter().getItemCount() == 2 && screen.commissionLimit == 3000);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1500);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_commission).performClick();
        // The dialog is confirmed without typing, so the 2000 asserted below is the rate it opened
        // with.
        clickInLastDialog(R.id.tv_confirm);
        waitFor("the new rate", () -> backend.lastRequest("play/liveShopAnchor/updateCommissionRate") != null);
        JsonObject sent = backend.lastRequest("play/liveShopAnchor/updateCommissionRate").json().getAsJsonObject();
        assertEquals("5002", sent.get("vipId").getAsString());
        assertEquals(2000, sent.get("creatorCommissionRate").getAsInt());
    }
}
