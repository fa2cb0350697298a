/*
 * Opens the shop's money screens as Robolectric activities against a shared in-process
 * LoopbackBackend. It then taps buttons, fills dialogs and turns pickers, checking what each
 * screen shows and the JSON or query each request carried. The backend is fetched once for the
 * class and reset before every test, and openWithdrawal resets it again, so lastRequest and
 * requests() reflect only the current screen's work. Screens load asynchronously, so every
 * response-dependent check waits through ScreenTestSupport.waitUntil or awaitItems, which pump the
 * main looper and lay views out until a condition holds. Dialog steps read
 * ShadowDialog.getLatestDialog, so each one relies on the newest dialog being the one just opened.
 */
package com.belbeto.store.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.BackendScreens;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.DistributionAdapter;
import com.belbeto.store.manage.adapter.FinanceAdapter;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.view.activity.BillDetailActivity;
import com.belbeto.store.manage.view.activity.CollectionHistoryActivity;
import com.belbeto.store.manage.view.activity.FinanceReActivity;
import com.belbeto.store.manage.view.activity.LongImgShowActivity;
import com.belbeto.store.manage.view.activity.MyCashCodeActivity;
import com.belbeto.store.manage.view.activity.PayAtStoreActivity;
import com.belbeto.store.manage.view.activity.SettledActivity;
import com.belbeto.store.manage.view.activity.UnsettledActivity;
import com.belbeto.store.manage.view.activity.codePay.ApplyOpenCodeActivity;
import com.belbeto.store.manage.view.activity.coupons.DrawCouponIncomeActivity;
import com.belbeto.store.manage.view.activity.coupons.DrawMoneyActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.account.AppSession;
import backend.LoopbackBackend;

