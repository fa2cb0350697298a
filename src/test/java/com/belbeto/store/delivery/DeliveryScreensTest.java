/*
 * Exercises the delivery screens, the delivery fee settings and the rider invite screens against
 * the loopback backend, which is reset before every test. Each screen is built directly with the
 * intent its callers use. Data that is not there by default is first written through
 * BackendScreens.storeInBackend. Tests wait for a figure or row that the backend's answer fills,
 * then act through clicks, window-level taps or dialog buttons. Finally they read the last request
 * of a route to check the JSON body or query the screen sent. Helpers locate views placed at run
 * time: the first fee range bound, the first withdrawal row, fragments by class and the card a
 * banner shows.
 */
package com.belbeto.store.delivery;

import static com.belbeto.store.wallet.ScreenTestSupport.lastToast;
import static com.belbeto.store.wallet.ScreenTestSupport.text;
import static com.belbeto.store.wallet.ScreenTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import com.belbeto.store.BackendScreens;
import com.belbeto.store.R;
import com.belbeto.store.invite.InviteThreeActivity;
import com.youth.banner.Banner;
import com.belbeto.store.invitedelivery.InviteDeliveryManActivity;
import com.belbeto.store.invitedelivery.WithdrawIncomeHelpActivity;
import com.belbeto.store.wallet.WalletHomeActivity;

import app.account.AppSession;
import com.belbeto.store.manage.entity.ShopInfo;

import com.belbeto.store.manage.view.activity.DeliveryManageActivity;
import com.belbeto.store.manage.view.activity.SetDeliveryFeeActivity;

import app.delivery.fee.ui.StaffDeliveryFeeFragment;
import app.dialog2.TimePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.LoopbackBackend;

