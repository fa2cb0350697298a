package com.belbeto.store.live.pop;

import static com.belbeto.store.live.LiveTestSupport.lastToast;
import static com.belbeto.store.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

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

import app.im.session.ImLoginHelper;
import backend.LoopbackBackend;

/** The live room: the anchor publishes a notice, which the server keeps and the room's chat carries. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPopTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Test
    public void publishesTheRoomNotice() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        LiveUtils.init(activity);
        LiveBean live = new LiveBean();
        live.setStreamId("stream-7");
        LiveUtils.setLiveBean(live);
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
        waitFor("the popup", () -> pop.findViewById(R.id.tv_send) != null);

        ((EditText) pop.findViewById(R.id.editText)).setText("今晚八点上新");
        pop.findViewById(R.id.tv_send).performClick();
        waitFor("the notice", () -> "今晚八点上新".equals(LiveUtils.getLiveBean().getAnnouncement()));
        JsonObject sent = backend.lastRequest("play/liveBroadcast/editAnnouncement").json().getAsJsonObject();
        assertEquals("stream-7", sent.get("id").getAsString());
        assertEquals("今晚八点上新", sent.get("announcement").getAsString());
        assertEquals("发布成功", lastToast());
    }
}
