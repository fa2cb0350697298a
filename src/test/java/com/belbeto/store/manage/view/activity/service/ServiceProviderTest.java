/*
 * Exercises the service-provider screens against the shared loopback backend using its own polling
 * waitFor. Each test resets the backend before building its first activity, so the tests can run
 * in any order. Screens reached by navigation are built from the intent the previous screen
 * started, and dialog fragments are found by scanning the fragment manager.
 */
package com.belbeto.store.manage.view.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.BackendScreens;
import com.belbeto.store.R;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.LoopbackBackend;
import service.invite.ServiceInviteDialog;

/**
 * An approved provider's open screen leads to its page; the service provider's page shows its business data and signed players; a player's
 * commission page ends the signing on the server after the merchant confirms; the rate page shows
 * the player's rates and asks the server for the ceiling before offering a new rate, which it saves.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceProviderTest {

    /**
     * Fetched once for the class in startBackend; each test resets it before use.
     */
    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so posted callbacks run, then
     * sleeping 10 ms; a condition already true skips the loop.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, because the loop also ends on timeout, and this is
        // where a timeout fails the test.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void anApprovedProviderIsLedToItsPage() throws Exception {
        backend.reset();
        ServiceOpenActivity open = Robolectric.buildActivity(ServiceOpenActivity.class).setup().get();
        // The open screen finishes on its own once it has routed the approved provider.
        waitFor(open::isFinishing);
        assertEquals(ServiceActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        // The audit-detail request is expected to carry number=10 as a query parameter.
        assertEquals("10", backend.lastRequest("play/playerShopAuditLog/getProviderAuditDetail").query.get("number"));
    }

    @Test
    public void aSignedPlayerIsUnboundFromItsCommissionPage() throws Exception {
        backend.reset();
        ServiceActivity home = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        TextView status = home.findViewById(R.id.tvServiceStatus);
        waitFor(() -> status.getText().toString().contains("服务中"));
        // A one-element array lets the lambda assign the list, since a local captured by a lambda
        // must be effectively final.
        RecyclerView[] rv = new RecyclerView[1];
        waitFor(() -> {
            // The view is looked up again on every poll, since it may not exist when polling
            // starts.
            rv[0] = home.findViewById(R.id.recycler_view);
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() >= 2;
        });
        // Measuring and laying out creates the row view holders so row 1 can be clicked.
        rv[0].measure(0, 0);
        rv[0].layout(0, 0, 1080, 1920);
        rv[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ServiceCommissionDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is the player whose vipId 30001 is passed on to the commission page.
        assertEquals("30001", next.getStringExtra("vipId"));

        ServiceCommissionDetailActivity detail = Robolectric.buildActivity(ServiceCommissionDetailActivity.class, next).setup().get();
        waitFor(() -> backend.lastRequest("play/playPlayerSign/getSignPlayerData") != null);
        detail.findViewById(R.id.tv_termination).performClick();
        // Idling lets the confirm dialog fragment's transaction commit before the fragment list is
        // scanned.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        // Keeps the last DialogFragment found; if there is none, confirm stays null and the click
        // below throws NullPointerException.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) confirm = (DialogFragment) f;
        }
        confirm.getDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> backend.lastRequest("play/playPlayerSign/unbindPlayer") != null);
        // The player's id is searched anywhere in the request's string form, not in one named
        // field.
        assertTrue(backend.lastRequest("play/playPlayerSign/unbindPlayer").toString().contains("30001"));
    }

    @Test
    public void theInvitePosterIsSavedToTheAlbum() throws Exception {
        backend.reset();
        ServiceActivity home = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        View invite = home.findViewById(R.id.tv_invite);
        // A click listener on the invite view is taken as the sign the screen has wired the
        // button.
        waitFor(invite::hasOnClickListeners);
        invite.performClick();
        ServiceInviteDialog[] poster = new ServiceInviteDialog[1];
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof ServiceInviteDialog) poster[0] = (ServiceInviteDialog) f;
            }
            return poster[0] != null && poster[0].getDialog() != null;
        });
        poster[0].getDialog().findViewById(R.id.tv_download).performClick();
        // The toast is read through BackendScreens rather than a shadow call here.
        waitFor(() -> "图片已保存到本地相册".equals(BackendScreens.toastText()));
    }

    @Test
    public void theRatePageShowsTheRatesAndAsksForTheCeiling() throws Exception {
        backend.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceRateSettingActivity.class);
        // This page is opened for vipId 30000, a different player from the one unbound above.
        intent.putExtra("vipId", "30000");
        ServiceRateSettingActivity rates = Robolectric.buildActivity(ServiceRateSettingActivity.class, intent).setup().get();
        TextView enroll = rates.findViewById(R.id.tv_enroll);
        // contentEquals compares against the CharSequence directly, without a toString call.
        waitFor(() -> "15%".contentEquals(enroll.getText()));
        assertEquals("10%", ((TextView) rates.findViewById(R.id.tv_live_service)).getText().toString());
        enroll.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wheelView) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        WheelView wheel = popup.findViewById(R.id.wheelView);
        assertEquals(31, wheel.getItemsCount()); // 0..30%: the ceiling 3000 comes scaled by 100
        assertEquals(15, wheel.getCurrentItem()); // opens at the player's rate
        // Choosing item 20 gives 20%, which is saved as 2000 on the same scale of 100 as the
        // ceiling.
        wheel.setCurrentItem(20);
        popup.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "20%".contentEquals(enroll.getText()));
        JsonObject sent = backend.lastRequest("play/playPlayerSign/settingCommission").json().getAsJsonObject();
        assertEquals(2000, sent.get("commission").getAsInt());
        assertEquals("30000", sent.get("vipId").getAsString());
    }
}