/** Finance, wallet, bank card, pay-at-store and collection screens against the loopback backend. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    /**
     * Request paths checked in more than one test, matched against recorded requests exactly as
     * written.
     */
    private static final String BRANCH = "shop/shopBank/updateShopBankBranch";
    private static final String WITHDRAW = "shop/shopBank/shopWithdrawal";
    /**
     * Shared by every test in the class; only its recorded requests are cleared between tests.
     */
    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Before
    public void clearBackend() {
        // Without this reset, null checks such as the one after an empty branch would see requests
        // made by an earlier test.
        backend.reset();
    }

    @Test
    public void pendingIncomeListShowsTheBackendRecordsUnderItsSummary() throws Exception {
        // The summary's counts and amounts arrive as long extras from the caller; only the record
        // list comes from the backend.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitAccountListActivity.class)
                .putExtra("bookedCount", 3L).putExtra("bookedAmount", 4500L)
                .putExtra("frozenCount", 1L).putExtra("frozenAmount", 800L);
        WaitAccountListActivity activity = Robolectric.buildActivity(WaitAccountListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Three items are the summary row plus the backend's records; awaitItems also lays the
        // list out so rows can be looked up by position.
        awaitItems(list, 3);

        assertNotNull(backend.lastRequest("shop/tbShopAccount/shopCouponOrderList"));
        // the summary row, then one row a record, the amount in yuan
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 1 is the first record row, because position 0 holds the summary.
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("25.00", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("2024-05-01 10:20:00", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void couponIncomeListsTheBackendRecordsUnderTheirTotal() throws Exception {
        DrawCouponIncomeActivity activity = Robolectric.buildActivity(DrawCouponIncomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        awaitItems(list, 2);

        assertEquals(2, list.getAdapter().getItemCount());
        // Here position 0 is already a record; this list has no summary row in the adapter.
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("订单号：D1001", ((TextView) first.findViewById(R.id.tv_order_num)).getText().toString());
        // the total of 4500 fen, in yuan, found before the rows' own tv_amount
        assertEquals("¥45", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
    }

    private WalletBankActivity openBankCards() throws InterruptedException {
        // WalletHomeActivity opens it with no extras
        WalletBankActivity activity = Robolectric.buildActivity(WalletBankActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletBankActivity.class)).setup().get();
        // Waits for both the first row and its number field, so callers can read the card straight
        // away.
        ScreenTestSupport.waitUntil(activity, () -> firstRow(activity) != null && firstRow(activity).findViewById(R.id.tv_number) != null);
        return activity;
    }

    private static View firstRow(WalletBankActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Returns null until the list has a layout manager, letting polling conditions call it
        // without a NullPointerException.
        return list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(0);
    }

    /** Taps the card that has no branch yet and types the branch into the dialog that opens. */
    private static void typeBranch(WalletBankActivity activity, String branch) throws InterruptedException {
        firstRow(activity).performClick();
        ScreenTestSupport.waitUntil(activity, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_branch) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_branch)).setText(branch);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        // A condition that is already true still runs one looper pass and one layout, which
        // flushes the commit click's queued work before the caller checks.
        ScreenTestSupport.waitUntil(activity, () -> true);
    }

    @Test
    public void bankCardWithoutBranchGetsTheBranchTyped() throws Exception {
        WalletBankActivity activity = openBankCards();
        assertEquals("6225********1234", ((TextView) firstRow(activity).findViewById(R.id.tv_number)).getText().toString());
        // Marks how many requests existed before the branch was saved, so the reload check below
        // looks only at later ones.
        int reads = backend.requests().size();
        typeBranch(activity, "深圳南山支行");
        ScreenTestSupport.waitUntil(activity, () -> backend.lastRequest(BRANCH) != null);
        JsonObject sent = backend.lastRequest(BRANCH).json().getAsJsonObject();
        assertEquals("深圳南山支行", sent.get("bankBranch").getAsString());
        // The bankId sent is the card's id from the backend's card list, alongside the typed
        // branch.
        assertEquals("b1", sent.get("bankId").getAsString());
        // a saved branch reloads the card
        ScreenTestSupport.waitUntil(activity, () -> backend.requests().subList(reads, backend.requests().size()).stream()
                .anyMatch(r -> r.path.endsWith("shop/shopBank/shopWithdrawal")));
    }

    @Test
    public void emptyBranchShowsTheMessageAndSendsNothing() throws Exception {
        WalletBankActivity activity = openBankCards();
        // An empty branch must be stopped before sending: the toast appears and, thanks to the
        // reset, lastRequest(BRANCH) stays null.
        typeBranch(activity, "");
        assertEquals("开户支行不能为空", ScreenTestSupport.lastToast());
        assertNull(backend.lastRequest(BRANCH));
    }

    @Test
    public void receiptCodeIsStoppedWithTheReasonPicked() throws Exception {
        // the shop's owner (user type 1), as the shop info read at start leaves the session
        ShopInfo owner = new ShopInfo();
        owner.setUserType(1);
        // Set before the activity is built, because the screen starts with whatever shop info is
        // in the session; with user type 1 the stop button is expected to be visible, as asserted
        // below.
        AppSession.getInstance().setShopInfo(owner);
        // PayAtStoreActivity opens the receipt code with type 0
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCashCodeActivity.class).putExtra("type", 0);
        MyCashCodeActivity activity = Robolectric.buildActivity(MyCashCodeActivity.class, intent).setup().get();
        // The open-time text is the sign that the code's details have arrived from the backend.
        ScreenTestSupport.waitUntil(activity, () -> "开通时间：2024-05-01 08:00:00".equals(ScreenTestSupport.text(activity, R.id.tv_code_open_time)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_stop_mycash_code).getVisibility());

        activity.findViewById(R.id.tv_stop_mycash_code).performClick();
        ScreenTestSupport.waitUntil(activity, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        // Confirms without touching any reason, so the reason selected by default is what gets
        // sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenTestSupport.waitUntil(activity, () -> backend.lastRequest("shop/shopReceiptCode/updateStatus") != null);
        JsonObject sent = backend.lastRequest("shop/shopReceiptCode/updateStatus").json().getAsJsonObject();
        assertEquals("rc1", sent.get("id").getAsString());
        // The id is the code id the backend returned, and currentStatus 2 is the value sent for a
        // stop request.
        assertEquals(2, sent.get("currentStatus").getAsInt());
        // the first reason, "业务需要", is picked when the dialog opens
        assertEquals(0, sent.get("operatorReason").getAsInt());
        // the code read again is stopped, with its stop time
        ScreenTestSupport.waitUntil(activity, () -> ScreenTestSupport.text(activity, R.id.tv_code_open_time).startsWith("关闭时间：20"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_stop_mycash_code).getVisibility());
    }

    /**
     * Polls until the adapter exists and holds at least count items, or ten seconds pass; it then
     * measures and lays the list out at 1080x1920 so findViewByPosition can return rows. A timeout
     * does not fail here; the caller's next assertion does.
     */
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

    /** Drags a wheel of the date range picker a row at a time until the start date it shows begins with the text. */
    private static void dragTo(Dialog picker, int wheel, String date) {
        TextView start = picker.findViewById(R.id.tv_start_time);
        View view = picker.findViewById(wheel);
        // Comparing yyyy-MM-dd text as strings follows date order: a later start date drags by a
        // negative distance and an earlier one by a positive distance, each a tenth of the wheel's
        // height. The loop stops after 40 steps, and this method asserts nothing.
        for (int i = 0; i < 40 && !start.getText().toString().startsWith(date); i++) {
            BackendScreens.drag(view, (start.getText().toString().compareTo(date) > 0 ? -1 : 1) * view.getHeight() / 10f);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the date picker's wheels measure their rows with real font metrics
    public void financeShowsTheSettledTotalAndOpensADaysSettlement() throws Exception {
        // HomeManageFragment opens it with no extras; its first tab is the market's finance page
        FinanceReActivity activity = Robolectric.buildActivity(FinanceReActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FinanceReActivity.class)).setup().get();
        // the pending block (status 0) adds up the orders not settled yet, as 待结算账单 behind it does
        ScreenTestSupport.waitUntil(activity, () -> "24.1".equals(ScreenTestSupport.text(activity, R.id.settledTV)));
        assertEquals("共 1 单", ScreenTestSupport.text(activity, R.id.allTV));
        RecyclerView list = activity.findViewById(com.vallevan.baselib.R.id.recyclerView);
        ScreenTestSupport.waitUntil(activity, () -> backend.lastRequest("pay/orderTradeFlow/settledList") != null);
        JsonObject range = backend.lastRequest("pay/orderTradeFlow/settledList").json().getAsJsonObject();
        // substring(10) drops the ten-character date, leaving " 23:59:59", so the range ends at
        // the last second of its final day.
        assertEquals(" 23:59:59", range.get("endDate").getAsString().substring(10));

        // the list for 2024-05-02 alone holds that day only, picked on the start date and taken as the end too
        activity.findViewById(R.id.tv_filt_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Drag distances are based on the wheel's height, so the dialog must be laid out before
        // any dragging starts.
        ScreenTestSupport.waitUntil(activity, () -> picker.findViewById(com.vallevan.baselib.R.id.day).getHeight() > 0);
        // Year, then month, then day: each target prefix includes the parts before it, so the
        // coarser wheels must be right first.
        dragTo(picker, com.vallevan.baselib.R.id.year, "2024");
        dragTo(picker, com.vallevan.baselib.R.id.month, "2024-05");
        dragTo(picker, com.vallevan.baselib.R.id.day, "2024-05-02");
        picker.findViewById(R.id.fl_end_time).performClick();
        picker.findViewById(R.id.btn_sure).performClick();
        // The dialog's choice is applied once the adapter holds exactly the one settlement of that
        // day.
        ScreenTestSupport.waitUntil(activity, () -> ((FinanceAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals("2024/05/02", ScreenTestSupport.text(activity, R.id.tv_filt_time));
        awaitItems(list, 1);

        list.getLayoutManager().findViewByPosition(0).performClick();
        // getNextStartedActivity only returns the recorded intent; the target screen is then built
        // by hand from it.
        Intent settled = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettledActivity.class.getName(), settled.getComponent().getClassName());
        assertEquals("2024-05-02", settled.getStringExtra("SettleTime"));
        SettledActivity day = Robolectric.buildActivity(SettledActivity.class, settled).setup().get();
        // the header adds up the orders settled that day, the one its list holds
        ScreenTestSupport.waitUntil(day, () -> "36.8".equals(ScreenTestSupport.text(day, R.id.settledTV)));
        assertEquals("共 1 单", ScreenTestSupport.text(day, R.id.allTV));
        // The day's total is requested from midnight at the start of the picked day.
        assertEquals("2024-05-02 00:00:00", backend.lastRequest("pay/orderTradeFlow/settledDetailTotal").json().getAsJsonObject().get("startDate").getAsString());
        // 配送/自提订单 lists the one order of its type that its tab counts, not the other tabs' orders
        ScreenTestSupport.waitUntil(day, () -> day.findViewById(R.id.recycleView) != null
                && ((DistributionAdapter) ((RecyclerView) day.findViewById(R.id.recycleView)).getAdapter()).getData().size() == 1);

        // 待结算明细: the line that opens the pending amount's tip names it
        activity.findViewById(R.id.detailTV).performClick();
        // Tapping the detail line records an intent, which is then used to build the
        // pending-settlement screen.
        UnsettledActivity pending = Robolectric.buildActivity(UnsettledActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("待结算金额", ScreenTestSupport.text(pending, R.id.tv_settled_name));
    }

    @Test
    public void lifeCircleTabShowsTheCompletedOrdersOfThePickedDay() throws Exception {
        FinanceReActivity activity = Robolectric.buildActivity(FinanceReActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FinanceReActivity.class)).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // waitUntil lays the screen out on every pass, which lets the pager create the second
        // tab's page before its view is read.
        ScreenTestSupport.waitUntil(activity, () -> activity.fragments.get(1).getView() != null);
        View page = activity.fragments.get(1).getView();
        // 今天 asks for the day's statistics; its completed orders fill the 已完成 row
        page.findViewById(R.id.tv_today).performClick();
        // The completed-order amount is the last value to arrive, so waiting on it covers the
        // count asserted next.
        ScreenTestSupport.waitUntil(activity, () -> "¥10".equals(((TextView) page.findViewById(R.id.tv_overOrderAmountSum)).getText().toString()));
        assertEquals("已完成(共10单)", ((TextView) page.findViewById(R.id.tv_overOrderSum)).getText().toString());
        assertNotNull(backend.lastRequest("play/playVipAct/shop/statistics"));
    }

    @Test
    public void payAtStoreShowsTodayAndTheStoppedCodeWarningAndOpensTheCollections() throws Exception {
        // HomeManageFragment opens it with no extras
        PayAtStoreActivity activity = Robolectric.buildActivity(PayAtStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayAtStoreActivity.class)).setup().get();
        // Waiting on today's amount shows the day's summary has loaded before the count and
        // warning are read.
        ScreenTestSupport.waitUntil(activity, () -> "￥74.5".equals(ScreenTestSupport.text(activity, R.id.tv_today_money)));
        assertEquals("共2笔", ScreenTestSupport.text(activity, R.id.tv_pay_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_cash_code_close_warm).getVisibility());
        assertEquals("温馨提示：收款码已停用，您可前往“我的收款码”重新开通。", ScreenTestSupport.text(activity, R.id.tv_cash_code_close_warm));

        activity.findViewById(R.id.cl_collection_history).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("收款记录", next.getStringExtra("title"));

        // the third row, 规则说明, shows the rule image the server names
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // A fixed pause instead of a condition, giving the row list time to fill before position 2
        // is looked up.
        Thread.sleep(600);
        rows.getLayoutManager().findViewByPosition(2).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        LongImgShowActivity ruleScreen = Robolectric.buildActivity(LongImgShowActivity.class, rules).setup().get();
        ScreenTestSupport.waitUntil(ruleScreen, () -> backend.lastRequest("shop/shopReceiptCode/rule") != null);
        // One more looper pass after the rule request, so its reply is applied before the title
        // and the scroll view's height are checked.
        ScreenTestSupport.waitUntil(ruleScreen, () -> true);
        assertEquals("规则说明", ScreenTestSupport.text(ruleScreen, R.id.tool_title));
        assertFalse(ruleScreen.isFinishing());
        assertTrue(ruleScreen.findViewById(R.id.nested_scrollview).getHeight() > 0);
    }

    @Test
    public void withdrawalGoesToTheAccountPickedInTheChooser() throws Exception {
        DrawMoneyActivity bank = openWithdrawal();
        pickAccount(bank, R.id.layout_bank, "招商银行（1234）");
        assertEquals("需人工审核，预计1-7个工作日到账", ScreenTestSupport.text(bank, R.id.tv_tip));
        View bankImage = bank.findViewById(R.id.img_bank);
        // Being shown with a non-zero size means the bank's icon has really been laid out, not
        // merely set.
        assertTrue(bankImage.isShown() && bankImage.getWidth() > 0 && bankImage.getHeight() > 0);
        // the card has no branch yet: the first 提现 asks for it; after the reload the next 提现 still goes to the card
        bank.findViewById(R.id.tv_withdraw).performClick();
        ScreenTestSupport.waitUntil(bank, () -> ShadowDialog.getLatestDialog().findViewById(R.id.edit_branch) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_branch)).setText("深圳南山支行");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        // Two requests on the withdrawal path are the first read and the reload that follows the
        // saved branch.
        ScreenTestSupport.waitUntil(bank, () -> backend.requests().stream().filter(r -> r.path.equals(WITHDRAW)).count() == 2);
        // Then a further second of wall time passes, with the looper still pumped, before 提现 is
        // tapped again.
        long reloaded = System.currentTimeMillis() + 1000;
        ScreenTestSupport.waitUntil(bank, () -> System.currentTimeMillis() > reloaded);
        bank.findViewById(R.id.tv_withdraw).performClick();
        JsonObject sent = awaitWithdrawal(bank);
        // Type 1 goes with the bank card and its bankId; the second account option below sends
        // type 2.
        assertEquals(1, sent.get("type").getAsInt());
        assertEquals("b1", sent.get("bankId").getAsString());

        // WeChat asks for the real name first
        DrawMoneyActivity wechat = openWithdrawal();
        pickAccount(wechat, R.id.layout_wechat, "微信零钱");
        wechat.findViewById(R.id.tv_withdraw).performClick();
        ScreenTestSupport.waitUntil(wechat, () -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_input) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_input)).setText("张三");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(2, awaitWithdrawal(wechat).get("type").getAsInt());
    }

    @Test
    public void anAmountTypedBeforeTheWithdrawInfoArrivesIsTakenOnceItDoes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawMoneyActivity.class).putExtra("unwithdraw", 0);
        // Only create() runs before the amount is typed, so the text is already present when start
        // and resume begin loading the withdrawal info; the button must still be enabled once that
        // info arrives.
        ActivityController<DrawMoneyActivity> controller = Robolectric.buildActivity(DrawMoneyActivity.class, intent).create();
        DrawMoneyActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edt_withdraw_amount)).setText("20");
        controller.start().resume().visible();
        // A non-empty bank name shows that the withdrawal info has arrived.
        ScreenTestSupport.waitUntil(activity, () -> !ScreenTestSupport.text(activity, R.id.tv_bank_name).isEmpty());
        assertTrue(activity.findViewById(R.id.tv_withdraw).isEnabled());
    }

    /** WalletHomeActivity opens it with the unwithdrawn amount 0; 20 元 is typed. */
    private static DrawMoneyActivity openWithdrawal() throws InterruptedException {
        // The reset happens inside the helper because a single test opens two withdrawal screens;
        // without it, awaitWithdrawal could match the first screen's POST.
        backend.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawMoneyActivity.class).putExtra("unwithdraw", 0);
        DrawMoneyActivity activity = Robolectric.buildActivity(DrawMoneyActivity.class, intent).setup().get();
        ScreenTestSupport.waitUntil(activity, () -> !ScreenTestSupport.text(activity, R.id.tv_bank_name).isEmpty());
        ((EditText) activity.findViewById(R.id.edt_withdraw_amount)).setText("20");
        return activity;
    }

    /** Taps the account row, then an account in the chooser (it takes one pick each 2 s), until the row shows it. */
    private static void pickAccount(DrawMoneyActivity activity, int account, String shown) throws InterruptedException {
        // The two-second pause honours the chooser's one-pick-each-2-s rule, so the tap below is
        // not ignored.
        Thread.sleep(2000);
        activity.findViewById(R.id.layout_account).performClick();
        ScreenTestSupport.waitUntil(activity, () -> ShadowDialog.getLatestDialog().findViewById(account) != null);
        ShadowDialog.getLatestDialog().findViewById(account).performClick();
        ScreenTestSupport.waitUntil(activity, () -> shown.equals(ScreenTestSupport.text(activity, R.id.tv_bank_name)));
    }

    private static JsonObject awaitWithdrawal(DrawMoneyActivity activity) throws InterruptedException {
        // Only a POST counts, because other requests on the same path are made when the screen
        // loads or reloads the info.
        ScreenTestSupport.waitUntil(activity, () -> backend.requests().stream().anyMatch(r -> r.path.equals(WITHDRAW) && "POST".equals(r.method)));
        return backend.lastRequest(WITHDRAW).json().getAsJsonObject();
    }

    @Test
    public void collectionBillOpensWithItsPaidDetail() throws Exception {
        // PayAtStoreActivity opens the collection history with its title and type 0
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionHistoryActivity.class)
                .putExtra("title", "收款记录").putExtra("type", 0);
        CollectionHistoryActivity activity = Robolectric.buildActivity(CollectionHistoryActivity.class, intent).setup().get();
        ScreenTestSupport.waitUntil(activity, () -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            return list != null && list.getLayoutManager() != null && list.getLayoutManager().findViewByPosition(0) != null;
        });
        // The list request sends orderListType 1, even though the intent carries type 0.
        assertEquals(1, backend.lastRequest("shop/orderOffline/page").json().getAsJsonObject().get("orderListType").getAsInt());

        // the second bill: its own payer and amount
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(1).performClick();
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals("99002", bill.getStringExtra("orderId"));
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, bill).setup().get();
        ScreenTestSupport.waitUntil(detail, () -> "支付成功".equals(ScreenTestSupport.text(detail, R.id.tv_status)));
        assertEquals("账单详情", ScreenTestSupport.text(detail, R.id.tool_title));
        assertEquals("+16.5", ScreenTestSupport.text(detail, R.id.tv_bill_money));
        assertEquals("到店顾客B", ScreenTestSupport.text(detail, R.id.tv_pay_nikename));
        // The detail read carries the order id as a query parameter, not in a JSON body.
        assertEquals("99002", backend.lastRequest("shop/orderOffline/getDetail").query.get("orderId"));

        // 我要退款 › 确认退款: the reopened history counts the bill as refunded
        ((RecyclerView) detail.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(1).performClick();
        ScreenTestSupport.waitUntil(detail, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenTestSupport.waitUntil(detail, () -> backend.lastRequest("shop/orderOffline/refund") != null);
        // A new BillDetailActivity from the same intent reads the bill again, now showing the
        // refund reason.
        BillDetailActivity refunding = Robolectric.buildActivity(BillDetailActivity.class, bill).setup().get();
        ScreenTestSupport.waitUntil(refunding, () -> "未消费".equals(ScreenTestSupport.text(refunding, R.id.tv_refund_reason)));
        CollectionHistoryActivity again = Robolectric.buildActivity(CollectionHistoryActivity.class, intent).setup().get();
        // After the refund, 58 collected is the 74.5 dealt minus the 16.5 refunded.
        ScreenTestSupport.waitUntil(again, () -> "累计收入 ¥58".equals(ScreenTestSupport.text(again, R.id.tv_total_money)));
        assertEquals("74.5", ScreenTestSupport.text(again, R.id.tv_deal_money));
        assertEquals("58", ScreenTestSupport.text(again, R.id.tv_collected_money));
        assertEquals("16.5", ScreenTestSupport.text(again, R.id.tv_refunded_money));
    }

    @Test
    public void receiptCodeApplicationOpensTheCodeAfterTheSuccessDialog() throws Exception {
        // HomeManageFragment opens it with no extras when the owner's shop has no receipt code yet
        ApplyOpenCodeActivity activity = Robolectric.buildActivity(ApplyOpenCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyOpenCodeActivity.class)).setup().get();
        activity.findViewById(R.id.applyTV).performClick();
        ScreenTestSupport.waitUntil(activity, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialogDoTv) != null);
        assertNotNull(backend.lastRequest("shop/shopReceiptCode/create"));
        assertEquals("恭喜您已成功开通到店收款功能，快去查看我的收款码体验更多功能吧！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitleTv)).getText().toString());

        ShadowDialog.getLatestDialog().findViewById(R.id.dialogDoTv).performClick();
        assertEquals(MyCashCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
