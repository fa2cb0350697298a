/*
 * Robolectric tests that open order screens against the shared loopback backend, then check both
 * what each screen shows and the request it sent. Every test signs in first, builds its activity
 * or hosts its fragment, and waits with waitUntil for the asynchronous load before asserting. The
 * recorded request is read back with backend.lastRequest and its path, through the query map or
 * the parsed JSON body. The pick-up and hand-out tests go on to click through to a second request
 * and then wait for the reloaded list.
 */
package com.belbeto.store.home;

import static com.belbeto.store.BackendScreens.signIn;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.home.view.ActOrderDetail;
import com.belbeto.store.insurance.view.ActivityInsuranceList;
import com.belbeto.store.manage.view.DataAnalysisActivity;
import com.belbeto.store.manage.view.activity.TogetherOrderDetailActivity;
import com.belbeto.store.manage.view.activity.TogetherPickedOrderActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.delivery.fee.ui.TogetherOrderFragment;
import app.delivery.fee.ui.VarietyOrderFragment;
import backend.LoopbackBackend;

/** Order screens against the loopback backend: detail, group-together orders and their analysis, insurance. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    /**
     * Handle to the shared backend, set once for the class and read by the tests for the requests
     * they recorded.
     */
    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before any test in the class, so every test uses this same instance.
        backend = LoopbackBackend.shared();
    }

    private static Intent intent(Class<?> screen) {
        // Explicit intent from the test application to the given screen class; callers add the
        // extras the screen reads.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String text(android.app.Activity screen, int id) {
        // Casts to TextView, so the id must name a TextView in that screen; a missing id fails
        // with a null dereference rather than an assertion.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void orderDetailShowsTheOrderAndItsProducts() throws Exception {
        signIn();
        ActOrderDetail screen = Robolectric.buildActivity(ActOrderDetail.class,
                intent(ActOrderDetail.class).putExtra("orderId", "30001")).setup().get();

        // The detail arrives asynchronously, so the test waits for a non-empty status first;
        // asserting earlier would read the empty initial text.
        waitUntil(() -> text(screen, R.id.tv_status).length() > 0);
        assertEquals("订单待拣货", text(screen, R.id.tv_status));
        assertEquals("SN202401010001", text(screen, R.id.order_sn));
        assertEquals("王先生 13900000000", text(screen, R.id.name));
        // The product container gets one child per product row: two for order 30001, and one for
        // 30002 below.
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.order_affirm_ly)).getChildCount());
        // Shows that the orderId extra is passed on unchanged as the orderId query parameter.
        assertEquals("30001", backend.lastRequest("shop/order/getOrderDetail").query.get("orderId"));
        // another order's detail shows its own customer and products
        ActOrderDetail other = Robolectric.buildActivity(ActOrderDetail.class,
                intent(ActOrderDetail.class).putExtra("orderId", "30002")).setup().get();
        // Waits for this order's own number rather than for any text, so the assertions below read
        // the second order's data.
        waitUntil(() -> text(other, R.id.order_sn).equals("SN202401010002"));
        assertEquals("刘女士 13900000001", text(other, R.id.name));
        assertEquals(1, ((LinearLayout) other.findViewById(R.id.order_affirm_ly)).getChildCount());
        // an order whose row names a rider shows that rider and his phone
        ActOrderDetail delivered = Robolectric.buildActivity(ActOrderDetail.class,
                intent(ActOrderDetail.class).putExtra("orderId", "30003")).setup().get();
        waitUntil(() -> text(delivered, R.id.order_sn).equals("SN202401010003"));
        // The delivery line joins the rider's name and phone with a single space.
        assertEquals("王师傅 13700000003", text(delivered, R.id.delivery));
    }

    @Test
    public void groupOrderDetailCountsItsTabsAndListsTheMembers() throws Exception {
        signIn();
        // mainId selects the group and pinResult 10 marks it as finished; the tab count below
        // depends on that extra.
        TogetherOrderDetailActivity screen = Robolectric.buildActivity(TogetherOrderDetailActivity.class,
                intent(TogetherOrderDetailActivity.class).putExtra("mainId", "40001").putExtra("pinResult", 10)).setup().get();

        // a finished group: four tabs, from 待拣货 (status 2) on
        assertEquals(4, ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabCount());
        // The tab count is checked before any wait, so the tabs must be built from the extras
        // during setup; only the header text loads later.
        waitUntil(() -> text(screen, R.id.tvTopEndInfo).length() > 0);
        assertEquals("#7", text(screen, R.id.tvTopEndInfo));
        assertEquals("三人团 牛肉面", text(screen, R.id.goodName));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // The adapter can still be null before the first load, so the null check comes before the
        // item count.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("40001", backend.lastRequest("shop/orderPinMain/orderDetail").query.get("pinMainId"));
        // tabStatus 2 is the status of the first of the four tabs, the one selected on opening.
        assertEquals("2", backend.lastRequest("shop/orderPinMain/orderDetail").query.get("tabStatus"));
    }

    /**
     * Fails unless the view is actually on screen after a real layout pass.
     */
    private static void assertShown(View view) {
        View root = view.getRootView();
        // Robolectric does not lay views out on its own, so the whole window root is measured
        // exactly at a 1080 by 1920 screen; without this, widths and heights stay 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // isShown also requires every ancestor to be visible, and the size check excludes views
        // that are visible but collapsed to nothing.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void groupOrderToPickOpensItsPickListWhosePickButtonSendsTheOrders() throws Exception {
        signIn();
        // A bare AppCompatActivity is enough to host the fragment; commitNow attaches it
        // synchronously, and the idle call runs the work it posted to the main looper.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TogetherOrderFragment page = TogetherOrderFragment.newInstance("2", "HomeTogetherOrder");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.recycleView);
        // getAdapter is not null-checked here, so the fragment must set its adapter while its view
        // is being created.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertShown(list);
        // The view holder exists only after the layout that assertShown performed just above.
        View pick = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picking);
        assertShown(pick);
        pick.performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // pick-list screen from that intent itself.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("40001", opened.getStringExtra("pinMainId"));

        TogetherPickedOrderActivity picked = Robolectric.buildActivity(TogetherPickedOrderActivity.class, opened).setup().get();
        // Reads the screen's adapter field directly: the two member orders of group 40001.
        waitUntil(() -> picked.orderAdapter.getData().size() == 2);
        View pickUp = picked.findViewById(R.id.tvJianHuo);
        assertShown(pickUp);
        pickUp.performClick();
        // The pack request is sent asynchronously after the click, so the test waits for it before
        // reading its body.
        waitUntil(() -> backend.lastRequest("shop/orderPin/pack") != null);
        JsonObject sent = backend.lastRequest("shop/orderPin/pack").json().getAsJsonObject();
        assertEquals("40001", sent.get("pinMainId").getAsString());
        // Both listed orders are sent, which matches the two entries in the adapter.
        assertEquals(2, sent.getAsJsonArray("orderIdList").size());
        // the pick list read again has no order left to pick
        waitUntil(() -> picked.orderAdapter.getData().isEmpty());
    }

    @Test
    public void groupOrderAnalysisShowsTodaysFigures() throws Exception {
        signIn();
        DataAnalysisActivity screen = Robolectric.buildActivity(DataAnalysisActivity.class).setup().get();

        // The figures load asynchronously; the total order count is the first to be checked.
        waitUntil(() -> text(screen, R.id.tvOverViewAll).length() > 0);
        assertEquals("12", text(screen, R.id.tvOverViewAll));
        assertEquals("216", text(screen, R.id.tvFinishTradeAmount));
        assertEquals("30", text(screen, R.id.tvOverViewRefundAmount));
        // The analysis request body carries the shop id and a range covering one day.
        JsonObject sent = backend.lastRequest("shop/orderPinMain/manage/analysis").json().getAsJsonObject();
        assertEquals("20001", sent.get("shopId").getAsString());
        // Only the time parts are checked, because the date part comes from the day the test runs,
        // from 00:00:00 to 23:59:59.
        assertTrue(sent.get("startTime").getAsString().endsWith(" 00:00:00"));
        assertTrue(sent.get("endTime").getAsString().endsWith(" 23:59:59"));
    }

    @Test
    public void varietyPickUpOrdersAreListedAndHandedOut() throws Exception {
        signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Status 1 is passed to the fragment, and the page request must send it as orderStatus.
        VarietyOrderFragment page = VarietyOrderFragment.newInstance("1", "varietyOrder");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.recycleView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", backend.lastRequest("play/varietyOrder/page").json().getAsJsonObject().get("orderStatus").getAsString());
        // The list is laid out directly so that view holders exist for the row lookups below.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the second order, 70002, which is still waiting for pick-up.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("待自提", ((TextView) row.findViewById(R.id.tvOrderStatus)).getText().toString());
        row.findViewById(R.id.btnSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation dialog is added to the fragment's child manager, not to the activity's,
        // and it is the only fragment there.
        DialogFragment confirm = (DialogFragment) page.getChildFragmentManager().getFragments().get(0);
        confirm.requireDialog().findViewById(R.id.btn_right).performClick();

        waitUntil(() -> backend.lastRequest("play/varietyOrder/confirmPickUp") != null);
        // The hand-out request names the order of the clicked row as the orderId query parameter.
        assertEquals("70002", backend.lastRequest("play/varietyOrder/confirmPickUp").query.get("orderId"));
        // the list read again: the order handed out has no button left
        waitUntil(() -> {
            // Layout is repeated on every check because the reloaded data rebinds the rows, and
            // the holder at position 1 must exist for the lookup.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnSure).getVisibility() == View.GONE;
        });
    }

    @Test
    public void insurancePolicyListsTheInsuredRiders() throws Exception {
        signIn();
        // The insurance list loads its policy as soon as the screen is set up.
        ActivityInsuranceList screen = Robolectric.buildActivity(ActivityInsuranceList.class).setup().get();

        RecyclerView list = screen.findViewById(R.id.recycleView);
        // the policy head, the two riders and the hotline foot
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // Layout is needed before list.findViewById can reach the row views; it returns the first
        // match among the bound rows.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("骑手意外险", ((TextView) list.findViewById(R.id.insuranceName)).getText().toString());
        // The number of insured riders is shown with the 人 suffix: two here, which matches the two
        // rider rows.
        assertEquals("2人", ((TextView) list.findViewById(R.id.insurance_shop_num)).getText().toString());
        assertEquals("李骑士", ((TextView) list.findViewById(R.id.delivery_name)).getText().toString());
        assertEquals("24小时理赔热线：4000000001", ((TextView) list.findViewById(R.id.phone)).getText().toString());
    }
}
