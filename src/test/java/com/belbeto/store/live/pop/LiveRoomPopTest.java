/*
 * Builds a bare activity with a hosting fragment and a LiveBean on stream-7, then drives the
 * room's popups against the loopback backend. The notice test logs into chat through
 * ImLoginHelper, sends text from LiveNoticePop, and checks the request, the LiveBean's
 * announcement and the toast. The goods test shows LiveGoodsPop on a 360×640 dp screen and uses
 * top and dialogWith to check that each sheet starts below the top of the screen. The room is
 * global state in LiveUtils, so openRoom sets it again in every test.
 */
package com.belbeto.store.live.pop;

import static com.belbeto.store.live.LiveTestSupport.lastToast;
import static com.belbeto.store.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.utils.LiveUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.im.session.ImLoginHelper;
import backend.LoopbackBackend;

/** The live room: the anchor publishes a notice, which the server keeps and the room's chat carries; the goods sheets open below the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPopTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Test
    public void publishesTheRoomNotice() throws Exception {
        Fragment host = openRoom();
        AppCompatActivity activity = (AppCompatActivity) host.requireActivity();
        // Both callbacks ignore the outcome; the test goes on at once and relies on its later
        // waits instead.
        ImLoginHelper.initAndLogin(activity, 0, "anchor-1", "sig", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        LiveNoticePop pop = new LiveNoticePop(host);
        new XPopup.Builder(activity).asCustom(pop).show();
        // The popup inflates its content after show, so its views are looked up only once tv_send
        // exists.
        waitFor("the popup", () -> pop.findViewById(R.id.tv_send) != null);

        ((EditText) pop.findViewById(R.id.editText)).setText("今晚八点上新");
        pop.findViewById(R.id.tv_send).performClick();
        // Waiting on the LiveBean's announcement lets the request and toast checks below run after
        // the answer has been handled.
        waitFor("the notice", () -> "今晚八点上新".equals(LiveUtils.getLiveBean().getAnnouncement()));
        JsonObject sent = backend.lastRequest("play/liveBroadcast/editAnnouncement").json().getAsJsonObject();
        // The request carries the stream id set in openRoom as its id.
        assertEquals("stream-7", sent.get("id").getAsString());
        assertEquals("今晚八点上新", sent.get("announcement").getAsString());
        assertEquals("发布成功", lastToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theGoodsSheetLeavesTheRoomInSightAboveIt() throws Exception {
        Fragment host = openRoom();
        // Reset after openRoom so the product-list request awaited below is the one the sheet
        // sends.
        backend.reset();
        LiveGoodsPop.show(host, true);
        waitFor("the goods", () -> backend.lastRequest("play/liveBroadcastProduct/searchLiveBroadcastProductList") != null);
        Dialog goods = dialogWith(R.id.tv_add_goods);
        // top is the on-screen y of the sheet's parent; a value above 0 means part of the room
        // stays visible above the sheet.
        assertTrue("the sheet's top is on screen below the room", top(goods) > 0);

        // 添加商品 opens the goods management sheet, which leaves the room in sight too
        backend.reset();
        goods.findViewById(R.id.tv_add_goods).performClick();
        // The wait needs both the new sheet, found by iv_back, and a fresh product-list request
        // after the reset.
        waitFor("the management sheet", () -> dialogWith(R.id.iv_back) != null
                && backend.lastRequest("play/liveBroadcastProduct/searchLiveBroadcastProductList") != null);
        assertTrue("the management sheet's top is on screen below the room", top(dialogWith(R.id.iv_back)) > 0);
    }

    /** The anchor's room on stream-7, with a fragment on its screen to host the popups. */
    private static Fragment openRoom() {
        // A plain AppCompatActivity is enough as host; the fragment is added without a view and
        // committed at once, so the popups can use it immediately.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        LiveUtils.init(activity);
        LiveBean live = new LiveBean();
        live.setStreamId("stream-7");
        LiveUtils.setLiveBean(live);
        return host;
    }

    /** The top on screen of the sheet shown in the popup's dialog. */
    private static int top(Dialog dialog) {
        int[] at = new int[2];
        ((View) dialog.findViewById(R.id.layout_content).getParent()).getLocationOnScreen(at);
        return at[1];
    }

    /** The newest shown dialog that holds a view with the id. */
    private static Dialog dialogWith(int id) {
        // Walks back from the newest shown dialog and skips dismissed ones, so the most recent
        // sheet holding the id wins; returns null when none does.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }
}