/** Delivery screens and invite gifts against the loopback backend. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryScreensTest {

    /**
     * Paths are matched whole by lastRequest, while the other checks below match only path
     * endings.
     */
    private static final String AUDIT = "shop/delivery/deliverymanAudit";
    private static final String SAVE_FEE = "shop/orderDelivery/saveOrderDelivery";
    private static final String INVITE = "shop/martChangeInvitation/invite";
    /**
     * Set and reset before each test.
     */
    private LoopbackBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
        backend.reset();
    }

    private SetDeliveryFeeActivity openFeeScreen() throws InterruptedException {
        // DeliveryHomeActivity opens it with no extras: the order fee tab first
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetDeliveryFeeActivity.class);
        SetDeliveryFeeActivity activity = Robolectric.buildActivity(SetDeliveryFeeActivity.class, intent).setup().get();
        // The first range bound reads 30 only after the fee settings have loaded, so callers start
        // from known values.
        waitUntil(activity, () -> firstRangeBound(activity) != null && "30".equals(firstRangeBound(activity).getText().toString()));
        return activity;
    }

    /** The upper bound field of the first default fee range. */
    private static EditText firstRangeBound(SetDeliveryFeeActivity activity) {
        // Null while the range view is absent, which lets the waits poll this before the layout
        // exists.
        View range = activity.findViewById(R.id.view_pay_range_default1);
        return range == null ? null : range.findViewById(R.id.edt_range_right);
    }

    @Test
    public void pendingDeliveryManIsSignedAfterTheTwoConfirmations() throws Exception {
        // DeliveryHomeActivity opens the staff list with no extras; tab 0 lists the staff waiting to sign
        DeliveryManListActivity activity = Robolectric.buildActivity(DeliveryManListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryManListActivity.class)).setup().get();
        waitUntil(activity, () -> {
            RecyclerView list = activity.findViewById(R.id.recycleView);
            // Two pending staff rows are expected, and the first must be laid out before its views
            // are read.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                    && list.getLayoutManager().findViewByPosition(0) != null;
        });
        View firstRow = ((RecyclerView) activity.findViewById(R.id.recycleView)).getLayoutManager().findViewByPosition(0);
        assertEquals("王师傅", ((TextView) firstRow.findViewById(R.id.tv_name)).getText().toString());

        // tap dispatches through the window, so the audit button must be shown, measured and on
        // top.
        tap(firstRow.findViewById(R.id.tv_audit));
        waitUntil(activity, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_approve) != null);
        // Approving in the first dialog leads to a second dialog; only its btn_right confirmation
        // sends the audit.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_approve));
        waitUntil(activity, () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

        waitUntil(activity, () -> backend.lastRequest(AUDIT) != null);
        JsonObject sent = backend.lastRequest(AUDIT).json().getAsJsonObject();
        // Signing is sent as signCheckStatus 11 together with the row's deliveryShopSignId, s1.
        assertEquals(11, sent.get("signCheckStatus").getAsInt());
        assertEquals("s1", sent.get("deliveryShopSignId").getAsString());
    }

    @Test
    public void deliveryOrdersAskForThisMonthAndShowItsFeeTotalAndOrders() throws Exception {
        // An extra order, DO1 with status 106 and fee 350, is stored before the screen opens.
        BackendScreens.storeInBackend("shop/order/saveShopDeliveryOrder", "{\"orderSn\":\"DO1\",\"orderStatus\":106,\"deliveryFee\":\"350\"}");
        DeliveryOrderActivity activity = Robolectric.buildActivity(DeliveryOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryOrderActivity.class)).setup().get();
        waitUntil(activity, () -> "¥1234.56".equals(text(activity, R.id.tv_amount)));
        // The fee total and the page request both carry the current month formatted as yyyy-MM,
        // and the list starts at page 1.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertEquals(month, backend.lastRequest("shop/order/totalShopDeliveryFee").json().getAsJsonObject().get("queryTime").getAsString());
        waitUntil(activity, () -> backend.lastRequest("shop/order/queryShopDeliveryOrderPage") != null);
        JsonObject page = backend.lastRequest("shop/order/queryShopDeliveryOrderPage").json().getAsJsonObject();
        assertEquals(month, page.get("queryTime").getAsString());
        assertEquals(1, page.get("pageNum").getAsInt());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the stored order follows the month's other orders
        waitUntil(activity, () -> {
            // Only attached children are checked; a row matches when its tv_order_num shows
            // exactly the prefixed order number.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView number = list.getChildAt(i).findViewById(R.id.tv_order_num);
                if (number != null && "订单号：DO1".contentEquals(number.getText())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void copyingADeliveryOrderPutsItsNumberOnTheClipboard() throws Exception {
        BackendScreens.storeInBackend("shop/order/saveShopDeliveryOrder", "{\"orderSn\":\"DO1\",\"orderStatus\":106,\"deliveryFee\":\"350\"}");
        DeliveryOrderActivity activity = Robolectric.buildActivity(DeliveryOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryOrderActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A one-element array lets the lambda hand the matching row out.
        View[] row = new View[1];
        waitUntil(activity, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView number = list.getChildAt(i).findViewById(R.id.tv_order_num);
                if (number != null && "订单号：DO1".contentEquals(number.getText())) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // The copy puts the bare order number on the clipboard, without the prefix shown in the
        // row.
        row[0].findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DO1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void oldManageTabsDeliveryScreenShowsItsStatistics() throws Exception {
        // ManageFragment opens it with no extras
        DeliveryManageActivity activity = Robolectric.buildActivity(DeliveryManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryManageActivity.class)).setup().get();
        // the screen's figure (the staff rows carry views of the same id)
        ArrayList<View> shown = new ArrayList<>();
        waitUntil(activity, () -> {
            // findViewsWithText matches text case-insensitively by containment and appends on
            // every poll; duplicates do no harm, because anyMatch still demands the figure's id
            // and the exact text 5.
            activity.getWindow().getDecorView().findViewsWithText(shown, "5", View.FIND_VIEWS_WITH_TEXT);
            return shown.stream().anyMatch(v -> v.getId() == R.id.tv_delivery_num && "5".equals(((TextView) v).getText().toString()));
        });
    }

    private InviteDeliveryManActivity openInviteStaff() throws InterruptedException {
        // InviteThreeActivity opens it through start(context, couponPlanId)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteDeliveryManActivity.class).putExtra("couponPlanId", "cp1");
        InviteDeliveryManActivity activity = Robolectric.buildActivity(InviteDeliveryManActivity.class, intent).setup().get();
        waitUntil(activity, () -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // Position 1 being laid out means at least two records are on the list.
            return list.getLayoutManager().findViewByPosition(1) != null;
        });
        return activity;
    }

    @Test
    public void inviteStaffShowsThePlanAndItsRecordsAndOpensTheWallet() throws Exception {
        // A ShopInfo with default fields; with these defaults, tv_my_coupon opens the wallet.
        AppSession.getInstance().setShopInfo(new ShopInfo());
        InviteDeliveryManActivity activity = openInviteStaff();
        assertEquals("cp1", backend.lastRequest("shop/couponPlan/deliveryPlanInfo").json().getAsJsonObject().get("couponPlanId").getAsString());
        assertEquals("已邀请骑手3位 获得奖励10元", text(activity, R.id.tv_tips2));
        assertEquals("对方可获3元", text(activity, R.id.tv_money));
        assertEquals("邀请骑士有礼", text(activity, R.id.tool_title));
        // the records are asked with the plan's award type, coupon price and order target
        JsonObject records = backend.lastRequest("shop/couponInviteDeliveryRela/planInviteRecord").json().getAsJsonObject();
        // The records are asked for with award type 0, coupon price 500 and an order target of 10;
        // a row then shows progress as done over target, 3/10.
        assertEquals(0, records.get("awardType").getAsInt());
        assertEquals(500, records.get("couponPrice").getAsInt());
        assertEquals(10, records.get("inviteDeliveryOrderNumber").getAsInt());
        View first = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(0);
        assertEquals("李骑士", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("3/10单", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());

        activity.findViewById(R.id.tv_my_coupon).performClick();
        assertEquals(WalletHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeManagerGetsTheRewardRuleInsteadOfTheWallet() throws Exception {
        ShopInfo manager = new ShopInfo();
        // userType 2 gets the rule dialog from the same button, and no activity is started.
        manager.setUserType(2);
        AppSession.getInstance().setShopInfo(manager);
        InviteDeliveryManActivity activity = openInviteStaff();
        activity.findViewById(R.id.tv_my_coupon).performClick();
        waitUntil(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        assertEquals("规则说明", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inviteRulesShowTheRulesTheInviteScreenHandsOn() {
        // InviteDeliveryManActivity and InviteThreeActivity open it through startWithTitle with the plan's rules
        String rules = "<p>每邀请1位骑士完成首单，奖励5元</p>";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawIncomeHelpActivity.class)
                .putExtra("title", "活动规则").putExtra("data", rules);
        WithdrawIncomeHelpActivity activity = Robolectric.buildActivity(WithdrawIncomeHelpActivity.class, intent).setup().get();
        assertEquals("活动规则", text(activity, R.id.tool_title));
        WebView web = activity.findViewById(R.id.web_view);
        // The rules HTML reaches the WebView unchanged through loadDataWithBaseURL.
        assertEquals(rules, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /** The staff withdrawals waiting for the platform's audit: tab 0 of DeliveryWithdrawActivity's platform page. */
    private DeliveryWithdrawActivity openPlatformAudits() throws InterruptedException {
        // DeliveryHomeActivity and DeliveryOrderDetailctivity open it with no extras
        DeliveryWithdrawActivity host = Robolectric.buildActivity(DeliveryWithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryWithdrawActivity.class)).setup().get();
        // A row's pass button exists only once the first tab's list has rows.
        waitUntil(host, () -> host.findViewById(R.id.tv_audit_pass) != null);
        return host;
    }

    private static View firstWithdrawal(AppCompatActivity host) {
        View view = host.findViewById(R.id.tv_audit_pass);
        // Climbs from the first tv_audit_pass up to the view whose parent is the RecyclerView,
        // which is the root of that row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private LoopbackBackend.Request auditSent() {
        // reduce keeps the last matching request, or gives null when the audit was never sent.
        return backend.requests().stream().filter(r -> r.path.endsWith("shopDeliveryFund/audit")).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void staffWithdrawalPassesAfterTheConfirmation() throws Exception {
        AppCompatActivity host = openPlatformAudits();
        // type 1 first: pending, withdrawn and remaining amounts
        assertEquals("50.00", text(host, R.id.tv_balance));
        assertEquals("300.00", text(host, R.id.tv_balance_auditing));
        // The first withdrawal page request asks for status AUDIT.
        assertEquals("AUDIT", backend.requests().stream().filter(r -> r.path.endsWith("pageWithdrawCheck")).findFirst()
                .get().json().getAsJsonObject().get("status").getAsString());
        assertEquals("王师傅", ((TextView) firstWithdrawal(host).findViewById(R.id.tv_name)).getText().toString());

        firstWithdrawal(host).findViewById(R.id.tv_audit_pass).performClick();
        waitUntil(host, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null);
        // Confirming with btn_right sends PASS together with the row's id, w1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitUntil(host, () -> auditSent() != null);
        JsonObject sent = auditSent().json().getAsJsonObject();
        assertEquals("PASS", sent.get("audit").getAsString());
        assertEquals("w1", sent.get("id").getAsString());
    }

    @Test
    public void merchantPaidWithdrawalPassesAfterTheConfirmation() throws Exception {
        AppCompatActivity host = openPlatformAudits();
        // the 商户打款 tab: the pending withdrawals the shop pays itself
        ViewGroup column = (ViewGroup) host.findViewById(R.id.view_pager2).getParent();
        ((TabLayout) column.getChildAt(column.getChildCount() - 1)).getTabAt(1).select();
        // tap asserts that its view is shown, so the wait also needs the approve button found by
        // id to be shown.
        waitUntil(host, () -> host.findViewById(R.id.btn_approve) != null && host.findViewById(R.id.btn_approve).isShown());
        tap(host.findViewById(R.id.btn_approve));
        waitUntil(host, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitUntil(host, () -> backend.lastRequest("shop/shopDeliveryFund/updateCheckStatus") != null);
        LoopbackBackend.Request sent = backend.lastRequest("shop/shopDeliveryFund/updateCheckStatus");
        // This route takes checkStatus 2 and id f1 in the query string, not in a JSON body.
        assertEquals("2", sent.query.get("checkStatus"));
        assertEquals("f1", sent.query.get("id"));
    }

    /** A finger's tap at the middle of a shown view, dispatched through its window: whatever lies on top there takes it. */
    private static void tap(View view) {
        // A hidden or unmeasured view would put the touch in the wrong place, so tap fails at
        // once.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the centre are the location plus half the size; for example, a 200
        // by 80 view at (10, 500) is tapped at (110, 540).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and then UP at the same point, 50 ms apart, are handled by the receiving view as a
        // click.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void rejectingWithoutAReasonShowsTheMessageAndSendsNothing() throws Exception {
        AppCompatActivity host = openPlatformAudits();
        // Reject opens the reason dialog, whose commit is then tapped with the reason left empty.
        firstWithdrawal(host).findViewById(R.id.tv_overrule).performClick();
        waitUntil(host, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit_reason) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit_reason));
        waitUntil(host, () -> true);
        // An empty reason gives only a toast, and no audit request is sent.
        assertEquals("驳回理由不能为空", lastToast());
        assertNull(auditSent());
    }

    @Test
    public void orderFeeSavedShowsWhenTheScreenOpensAgain() throws Exception {
        SetDeliveryFeeActivity first = openFeeScreen();
        // The lowest price is shown in yuan and sent in fen: 12.5 typed becomes sendOutPrice 1250,
        // that is 12.5 × 100.
        assertEquals("10", text(first, R.id.edt_lowest_price_title));
        ((EditText) first.findViewById(R.id.edt_lowest_price_title)).setText("12.5");
        first.findViewById(com.vallevan.baselib.R.id.btn_commit).performClick();
        waitUntil(first, () -> backend.lastRequest(SAVE_FEE) != null);
        assertEquals(1250, backend.lastRequest(SAVE_FEE).json().getAsJsonObject().get("sendOutPrice").getAsInt());

        SetDeliveryFeeActivity again = openFeeScreen();
        // A freshly opened screen must show the 12.5 saved by the first one.
        waitUntil(again, () -> "12.5".equals(text(again, R.id.edt_lowest_price_title)));
    }

    @Test
    public void staffFeeTabSavesThePerOrderFeeTyped() throws Exception {
        // HomeFragment and MessageActivity open the staff tab with pos 1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetDeliveryFeeActivity.class).putExtra("pos", 1);
        SetDeliveryFeeActivity activity = Robolectric.buildActivity(SetDeliveryFeeActivity.class, intent).setup().get();
        // pos 1 opens the staff tab; its fragment's view is found by class once the per-order fee
        // shows 5.00.
        waitUntil(activity, () -> staffFee(activity) != null && "5.00".equals(((EditText) staffFee(activity).findViewById(R.id.edt_intro_fee_per_order)).getText().toString()));
        View staff = staffFee(activity);
        ((EditText) staff.findViewById(R.id.edt_intro_fee_per_order)).setText("6");
        View save = staff.findViewById(com.vallevan.baselib.R.id.btn_commit);
        assertTrue(save.isShown() && save.getHeight() > 0);
        save.performClick();
        waitUntil(activity, () -> backend.lastRequest("shop/shopSend/saveShopSend") != null);
        JsonObject sent = backend.lastRequest("shop/shopSend/saveShopSend").json().getAsJsonObject();
        assertEquals(0, sent.get("setingType").getAsInt());
        // The typed 6 is sent as freightPrice 600, together with setingType 0 and orderMax 3.
        assertEquals(600, sent.get("freightPrice").getAsInt());
        assertEquals(3, sent.get("orderMax").getAsInt());
    }

    @Test
    public void nightTimePickerKeepsItsTimesWhenTheScreenIsRebuilt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetDeliveryFeeActivity.class);
        ActivityController<SetDeliveryFeeActivity> controller = Robolectric.buildActivity(SetDeliveryFeeActivity.class, intent).setup();
        SetDeliveryFeeActivity activity = controller.get();
        // The night start time shows 22:00 once the settings have loaded; clicking it opens the
        // TimePickerDialog fragment.
        waitUntil(activity, () -> "22:00".equals(text(activity, R.id.edt_start_time)));
        activity.findViewById(R.id.edt_start_time).performClick();
        waitUntil(activity, () -> timePicker(activity) != null);
        // a rotation rebuilds the screen with the picker open
        controller.recreate();
        SetDeliveryFeeActivity rebuilt = controller.get();
        // The wait also needs endMinView, since the restored picker's wheels may still be null
        // right after the rebuild.
        waitUntil(rebuilt, () -> timePicker(rebuilt) != null && timePicker(rebuilt).endMinView != null);
        // The start hour wheel stays on index 22 and the end minute wheel on 59 across the
        // rebuild.
        assertEquals(22, timePicker(rebuilt).startHourView.getCurrentItem());
        assertEquals(59, timePicker(rebuilt).endMinView.getCurrentItem());
    }

    private static TimePickerDialog timePicker(SetDeliveryFeeActivity activity) {
        // Null until the picker fragment has been added.
        return (TimePickerDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TimePickerDialog).findFirst().orElse(null);
    }

    private static View staffFee(SetDeliveryFeeActivity activity) {
        // Fragments without a view are skipped, so this stays null until the staff fragment is
        // created.
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof StaffDeliveryFeeFragment)
                .map(f -> f.getView()).filter(v -> v != null).findFirst().orElse(null);
    }

    @Test
    public void recommendedRidersAreInvitedOneOrAll() throws Exception {
        // DeliveryManListActivity opens it with no extras
        DeliveryRecommendActivity activity = Robolectric.buildActivity(DeliveryRecommendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryRecommendActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(activity, () -> list.getLayoutManager().findViewByPosition(1) != null);
        View rowCheck = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.itsv_check);
        assertTrue(rowCheck.isShown() && rowCheck.getWidth() > 0 && rowCheck.getHeight() > 0);
        // Ticking only the first row makes the invite carry just that row's id, inv1.
        rowCheck.performClick();
        activity.findViewById(R.id.tv_sure).performClick();
        waitUntil(activity, () -> backend.lastRequest(INVITE) != null);
        assertEquals("[\"inv1\"]", backend.lastRequest(INVITE).json().getAsJsonObject().get("ids").toString());

        // The invite makes the list load a second time; the wait needs that second pageList
        // request and laid-out rows before select-all is used.
        waitUntil(activity, () -> backend.requests().stream().filter(r -> r.path.endsWith("martChangeInvitation/pageList")).count() == 2
                && list.getLayoutManager().findViewByPosition(1) != null);
        View all = activity.findViewById(R.id.itsv_check);
        assertTrue(all.isShown() && all.getHeight() > 0);
        all.performClick();
        Thread.sleep(600);
        activity.findViewById(R.id.tv_sure).performClick();
        // Select-all sends the ids of both rows.
        waitUntil(activity, () -> backend.lastRequest(INVITE).json().getAsJsonObject().get("ids").getAsJsonArray().size() == 2);
    }

    @Test
    public void blankRangeBoundShowsTheMessageAndSendsNothing() throws Exception {
        SetDeliveryFeeActivity activity = openFeeScreen();
        // A blank upper bound on the first range blocks the save: a toast appears and no fee
        // request is sent.
        firstRangeBound(activity).setText("");
        activity.findViewById(com.vallevan.baselib.R.id.btn_commit).performClick();
        waitUntil(activity, () -> true);
        assertEquals("订单实付金额不可为空", lastToast());
        assertNull(backend.lastRequest(SAVE_FEE));
    }

    @Test
    public void customizedFeeIsPickedByItsLabelAndSavedWithItsNightSettings() throws Exception {
        SetDeliveryFeeActivity activity = openFeeScreen();
        // Tapped rather than clicked, so the touch goes to whatever view covers that label.
        tap(activity.findViewById(R.id.tv_customize));
        // the type's own ranges are loaded again
        waitUntil(activity, () -> backend.requests().stream().filter(r -> r.path.endsWith("getOrderDeliveryByShopId")).count() == 2
                && activity.findViewById(R.id.view_pay_range4).isShown() && "23:59".equals(text(activity, R.id.edt_end_time)));
        tap(activity.findViewById(com.vallevan.baselib.R.id.btn_commit));
        waitUntil(activity, () -> backend.lastRequest(SAVE_FEE) != null);
        JsonObject sent = backend.lastRequest(SAVE_FEE).json().getAsJsonObject();
        // Saved as deliverySettingType 1, with four base ranges and the night end time inside
        // overParam.
        assertEquals(1, sent.get("deliverySettingType").getAsInt());
        assertEquals(4, sent.get("baseParamList").getAsJsonArray().size());
        assertEquals("23:59", sent.getAsJsonObject("overParam").get("nightEndTime").getAsString());
    }

    @Test
    public void deliveryOverviewShowsItsTotalsAndOpensAStaffMembersOrders() throws Exception {
        // HomeManageFragment opens it with no extras
        DeliveryHomeActivity activity = Robolectric.buildActivity(DeliveryHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryHomeActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Five staff and a laid-out second row mean that both the totals and the list have loaded.
        waitUntil(activity, () -> "5".equals(text(activity, R.id.tv_delivery_man)) && list.getLayoutManager().findViewByPosition(1) != null);
        assertEquals("3456.00", text(activity, R.id.tv_delivery_fee));
        // The withdrawal count is shown capped, as 99+.
        assertEquals("99+", text(activity, R.id.tv_delivery_withdraw_num));
        assertEquals(1, backend.lastRequest("shop/delivery/getDeliveryFeeList").json().getAsJsonObject().get("pageNum").getAsInt());

        // Clicking the second row opens the staff member's order detail with d1 as the id extra.
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeliveryOrderDetailctivity.class.getName(), next.getComponent().getClassName());
        assertEquals("d1", next.getStringExtra("id"));
    }

    @Test
    public void staffMembersOrdersShowTheirTotalsAndAskForTheirOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryOrderDetailctivity.class).putExtra("id", "d1");
        DeliveryOrderDetailctivity activity = Robolectric.buildActivity(DeliveryOrderDetailctivity.class, intent).setup().get();
        // The name and the order request are awaited together; the request carries deliveryId d1
        // taken from the intent.
        waitUntil(activity, () -> "王师傅".equals(text(activity, R.id.tv_name)) && backend.lastRequest("shop/delivery/getDeliveryOrderList") != null);
        assertEquals("240.00", text(activity, R.id.tv_total_fee));
        assertEquals("该骑士发起1条提现申请，是否前往处理", text(activity, R.id.tv_top_tip));
        JsonObject orders = backend.lastRequest("shop/delivery/getDeliveryOrderList").json().getAsJsonObject();
        assertEquals("d1", orders.get("deliveryId").getAsString());
        // The delivery count is filled on its own, so it needs a wait of its own.
        waitUntil(activity, () -> "累计配送：80单".equals(text(activity, R.id.tv_total_distribution_num)));

        activity.findViewById(R.id.tv_top_tip_do).performClick();
        assertEquals(DeliveryWithdrawActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteGiftsOpenTheDeliveryCardsDetailWithItsPlan() throws Exception {
        AppSession.getInstance().setShopInfo(new ShopInfo());
        // HomeManageFragment opens it through startFromContext, with no extras
        InviteThreeActivity activity = Robolectric.buildActivity(InviteThreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteThreeActivity.class)).setup().get();
        Banner banner = activity.findViewById(R.id.banner);
        // Waits for three cards; getRealCount counts the banner's cards without its loop copies.
        waitUntil(activity, () -> banner.getRealCount() == 3);
        assertEquals("邀请有礼", text(activity, R.id.tool_title));
        // two swipes on: the delivery card
        int target = banner.getCurrentItem() + 2;
        banner.setCurrentItem(target);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        waitUntil(activity, () -> {
            // Each poll moves looper time on by 50 ms so the smooth scroll can finish; it stops
            // once scrolling is idle and the target page is laid out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return banner.getViewPager2().getScrollState() == ViewPager2.SCROLL_STATE_IDLE
                    && pages.getLayoutManager().findViewByPosition(target) != null;
        });
        // Read at the banner's current item, which by now should be the target page.
        View card = pages.getLayoutManager().findViewByPosition(banner.getCurrentItem());
        assertEquals("成功邀请", ((TextView) card.findViewById(R.id.tv_cgyq)).getText().toString());

        // the card's 明细 loads the delivery plan's figures
        View planDetail = card.findViewById(R.id.invite_btn_detail);
        assertTrue(planDetail.isShown() && planDetail.getHeight() > 0);
        planDetail.performClick();
        waitUntil(activity, () -> backend.lastRequest("shop/couponPlan/deliveryPlanInfo") != null);
        assertEquals("cp1", backend.lastRequest("shop/couponPlan/deliveryPlanInfo").json().getAsJsonObject().get("couponPlanId").getAsString());
        // the card then shows the plan's award (1000 fen), its invited and its finished riders
        waitUntil(activity, () -> "10".equals(cardFigure(banner, R.id.amount_ydz)));
        assertEquals("3", cardFigure(banner, R.id.amount_jxz));
        assertEquals("1", cardFigure(banner, R.id.amount_cgyq));

        // btn_detail opens the invite staff screen with the plan id passed as couponPlanId.
        card.findViewById(R.id.btn_detail).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteDeliveryManActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cp1", next.getStringExtra("couponPlanId"));
    }

    /** A figure of the card the banner shows. */
    private static String cardFigure(Banner banner, int id) {
        // The current card is looked up afresh on every call; null while it is not laid out.
        View card = ((RecyclerView) banner.getViewPager2().getChildAt(0)).getLayoutManager().findViewByPosition(banner.getCurrentItem());
        return card == null ? null : ((TextView) card.findViewById(id)).getText().toString();
    }
}
