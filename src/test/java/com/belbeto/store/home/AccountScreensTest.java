/*
 * Exercises the linked-shop switch dialog and the unbind flow against the shared loopback backend
 * under Robolectric. Each test signs in, opens the real screens and waits for lists filled from
 * backend replies. It then forces a layout so RecyclerView rows exist, clicks rows, and inspects
 * the JSON body of the last request for a path along with the session token. The unbind test
 * chains two activities: it captures the Intent the first screen started and launches the second
 * screen with it by hand.
 */
package com.belbeto.store.home;

import static com.belbeto.store.BackendScreens.signIn;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.home.view.AccountManageActivity;
import com.belbeto.store.home.view.AccountUnbindManageActivity;
import com.belbeto.store.home.view.SwitchShopListDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.account.AppSession;
import backend.LoopbackBackend;

/** Linked shops: switching to a linked shop, and unbinding a shop this account is linked to. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Before
    public void forgetEarlierAccounts() {
        // Clearing recorded requests keeps lastRequest checks, above all the removeAccount wait,
        // from matching a call left over from another test.
        backend.reset();
    }

    /**
     * A RecyclerView creates no view holders until it has been measured and laid out, so
     * findViewHolderForAdapterPosition would return null without this.
     */
    private static void layOut(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void switchingToALinkedShopSignsInAsThatShop() throws Exception {
        signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        AtomicInteger action = new AtomicInteger();
        SwitchShopListDialog dialog = SwitchShopListDialog.newInstance();
        // The listener keeps the last action code it receives; the test later waits for the value
        // 2 as the sign that the switch finished.
        dialog.addOnClickListener(action::set);
        dialog.show(host.getSupportFragmentManager());
        // Idling the main looper lets the dialog actually show, so getDialog() and its views exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.getDialog().findViewById(R.id.recycleView);
        // 我的店铺, this shop, 关联店铺, then the two linked shops
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        layOut(list);
        // Position 3 is the first linked shop, so its mobile is the one expected as targetMobile
        // in the request.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        waitUntil(() -> action.get() == 2);
        JsonObject sent = backend.lastRequest("shop/shopAccount/switchAccount").json().getAsJsonObject();
        // The switch request carries the current session token, and after the reply the session
        // holds a different token, the second loopback token.
        assertEquals("loopback-token-0001", sent.get("primaryToken").getAsString());
        assertEquals("13800000001", sent.get("targetMobile").getAsString());
        assertEquals("loopback-token-0002", AppSession.getInstance().getToken());
    }

    @Test
    public void unbindingALinkedShopSendsTheReversedRoles() throws Exception {
        signIn();
        AccountManageActivity linked = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        // Text in num_title is used as the sign that the linked accounts have loaded before the
        // window is searched for the unbind label.
        waitUntil(() -> ((TextView) linked.findViewById(R.id.num_title)).getText().length() > 0);
        ArrayList<View> found = new ArrayList<>();
        View decor = linked.getWindow().getDecorView();
        decor.findViewsWithText(found, "解除关联", View.FIND_VIEWS_WITH_TEXT);
        // The decor view is measured with exact specs so the isShown and height check below
        // describes a real on-screen control.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View unbind = found.get(0);
        assertTrue(unbind.isShown() && unbind.getHeight() > 0);
        unbind.performClick();
        // Robolectric does not run the activity that the click starts, so the Intent is captured
        // here and launched explicitly on the next steps.
        Intent intent = shadowOf(linked).getNextStartedActivity();
        assertEquals("13800000000", intent.getStringExtra("mobile"));
        AccountUnbindManageActivity screen = Robolectric.buildActivity(AccountUnbindManageActivity.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        // Tapping tag_img in row 1 opens a confirmation dialog, and btn_right on that dialog
        // confirms the unbind.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tag_img).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_right).performClick();

        // The remove request is sent asynchronously after confirming, so the test polls until the
        // backend has recorded it.
        waitUntil(() -> backend.lastRequest("shop/shopAccount/removeAccount") != null);
        JsonObject sent = backend.lastRequest("shop/shopAccount/removeAccount").json().getAsJsonObject();
        // The roles are reversed: the mobile passed in the Intent goes out as childMobile, the
        // other account's mobile goes out as primaryMobile, and type is 1.
        assertEquals("13800000000", sent.get("childMobile").getAsString());
        assertEquals("13800000002", sent.get("primaryMobile").getAsString());
        assertEquals(1, sent.get("type").getAsInt());
        // the list is read again without the shop unbound
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }
}
