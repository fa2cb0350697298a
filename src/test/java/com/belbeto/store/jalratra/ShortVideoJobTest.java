/*
 * Robolectric tests of the moment pagers against the shared loopback backend, whose record is
 * cleared before each test. JalraTraActivity pages through one merchant's moments. Switching a
 * video page to full screen starts SlideFullPlayActivity, which the test builds from the recorded
 * intent. Deleting the moment on screen shrinks the pager after a changeStatus request.
 * TikTok3Activity plays the video page with a fake media duration and pauses it on a tap.
 */
package com.belbeto.store.jalratra;

import static com.belbeto.store.live.LiveTestSupport.clickInLastDialog;
import static com.belbeto.store.live.LiveTestSupport.signIn;
import static com.belbeto.store.live.LiveTestSupport.waitFor;
import static com.belbeto.store.BackendScreens.storeInBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager2.widget.ViewPager2;

import com.belbeto.store.R;
import com.belbeto.store.live.dradato.TikTok3Activity;
import com.belbeto.store.live.dradato.TikTokView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.LoopbackBackend;
import xyz.doikki.videoplayer.player.VideoView;

/** A merchant's short-video moments, page by page, full screen, deleting the one on screen, and playing one's video. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoJobTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Obtained once for the class; each test starts from the reset that follows.
        backend = LoopbackBackend.shared();
    }

    @Before
    public void clearBackend() {
        // Clears the record before each test, so lastRequest sees only this test's requests.
        backend.reset();
    }

    @Test
    public void aVideoMomentTurnsFullScreenAndBack() throws Exception {
        // a video moment published after the two pictures
        storeInBackend("play/liveBroadcastMoment/addLiveMoment", "{\"momentId\": 103, \"momentType\": 2, \"vipId\": \"9\", \"content\": \"现场做的拉面\","
                + " \"mediaList\": [{\"id\": \"3\", \"mediaUrl\": \"https://cdn.example/moment/103.mp4\", \"mediaWidth\": 1280, \"mediaHeight\": 720}]}");
        // id and vipId pick the first moment and its poster; both are sent in the list request
        // checked in the next test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JalraTraActivity.class)
                .putExtra("id", "101").putExtra("vipId", "9");
        JalraTraActivity activity = Robolectric.buildActivity(JalraTraActivity.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager2);
        // The third page is the stored video moment.
        waitFor("the moments", () -> pager.getAdapter().getItemCount() == 3);
        // Jumps straight to the video page without smooth scrolling, so no scroll animation has to
        // finish first.
        pager.setCurrentItem(2, false);
        // The player view appears only once the video page is bound.
        waitFor("the video", () -> player(activity) != null);
        // The rotate button opens full screen by starting another activity instead of changing the
        // current one.
        player(activity).findViewById(R.id.iv_rotate).performClick();

        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideFullPlayActivity.class.getName(), full.getComponent().getClassName());
        // the manifest's landscape orientation, as the system applies it before the screen starts
        RuntimeEnvironment.setQualifiers("+land");
        SlideFullPlayActivity fullScreen = Robolectric.buildActivity(SlideFullPlayActivity.class, full).setup().get();
        // The full-screen title shows the moment's text content, passed along from the pager.
        assertEquals("现场做的拉面", ((TextView) fullScreen.findViewById(com.vallevan.baselib.R.id.tv_title)).getText().toString());
        View back = fullScreen.findViewById(R.id.iv_back);
        // A zero width would mean the back button was never laid out.
        assertTrue(back.isShown() && back.getWidth() > 0);
        back.performClick();
        // Back only finishes the full-screen activity.
        assertTrue(fullScreen.isFinishing());
    }

    /** The player of the page on screen, once its video is set up. */
    private static View player(JalraTraActivity activity) {
        ViewPager2 pager = activity.findViewById(R.id.view_pager2);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child;
        // findViewByPosition returns null while the current page is not laid out.
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        View progress = page == null ? null : page.findViewById(R.id.tv_progress_time);
        // The parent of the progress-time label is taken as the player's control layer.
        return progress == null ? null : (View) progress.getParent();
    }

    @Test
    public void pagesThroughMomentsAndDeletesTheShownOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JalraTraActivity.class)
                .putExtra("id", "101").putExtra("vipId", "9");
        JalraTraActivity activity = Robolectric.buildActivity(JalraTraActivity.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager2);
        // Two moments, both pictures, come from the backend without any stored extra.
        waitFor("the moments", () -> pager.getAdapter().getItemCount() == 2);

        // The list request carries the two ids from the intent extras.
        JsonObject sent = backend.lastRequest("play/liveBroadcastMoment/getLiveMomentList").json().getAsJsonObject();
        assertEquals("101", sent.get("momentId").getAsString());
        assertEquals("9", sent.get("vipId").getAsString());
        TextView title = activity.findViewById(com.vallevan.baselib.R.id.tv_title);
        // The first page, moment 101, is shown on opening, and its text is the title.
        assertEquals("早市新到的草莓", title.getText().toString());

        activity.findViewById(R.id.btn_more).performClick();
        // The delete entry sits in the more menu's dialog, and the confirmation opens as a further
        // dialog, so each click targets the latest one.
        clickInLastDialog(R.id.btn_delete);
        clickInLastDialog(R.id.tv_confirm);
        waitFor("the deletion", () -> pager.getAdapter().getItemCount() == 1);
        JsonObject deleted = backend.lastRequest("play/liveBroadcastMoment/changeStatus").json().getAsJsonObject();
        assertEquals("101", deleted.get("momentId").getAsString());
        // Deletion is a status change to 2 for the shown moment, not a separate delete call.
        assertEquals(2, deleted.get("status").getAsInt());
    }

    @Test
    public void playsAMomentsVideoWithItsProgressAndPausesOnATap() throws Exception {
        signIn();
        // Every media source reports a duration of 10,000 ms and no preparation delay, which gives
        // the 00:10 total time awaited below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // VarietyLiveReviewFragment and the web page open it through launch(context, momentId, posterId, actId)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TikTok3Activity.class).putExtra("momentId", "101");
        TikTok3Activity activity = Robolectric.buildActivity(TikTok3Activity.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.vp2);
        waitFor("the moments", () -> pager.getAdapter().getItemCount() == 2);
        // Page 1 is the moment with a video.
        pager.setCurrentItem(1, false);
        waitFor("the video", () -> activity.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING);
        TikTokView controls = activity.currentHolder.tikTokView;
        // The total time is written only after the player knows the duration.
        waitFor("its progress", () -> "00:10".equals(((TextView) controls.findViewById(R.id.tv_total_time)).getText().toString()));

        // A tap on the controls pauses playback at once, and the play button reappears.
        controls.performClick();
        assertEquals(VideoView.STATE_PAUSED, activity.videoView.getCurrentPlayState());
        assertEquals(View.VISIBLE, controls.findViewById(R.id.play_btn).getVisibility());
    }
}
