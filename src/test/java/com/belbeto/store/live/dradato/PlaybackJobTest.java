/*
 * Opens PlaybackActivity for live 5, waits for the loopback backend's recordings to title the
 * screen, then opens the 选集 dialog and checks which row the adapter paints as selected. background
 * reads a row's colour through the layout manager, so waitFor can poll it while the list is still
 * laying out.
 */
package com.belbeto.store.live.dradato;

import static com.belbeto.store.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.live.dradato.adapter.PlaybackAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.LoopbackBackend;

/** A live room's recordings: the screen plays the first, and the 选集 list highlights the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        LoopbackBackend.shared();
    }

    @Test
    public void theRecordingListHighlightsTheChosenRecording() throws Exception {
        // The shadow player prepares a source only when it has media info for it; every source
        // gets 10 000 ms of duration and no preparing delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class).putExtra("liveId", "5");
        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        TextView title = activity.findViewById(com.vallevan.baselib.R.id.tv_title);
        waitFor("the recordings", () -> "上周水果专场（上）".contentEquals(title.getText()));

        activity.findViewById(R.id.btn_xj).performClick();
        // The dialog's content frame holds the list as its first child.
        RecyclerView rows = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        waitFor("the rows", () -> rows.getChildCount() == 2);
        PlaybackAdapter adapter = (PlaybackAdapter) rows.getAdapter();
        // Selection goes by video URL; the chosen row is expected in #FF323232 and the others
        // transparent.
        adapter.setSelectedVideoUrl("https://cdn.example/live/5-1.mp4");
        waitFor("the first row highlighted", () -> background(rows, 0) == Color.parseColor("#FF323232"));
        adapter.setSelectedVideoUrl("https://cdn.example/live/5-2.mp4");
        waitFor("the second row highlighted", () -> background(rows, 1) == Color.parseColor("#FF323232"));
        assertEquals(Color.TRANSPARENT, background(rows, 0));
    }

    /** The colour of the row at the position, -1 while it is not laid out. */
    private static int background(RecyclerView rows, int position) {
        View row = rows.getLayoutManager().findViewByPosition(position);
        // The -1 for a missing row is 0xFFFFFFFF, which differs from both 0xFF323232 and
        // TRANSPARENT (0), so a row that is not yet laid out never passes either check.
        return row == null ? -1 : ((ColorDrawable) row.findViewById(R.id.content).getBackground()).getColor();
    }
}
