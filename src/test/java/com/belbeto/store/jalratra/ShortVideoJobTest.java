package com.belbeto.store.jalratra;

import static com.belbeto.store.live.LiveTestSupport.clickInLastDialog;
import static com.belbeto.store.live.LiveTestSupport.signIn;
import static com.belbeto.store.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.belbeto.store.R;
import com.belbeto.store.live.dradato.TikTok3Activity;
import com.belbeto.store.live.dradato.TikTokView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.LoopbackBackend;
import xyz.doikki.videoplayer.player.VideoView;

/** Job 64: a merchant's short-video moments, page by page, deleting the one on screen, and playing one's video. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoJobTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Test
    public void pagesThroughMomentsAndDeletesTheShownOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JalraTraActivity.class)
                .putExtra("id", "101").putExtra("vipId", "9");
        JalraTraActivity activity = Robolectric.buildActivity(JalraTraActivity.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager2);
        waitFor("the moments", () -> pager.getAdapter().getItemCount() == 2);

        JsonObject sent = backend.lastRequest("play/liveBroadcastMoment/getLiveMomentList").json().getAsJsonObject();
        assertEquals("101", sent.get("momentId").getAsString());
        assertEquals("9", sent.get("vipId").getAsString());
        TextView title = activity.findViewById(com.vallevan.baselib.R.id.tv_title);
        assertEquals("早市新到的草莓", title.getText().toString());

        activity.findViewById(R.id.btn_more).performClick();
        clickInLastDialog(R.id.btn_delete);
        clickInLastDialog(R.id.tv_confirm);
        waitFor("the deletion", () -> pager.getAdapter().getItemCount() == 1);
        JsonObject deleted = backend.lastRequest("play/liveBroadcastMoment/changeStatus").json().getAsJsonObject();
        assertEquals("101", deleted.get("momentId").getAsString());
        assertEquals(2, deleted.get("status").getAsInt());
    }

    @Test
    public void playsAMomentsVideoWithItsProgressAndPausesOnATap() throws Exception {
        signIn();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // VarietyLiveReviewFragment and the web page open it through launch(context, momentId, posterId, actId)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TikTok3Activity.class).putExtra("momentId", "101");
        TikTok3Activity activity = Robolectric.buildActivity(TikTok3Activity.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.vp2);
        waitFor("the moments", () -> pager.getAdapter().getItemCount() == 2);
        pager.setCurrentItem(1, false);
        waitFor("the video", () -> activity.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING);
        TikTokView controls = activity.currentHolder.tikTokView;
        waitFor("its progress", () -> "00:10".equals(((TextView) controls.findViewById(R.id.tv_total_time)).getText().toString()));

        controls.performClick();
        assertEquals(VideoView.STATE_PAUSED, activity.videoView.getCurrentPlayState());
        assertEquals(View.VISIBLE, controls.findViewById(R.id.play_btn).getVisibility());
    }
}
