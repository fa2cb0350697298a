/*
 * Drives the school search and article screens under Robolectric against the loopback backend,
 * with the shop signed in before each test. One test types search words, waits for the two result
 * rows, checks that the words went out as the request's title and that tapping the first row
 * starts the detail screen with that article's id. The other opens an article, likes it, then
 * takes the like back and likes again, checking that the shown count rises only once. Each wait
 * goes through MatchTestSupport.waitUntil, which keeps running the main looper so that the
 * backend's answers reach the screens.
 */
package com.belbeto.store.match;

import static com.belbeto.store.match.MatchTestSupport.requested;
import static com.belbeto.store.match.MatchTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.LoopbackBackend;

/** The anchor school, searched and read (SchoolSearchActivity, SchoolDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobsTest {
    private LoopbackBackend backend;

    @Before
    public void setUp() throws Exception {
        // Signing in sends a login request of its own, so the backend is reset only after it;
        // later checks such as lastRequest and requested then see just this test's calls.
        backend = MatchTestSupport.signIn();
        backend.reset();
    }

    @Test
    public void typedWordsFindArticlesThatOpenTheirPage() throws Exception {
        // SchoolTabFragment opens the search with no words
        SchoolSearchActivity activity = Robolectric.buildActivity(SchoolSearchActivity.class,
                new Intent().putExtra("words", (String) null)).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("直播");
        RecyclerView results = activity.findViewById(R.id.recyclerview_link);
        // The loopback backend answers these words with exactly two articles; waiting for the
        // count also proves the answer has been bound to the list.
        waitUntil("search results", () -> results.getAdapter().getItemCount() == 2);
        assertEquals("直播", backend.lastRequest("play/schoolCourse/searchSchoolCourse").json()
                .getAsJsonObject().get("title").getAsString());

        // Rows only get view holders once the list is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null and the click below would throw.
        MatchTestSupport.layOut(results);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("id"));
    }

    @Test
    public void likeCountsOnceAndIsSentWithTheArticle() throws Exception {
        ActivityController<SchoolDetailActivity> controller = Robolectric.buildActivity(SchoolDetailActivity.class,
                new Intent().putExtra("id", "11")).setup();
        SchoolDetailActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.tv_title);
        // The like count is read only after the article's title shows, because both are filled
        // from the same answer and the button's text would otherwise still be its initial value.
        waitUntil("the article", () -> "直播间开场三分钟".contentEquals(title.getText()));
        TextView like = activity.findViewById(R.id.btn_thumbs_up);
        assertEquals("点赞(5)", like.getText().toString());

        like.performClick();
        waitUntil("the like", () -> "点赞(6)".contentEquals(like.getText()));
        assertEquals("11", backend.lastRequest("play/schoolCourse/saveLikeNum").json().getAsJsonObject().get("id").getAsString());
        // taking the like back and liking again never counts a second time
        backend.reset();
        // Sleeping past the 500 ms window makes this tap count as a new one rather than being
        // folded into the first.
        Thread.sleep(600); // taps closer than 500 ms apart count as one
        like.performClick();
        // Because the backend was just reset, requested turns true only for this tap's request,
        // and the unselected state confirms the screen took the like back.
        waitUntil("the unlike", () -> requested(backend, "play/schoolCourse/saveLikeNum") && !like.isSelected());
        backend.reset();
        Thread.sleep(600);
        like.performClick();
        waitUntil("the second like", () -> requested(backend, "play/schoolCourse/saveLikeNum") && like.isSelected());
        // After a like, an unlike and a second like the count still reads 6, not 7: a relike is
        // not counted again.
        assertEquals("点赞(6)", like.getText().toString());
        // Driving the controller through pause, stop and destroy ends the activity inside the
        // test.
        controller.pause().stop().destroy();
    }
}
