/*
 * Tests the live workbench against the loopback backend after signIn: the trailer list, editing a
 * trailer through LiveWorkbenchTrailerActivity, the check that blocks an incomplete new trailer,
 * and leaving the assistant web page for another app. The backend is reset before every test, so
 * each lastRequest lookup only sees what that test sent. The edit test carries the intent started
 * by the workbench into a separately built trailer screen, then pauses and resumes the workbench
 * to find the edited title in its list.
 */
package com.belbeto.store.live.view.workbench;

import static com.belbeto.store.live.LiveTestSupport.clickInLastDialog;
import static com.belbeto.store.live.LiveTestSupport.lastToast;
import static com.belbeto.store.live.LiveTestSupport.signIn;
import static com.belbeto.store.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.live.adapter.LiveWorkbenchTrailerAdapter;
import com.belbeto.store.live.bean.LiveTrailerBean;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import app.toast.LoadingDialog;

import backend.LoopbackBackend;

/**
 * The live workbench lists the shop's trailers; a trailer edited on its screen shows in the list.
 * (A new trailer needs a cover photo, which the screen uploads to the cloud storage named in the code.)
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWorkbenchJobTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Before
    public void forgetEarlierRequests() {
        backend.reset();
    }

    /**
     * Scans the adapter's data, not the visible rows, so a trailer counts as listed even before it
     * is laid out.
     */
    private static boolean listed(LiveWorkbenchTrailerAdapter adapter, String title) {
        for (LiveTrailerBean bean : adapter.getData()) {
            if (title.equals(bean.getTitle())) return true;
        }
        return false;
    }

    @Test
    public void anEditedTrailerShowsInTheList() throws Exception {
        signIn();
        ActivityController<LiveWorkbenchActivity> workbench = Robolectric.buildActivity(LiveWorkbenchActivity.class).setup();
        RecyclerView trailers = workbench.get().findViewById(R.id.recycler_trailer);
        LiveWorkbenchTrailerAdapter adapter = (LiveWorkbenchTrailerAdapter) trailers.getAdapter();
        waitFor("the trailers", () -> adapter.getData().size() == 2);
        // The list is measured and laid out by hand at 1080×1500, so position 0 has a view holder
        // to click.
        trailers.measure(0, 0);
        trailers.layout(0, 0, 1080, 1500);
        trailers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_edit).performClick();
        waitFor("the trailer screen", () -> shadowOf(workbench.get()).peekNextStartedActivity() != null);
        Intent edit = shadowOf(workbench.get()).getNextStartedActivity();
        // The first trailer is expected to have id 7, which the update request must echo.
        assertEquals("7", edit.getStringExtra("id"));

        LiveWorkbenchTrailerActivity screen = Robolectric.buildActivity(LiveWorkbenchTrailerActivity.class, edit).setup().get();
        // Matching the saved title shows the trailer was fetched before editing starts.
        waitFor("the trailer", () -> "周末水果专场".equals(screen.getViewText(R.id.tv_title)));
        screen.findViewById(R.id.tv_title).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_input)).setText("周末水果大促");
        // Confirms the typed title in the input dialog before btn submits the trailer.
        clickInLastDialog(R.id.tv_confirm);
        screen.findViewById(R.id.btn).performClick();
        waitFor("the update", screen::isFinishing);
        JsonObject sent = backend.lastRequest("play/livePreview/update").json().getAsJsonObject();
        assertEquals("7", sent.get("id").getAsString());
        assertEquals("周末水果大促", sent.get("title").getAsString());
        // Only the title was edited; the cover is expected as live/cover7.jpg.
        assertEquals("live/cover7.jpg", sent.get("cover").getAsString());

        // Pausing and resuming the workbench is what is expected to bring the edited title into
        // the list.
        workbench.pause().resume();
        waitFor("the edited trailer", () -> listed(adapter, "周末水果大促"));
    }

    @Test
    public void anIncompleteTrailerIsNotSent() throws Exception {
        signIn();
        // Built with no intent extras, so the screen makes a new trailer, and no cover is ever set
        // for it here.
        LiveWorkbenchTrailerActivity screen = Robolectric.buildActivity(LiveWorkbenchTrailerActivity.class).setup().get();
        screen.findViewById(R.id.tv_title).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_input)).setText("周末水果大促");
        clickInLastDialog(R.id.tv_confirm);
        screen.findViewById(R.id.btn).performClick();
        // The toast is read at once, so the check must happen on the click itself, with no request
        // behind it.
        assertEquals("请完善预告信息", lastToast());
        assertNull(backend.lastRequest("play/livePreview/save"));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void anAppLinkNoAppCanOpenDoesNotLeaveTheLoadingDialogUp() throws Exception {
        ComponentName member = new ComponentName("com.belbeto.member", "com.belbeto.member.MainActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers an activity of another package with a MAIN/LAUNCHER filter, so a launcher
        // lookup for that package finds it.
        packages.addActivityIfNotPresent(member);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(member, launcher);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveAssistantActivity.class)
                .putExtra("title", "主播助手").putExtra("url", backend.url() + "h5/liveAssistant");
        Robolectric.buildActivity(LiveAssistantActivity.class, open).setup();

        // Posting on h5_start_user_app is how the page's request to open a belbetomember link
        // reaches the screen.
        LiveEventBus.get("h5_start_user_app", String.class).post("belbetomember://live/start");
        // btn_right confirms the prompt that this event brings up.
        clickInLastDialog(R.id.btn_right);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        // The last dialog is the loading one, and it must no longer be showing once the link has
        // been handled.
        assertFalse(loading.isShowing());
    }
}
