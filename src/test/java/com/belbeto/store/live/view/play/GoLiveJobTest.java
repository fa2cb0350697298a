/*
 * Walks one live from the anchor's side in a single test. signIn stores the shop's user,
 * LiveActivity is opened for anchor 301, and each step waits on the loopback backend's recorded
 * requests or on the screens they change. Starting asks for the push URL and brings up
 * AnchorPushFragment's pusher, the settings sheet sends a chat message into LiveIMFragment's list,
 * and ending sends finishBroadcast, stops the pusher and starts the statistics screen. The order
 * matters, since each step needs the state the one before left in LiveUtils and the activity.
 */
package com.belbeto.store.live.view.play;

import static com.belbeto.store.live.LiveTestSupport.signIn;
import static com.belbeto.store.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveAnchorInfoBean;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.live.view.workbench.LiveWorkbenchStatisticsActivity;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.live.control.AnchorPushFragment;
import backend.LoopbackBackend;

/** The shop's anchor opens the room, starts the live, the stream is pushed to the server's URL, the chat shows messages, then the live ends. */
@RunWith(RobolectricTestRunner.class)
public class GoLiveJobTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Test
    public void startsTheLivePushesTheStreamAndEndsIt() throws Exception {
        signIn();
        // Granted before the activity is built, so its permission checks already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The anchor is built from JSON; its id 301 is what the getBroadcast request must carry as
        // anchorId.
        LiveAnchorInfoBean anchor = new Gson().fromJson(
                "{\"bizId\":\"10001\",\"id\":\"301\",\"nickName\":\"测试商家\",\"shopId\":\"20001\",\"shopUserId\":\"10001\"}",
                LiveAnchorInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra(LiveActivity.KEY_DATA, anchor);
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        // layout_start appearing marks the room as loaded; the requests checked next show that it
        // went from anchor 301 to stream-7.
        waitFor("the room", () -> activity.findViewById(R.id.layout_start) != null);
        assertEquals("301", backend.lastRequest("play/liveBroadcast/getBroadcast").query.get("anchorId"));
        assertEquals("stream-7", backend.lastRequest("play/liveBroadcast/detail").query.get("streamId"));
        assertEquals("待播", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());

        activity.findViewById(R.id.layout_start).performClick();
        waitFor("the push address", () -> backend.lastRequest("play/liveBroadcast/getPushStreamUrl") != null);
        assertEquals("stream-7", backend.lastRequest("play/liveBroadcast/getPushStreamUrl").query.get("streamId"));
        // between 20:00 and 24:00 a notice about the delivery hours comes first
        waitFor("the count-down", () -> LiveUtils.getStatus() == 1 && ShadowDialog.getLatestDialog() != null);
        // The confirm button exists only when that notice is shown, so it is clicked only then,
        // and the test passes at any hour.
        if (ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        }
        AnchorPushFragment push = (AnchorPushFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_play);
        // isPushing is compared with 1 here and 0 later, so it reports an int rather than a
        // boolean.
        waitFor("the stream", () -> AnchorPushFragment.getPusher(push).isPushing() == 1);
        // LiveUtils must hold the push address for stream-7 once pushing has begun.
        assertEquals("rtmp://push.loopback/live/stream-7", LiveUtils.getPushUrl());

        // live, the anchor sends a chat message from the settings, and the room's chat list shows it
        activity.findViewById(R.id.layout_set).performClick();
        waitFor("the settings", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview) != null);
        RecyclerView settings = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // More than two items means the sheet's list has laid out, so the loop below can search
        // its rows for 发送弹幕.
        waitFor("the settings' items", () -> settings.getChildCount() > 2);
        for (int i = 0; i < settings.getChildCount(); i++) {
            if ("发送弹幕".contentEquals(((TextView) settings.getChildAt(i).findViewById(R.id.tv_text)).getText())) {
                settings.getChildAt(i).performClick();
            }
        }
        waitFor("the message input", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_send) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("欢迎来到直播间");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        Fragment ui = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_interaction);
        // The chat list lives in a child fragment tagged LiveIMFragment inside the interaction
        // fragment.
        RecyclerView chat = ui.getChildFragmentManager().findFragmentByTag("LiveIMFragment").getView().findViewById(R.id.recyclerview);
        waitFor("the chat row", () -> chat.getLayoutManager().findViewByPosition(0) != null);
        TextView row = chat.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_msg);
        // The row is expected to end with a full-width space after the colon, followed by the sent
        // text.
        assertTrue(row.getText().toString().endsWith(":　欢迎来到直播间"));

        // 结束直播: once the server has ended it, the push stops and the live's statistics open
        activity.findViewById(R.id.layout_start).performClick();
        // Pressing layout_start again now ends the live; the wait checks the confirm button's text
        // to tell this dialog from the earlier notice, which also uses tv_confirm.
        waitFor("the end confirmation", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null
                && "确认结束".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The finishing activity marks the end of the flow; the request, the pusher and the
        // started intent are checked after it.
        waitFor("the statistics", activity::isFinishing);
        assertEquals("stream-7", backend.lastRequest("play/liveBroadcast/finishBroadcast").json().getAsJsonObject().get("liveBroadcastId").getAsString());
        assertEquals(0, AnchorPushFragment.getPusher(push).isPushing());
        Intent statistics = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveWorkbenchStatisticsActivity.class.getName(), statistics.getComponent().getClassName());
        // The statistics screen gets the stream id under the id extra.
        assertEquals("stream-7", statistics.getStringExtra("id"));
    }
}
