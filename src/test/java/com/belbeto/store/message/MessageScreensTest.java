/*
 * Exercises the messages tab and a category's message screen under Robolectric against the
 * loopback backend, using the helpers of BackendScreens. The backend is fetched once for the class
 * and reset before each test, and every test signs in itself, directly or through openTab. The
 * categories tab is a MessageListFragment added to a bare AppCompatActivity; the message screen is
 * built from the intent the tab would send. Messages are marked read, read all or deleted through
 * popups and dialogs that the tests tap through, then the recorded requests are checked, and two
 * stored messages check that a message's parameter picks the screen it opens.
 */
package com.belbeto.store.message;

import static com.belbeto.store.BackendScreens.signIn;
import static com.belbeto.store.BackendScreens.storeInBackend;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.lifecircle.view.LifeCircleOrderDetailActivity;
import com.belbeto.store.match.MatchTaskDetailsActivity;
import com.belbeto.store.message.view.fragment.MessageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Collectors;

import app.message.ui.MessageListFragment;
import backend.LoopbackBackend;

/** Messages: the categories of the messages tab, then one category's messages read and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Before
    public void forgetEarlierMessages() {
        // Cleared before each test so that lastRequest and the request counts only see this test's
        // calls.
        backend.reset();
    }

    /**
     * Raw sizes are used as measure specs: with no mode bits set they mean UNSPECIFIED with sizes
     * 1080 and 1920, unlike MatchTestSupport.layOut, which measures EXACTLY.
     */
    private static void layOut(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Signs in, adds the tab with an empty argument and returns once its list shows two
     * categories, so callers can read or tap rows at once.
     */
    private static MessageListFragment openTab(AppCompatActivity host) throws Exception {
        signIn();
        MessageListFragment tab = MessageListFragment.newInstance("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.requireView().findViewById(R.id.rv_message);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        return tab;
    }

    @Test
    public void readAllOnTheTabClearsTheDotsOfEachCategory() throws Exception {
        MessageListFragment tab = openTab(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        tab.requireView().findViewById(R.id.tv_operation).performClick();
        // The operation button opens a popup window, not a dialog, so its read-all entry is found
        // in the application's latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dtv_read_all).performClick();
        // Idling lets the confirm dialog fragment be added, so it is the first child fragment read
        // on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) tab.getChildFragmentManager().getFragments().get(0)).requireDialog().findViewById(R.id.btn_right).performClick();
        // Reading all sends one batchUpdate per category, so the wait expects exactly two.
        waitUntil(() -> backend.requests().stream().filter(r -> r.path.equals("shop/shopMessage/batchUpdate")).count() == 2);
        // The pairs of batchType and messageType are sorted so the order of the two calls does not
        // matter: one call for category 1 and one for 5, both with batchType 1.
        assertEquals("[1 1, 1 5]", backend.requests().stream().filter(r -> r.path.equals("shop/shopMessage/batchUpdate"))
                .map(r -> r.query.get("batchType") + " " + r.query.get("messageType")).sorted().collect(Collectors.toList()).toString());
        // the tab reads its categories again, the first one's dot gone
        RecyclerView list = tab.requireView().findViewById(R.id.rv_message);
        // The list is laid out on each pass because the tab reloads its categories and rebinds the
        // rows.
        waitUntil(() -> {
            layOut(list);
            return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_unread).getVisibility() == View.GONE;
        });
    }

    @Test
    public void messagesTabListsTheCategoriesAndOpensOne() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MessageListFragment tab = openTab(host);
        RecyclerView list = tab.requireView().findViewById(R.id.rv_message);
        layOut(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("系统通知", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The first category starts with its unread dot shown, which is what read-all clears in
        // the test above.
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_unread).getVisibility());
        first.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        // The category's type and name go to the message screen as extras; 0 is only the default
        // when the type is missing.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("系统通知", next.getStringExtra("name"));
    }

    @Test
    public void readingAMessageMarksItReadAndDeletingAsksFirst() throws Exception {
        // Without openTab this test signs in itself before the screen sends its requests.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("type", 1).putExtra("name", "系统通知");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.rv_message);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The type from the intent goes to the page request's JSON body as text.
        assertEquals("1", backend.lastRequest("shop/shopMessage/queryShopMessagePageByType").json().getAsJsonObject().get("type").getAsString());
        layOut(list);
        // Tapping a message's content opens a dialog; its right button confirms, and that sends
        // the read record.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitUntil(() -> backend.lastRequest("shop/shopMessageReadRecord/addShopMessageReadRecord") != null);
        // The read record names the message by id in a query parameter.
        assertEquals("98001", backend.lastRequest("shop/shopMessageReadRecord/addShopMessageReadRecord").query.get("messageId"));

        // The second row's right view deletes; that confirm dialog is a fragment of the activity,
        // read after idling.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        confirm.requireDialog().findViewById(R.id.btn_right).performClick();
        waitUntil(() -> backend.lastRequest("shop/shopMessage/updateShopMessage") != null);
        // Deleting goes through updateShopMessage, not through a delete request, with the
        // message's id as a query parameter.
        assertEquals("98002", backend.lastRequest("shop/shopMessage/updateShopMessage").query.get("messageId"));
    }

    @Test
    public void aMatchTaskMessageOpensTheTaskAndALocalLifeMessageItsOrder() throws Exception {
        signIn();
        // Two messages are added to the backend's store; each parameter is itself JSON held as a
        // string, so its quotes are escaped twice.
        storeInBackend("shop/shopMessage/addShopMessage", "{\"messageId\":\"98003\",\"type\":102,\"readFlag\":0,"
                + "\"parameter\":\"{\\\"typeInt\\\":1,\\\"merchantTaskId\\\":\\\"7001\\\"}\"}");
        storeInBackend("shop/shopMessage/addShopMessage", "{\"messageId\":\"98004\",\"type\":5,\"readFlag\":1,"
                + "\"parameter\":\"{\\\"linkType\\\":1001,\\\"actId\\\":\\\"3001\\\"}\"}");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("type", 1).putExtra("name", "系统通知")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_message);
        // Four rows: the category's two usual messages plus the two stored above.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        layOut(list);

        // Tapping the unread task message opens the task with merchantTaskId 7001 as its ID extra
        // and also sends a read record for it.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.content).performClick();
        Intent task = shadowOf(screen).getNextStartedActivity();
        assertEquals(MatchTaskDetailsActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("7001", task.getStringExtra("ID"));
        waitUntil(() -> backend.lastRequest("shop/shopMessageReadRecord/addShopMessageReadRecord") != null);
        assertEquals("98003", backend.lastRequest("shop/shopMessageReadRecord/addShopMessageReadRecord").query.get("messageId"));

        // The list is laid out again before row 3 is reached, because it may have been rebound
        // after the read.
        layOut(list);
        // The second stored message, already read, opens the order detail by its actId, 3001, as
        // the id extra.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.content).performClick();
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(LifeCircleOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3001", order.getStringExtra("id"));
    }
}
