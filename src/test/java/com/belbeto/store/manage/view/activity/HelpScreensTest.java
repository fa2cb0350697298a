/*
 * Covers the help and feedback screens against the loopback backend, which is reset before each
 * test so checks see only that test's requests. One test loads the first category's solutions and
 * marks one solved. Another hands a picture to the feedback screen through its picker listener,
 * submits, and checks both the feedback body and the uploaded bytes. The last checks that blank
 * content and a bad phone number are refused before any request.
 */
package com.belbeto.store.manage.view.activity;

import static com.belbeto.store.BackendScreens.signIn;
import static com.belbeto.store.BackendScreens.toastText;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.LoopbackBackend;

/** Help and feedback: the solutions of a category, marking one solved, and feedback with an uploaded picture. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Before
    public void forgetEarlierRequests() {
        // Without this, the assertNull at the end of the validation test could see a feedback
        // request left by the upload test.
        backend.reset();
    }

    /**
     * The raw ints passed as measure specs have zero mode bits, so both are UNSPECIFIED with sizes
     * 1080 and 1920; the fixed layout then gives the rows real bounds.
     */
    private static void layOut(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void helpListsTheFirstCategorysSolutionsAndMarksOneSolved() throws Exception {
        signIn();
        HelpAndFeedbackActivity screen = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();

        RecyclerView solutions = screen.findViewById(R.id.rv_second_list);
        waitUntil(() -> solutions.getAdapter() != null && solutions.getAdapter().getItemCount() == 2);
        // No category was tapped, so the solutions request names the first category, 90001.
        assertEquals("90001", backend.lastRequest("shop/help/solution/list").json().getAsJsonObject().get("categoryId").getAsString());
        layOut(solutions);
        View solved = solutions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_solved);
        // The solved button must be visible and have a height, so the tap below reaches a laid-out
        // button.
        assertTrue(solved.isShown() && solved.getHeight() > 0);
        solved.performClick();

        waitUntil(() -> backend.lastRequest("shop/help/solution/solve") != null);
        JsonObject sent = backend.lastRequest("shop/help/solution/solve").json().getAsJsonObject();
        // 91001 is the solution in row 0, and a solveFlag of true marks it solved.
        assertEquals("91001", sent.get("id").getAsString());
        assertTrue(sent.get("solveFlag").getAsBoolean());
    }

    @Test
    public void feedbackUploadsItsPictureAndSendsTheStoredName() throws Exception {
        signIn();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        // Four known bytes let the upload be checked byte for byte against the object the backend
        // stored.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // the picture picker hands its result to the screen's listener
        Constructor<?> listener = FeedbackActivity.ImageResultListener.class.getDeclaredConstructor(FeedbackActivity.class);
        listener.setAccessible(true);
        ((OnResultCallbackListener<LocalMedia>) listener.newInstance(screen)).onResult(picked);

        ((EditText) screen.findViewById(R.id.edt_msg)).setText("订单提醒没有声音");
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("13800000000");
        screen.findViewById(R.id.btn).performClick();

        waitUntil(() -> backend.lastRequest("shop/help/feedback/add") != null);
        JsonObject sent = backend.lastRequest("shop/help/feedback/add").json().getAsJsonObject();
        assertEquals("订单提醒没有声音", sent.get("suggestContent").getAsString());
        // The stored name sent in attachList is used below to find the uploaded bytes under the
        // bucket path.
        String stored = sent.getAsJsonArray("attachList").get(0).getAsJsonObject().get("fileUrl").getAsString();
        assertTrue(stored.endsWith(".jpg"));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, backend.object("example-bucket/" + stored));
        // A successful submit finishes the screen.
        waitUntil(screen::isFinishing);
    }

    @Test
    public void feedbackNeedsContentAndAValidPhone() throws Exception {
        // There is no sign-in here, since both refusals happen on the screen before any request.
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_msg)).setText("   ");
        screen.findViewById(R.id.btn).performClick();
        // Content of only spaces counts as empty.
        assertEquals("请输入内容", toastText());

        ((EditText) screen.findViewById(R.id.edt_msg)).setText("订单提醒没有声音");
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("12345");
        screen.findViewById(R.id.btn).performClick();
        assertEquals("手机号格式错误", toastText());
        // This holds because the backend was reset before this test.
        assertNull(backend.lastRequest("shop/help/feedback/add"));
    }
}
