package com.belbeto.store.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.view.activity.MyCashCodeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.account.AppSession;
import backend.LoopbackBackend;

/** Wallet, bank card and receipt-code screens (jobs 37-39) against the loopback backend. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    private static final String BRANCH = "shop/shopBank/updateShopBankBranch";
    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Before
    public void clearBackend() {
        backend.reset();
    }

    @Test
    public void pendingIncomeListShowsTheBackendRecordsUnderItsSummary() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitAccountListActivity.class)
                .putExtra("bookedCount", 3L).putExtra("bookedAmount", 4500L)
                .putExtra("frozenCount", 1L).putExtra("frozenAmount", 800L);
        WaitAccountListActivity activity = Robolectric.buildActivity(WaitAccountListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        awaitItems(list, 3);

        assertNotNull(backend.lastRequest("shop/tbShopAccount/shopCouponOrderList"));
        // the summary row, then one row a record, the amount in yuan
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("25.00", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("2024-05-01 10:20:00", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
    }

    private WalletBankActivity openBankCards() throws InterruptedException {
        // WalletHomeActivity opens it with no extras
        WalletBankActivity activity = Robolectric.buildActivity(WalletBankActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletBankActivity.class)).setup().get();
        ScreenTestSupport.waitUntil(activity, () -> firstRow(activity) != null && firstRow(activity).findViewById(R.id.tv_number) != null);
        return activity;
    }

    private static View firstRow(WalletBankActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(0);
    }

    /** Taps the card that has no branch yet and types the branch into the dialog that opens. */
    private static void typeBranch(WalletBankActivity activity, String branch) throws InterruptedException {
        firstRow(activity).performClick();
        ScreenTestSupport.waitUntil(activity, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_branch) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_branch)).setText(branch);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        ScreenTestSupport.waitUntil(activity, () -> true);
    }

    @Test
    public void bankCardWithoutBranchGetsTheBranchTyped() throws Exception {
        WalletBankActivity activity = openBankCards();
        assertEquals("6225********1234", ((TextView) firstRow(activity).findViewById(R.id.tv_number)).getText().toString());
        int reads = backend.requests().size();
        typeBranch(activity, "深圳南山支行");
        ScreenTestSupport.waitUntil(activity, () -> backend.lastRequest(BRANCH) != null);
        JsonObject sent = backend.lastRequest(BRANCH).json().getAsJsonObject();
        assertEquals("深圳南山支行", sent.get("bankBranch").getAsString());
        assertEquals("b1", sent.get("bankId").getAsString());
        // a saved branch reloads the card
        ScreenTestSupport.waitUntil(activity, () -> backend.requests().subList(reads, backend.requests().size()).stream()
                .anyMatch(r -> r.path.endsWith("shop/shopBank/shopWithdrawal")));
    }

    @Test
    public void emptyBranchShowsTheMessageAndSendsNothing() throws Exception {
        WalletBankActivity activity = openBankCards();
        typeBranch(activity, "");
        assertEquals("开户支行不能为空", ScreenTestSupport.lastToast());
        assertNull(backend.lastRequest(BRANCH));
    }

    @Test
    public void receiptCodeIsStoppedWithTheReasonPicked() throws Exception {
        // the shop's owner (user type 1), as the shop info read at start leaves the session
        ShopInfo owner = new ShopInfo();
        owner.setUserType(1);
        AppSession.getInstance().setShopInfo(owner);
        // PayAtStoreActivity opens the receipt code with type 0
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCashCodeActivity.class).putExtra("type", 0);
        MyCashCodeActivity activity = Robolectric.buildActivity(MyCashCodeActivity.class, intent).setup().get();
        ScreenTestSupport.waitUntil(activity, () -> "开通时间：2024-05-01 08:00:00".equals(ScreenTestSupport.text(activity, R.id.tv_code_open_time)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_stop_mycash_code).getVisibility());

        activity.findViewById(R.id.tv_stop_mycash_code).performClick();
        ScreenTestSupport.waitUntil(activity, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenTestSupport.waitUntil(activity, () -> backend.lastRequest("shop/shopReceiptCode/updateStatus") != null);
        JsonObject sent = backend.lastRequest("shop/shopReceiptCode/updateStatus").json().getAsJsonObject();
        assertEquals("rc1", sent.get("id").getAsString());
        assertEquals(2, sent.get("currentStatus").getAsInt());
        // the first reason, "业务需要", is picked when the dialog opens
        assertEquals(0, sent.get("operatorReason").getAsInt());
    }

    static void awaitItems(RecyclerView list, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline
                && (list.getAdapter() == null || list.getAdapter().getItemCount() < count)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
