/*
 * Calls PushMessageReceiver.onNotifyMessageOpened directly with a NotificationMessage whose extras
 * are a JSON string. tap then reads the Intent the receiver started from Robolectric's record on
 * the application. Before each test the shared backend is reset and a user is signed in and marked
 * logged in; only the signed-out test changes that. Some tests follow the Intent into the opened
 * screen or a running MainActivity. The last one checks the alias flag stored through SpUtils.
 */
package com.belbeto.store.push;

import static com.belbeto.store.BackendScreens.signIn;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.belbeto.store.R;
import com.belbeto.store.base.MainActivity;
import com.belbeto.store.login.OpenActivity;
import com.belbeto.store.manage.view.activity.ReceivableOrderManageActivity;
import com.belbeto.store.match.MatchTaskDetailsActivity;
import com.belbeto.store.message.view.fragment.MessageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.account.AppSession;
import app.toast.SpUtils;
import backend.LoopbackBackend;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** The push entry: a tapped notification opens the screen of its type; signed out it opens the way in. */
@RunWith(RobolectricTestRunner.class)
public class PushEntryTest {

    private static LoopbackBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Before
    public void signedIn() throws Exception {
        // The backend is reset before signing in, so each test starts from the same data.
        backend.reset();
        signIn();
        // setLoggedIn comes after signIn so the receiver sees a logged-in session.
        AppSession.getInstance().setLoggedIn();
    }

    /** The SDK hands the tapped notification to the receiver the manifest declares. */
    private Intent tap(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        new PushMessageReceiver().onNotifyMessageOpened(app, message);
        // Returns null when the receiver started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void lifeCircleNoticeOpensItsMessages() throws Exception {
        // pushType 1010 opens MessageActivity, whose message request then carries type 101.
        Intent next = tap("{\"pushType\":\"1010\"}");
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());

        // Building the activity from the receiver's Intent runs its load, and the request body
        // shows which type it asked for.
        Robolectric.buildActivity(MessageActivity.class, next).setup();
        waitUntil(() -> backend.lastRequest("shop/shopMessage/queryShopMessagePageByType") != null);
        assertEquals("101", backend.lastRequest("shop/shopMessage/queryShopMessagePageByType").json().getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void eachTypeOpensItsScreenAndOthersGoToTheMainScreen() {
        assertEquals(ReceivableOrderManageActivity.class.getName(), tap("{\"pushType\":\"13\"}").getComponent().getClassName());

        // data is itself a JSON string nested inside the extras, hence the doubly escaped quotes;
        // its objectId 7001 becomes the ID extra.
        Intent task = tap("{\"pushType\":\"1022\",\"data\":\"{\\\"type\\\":\\\"1\\\",\\\"objectId\\\":\\\"7001\\\"}\"}");
        assertEquals(MatchTaskDetailsActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("7001", task.getStringExtra("ID"));

        // An unlisted type such as 1015 goes to MainActivity, with key "push" and the type passed
        // along as extras.
        Intent other = tap("{\"pushType\":\"1015\"}");
        assertEquals(MainActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("push", other.getStringExtra("key"));
        assertEquals("1015", other.getStringExtra("pushType"));

        // Empty extras start nothing, so no Intent is recorded.
        assertNull(tap(""));
    }

    @Test
    public void aNoticeWithoutATypeOpensTheOrdersTab() {
        Intent next = tap("{}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Extras with no pushType still produce an Intent; delivered to a running MainActivity
        // through newIntent, it selects page 1 of its ViewPager2.
        main.newIntent(next);
        // Idling runs any main-thread work newIntent queued before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager2) main.get().findViewById(R.id.view_pager2)).getCurrentItem());
        // Destroying the activity keeps it from living on into later tests.
        main.destroy();
    }

    @Test
    public void signedOutATapOpensTheWayIn() {
        // logout undoes the @Before sign-in for this test only.
        AppSession.getInstance().logout();

        assertEquals(OpenActivity.class.getName(), tap("{\"pushType\":\"13\"}").getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDeclaredReceiverMarksTheAliasSet() {
        // The flag is cleared first, so only the alias result can set it back to true.
        SpUtils.putValue("push_alias", false);
        // The alias is the session's prefix followed by its user id, set with sequence number 1.
        JPushInterface.setAlias(app, 1, AppSession.getInstance().getPreAlias() + AppSession.getInstance().getUserId());
        // Idling lets main-thread callbacks run before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue((Boolean) SpUtils.getValue("push_alias", false));
    }
}
