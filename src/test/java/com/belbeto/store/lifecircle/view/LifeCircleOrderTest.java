/*
 * Checks the life-circle order and settlement screens against the shared loopback backend, reset
 * at the start of each test. The order list is awaited until its statistics request was sent and
 * its adapter holds two orders; then its tab counts are read. Tapping the first row must start the
 * detail screen, whose request path carries the order id from the intent. The settlement screen is
 * laid out by hand until its list fills, after which its order total and label are read.
 */
package com.belbeto.store.lifecircle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.LoopbackBackend;

/**
 * The life-circle order data lists the orders with the period's totals, and tapping an order
 * opens its detail with the group order number; the settlement data shows the settled totals and orders.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeCircleOrderTest {

    /**
     * One backend for the class; each test resets it so that lastRequest sees only that test's
     * calls.
     */
    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    /**
     * Idles the main looper every 10 ms until the condition holds or 10 seconds pass, then asserts
     * it, so a timeout fails in assertTrue.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void anOrderOfTheListOpensItsDetail() throws Exception {
        backend.reset();
        LifeCircleOrderDataListActivity list = Robolectric.buildActivity(LifeCircleOrderDataListActivity.class).setup().get();
        waitFor(() -> backend.lastRequest("play/playVipAct/shop/statisticsTotal") != null);
        // A one-element array lets the lambda hand the found list back to the test.
        RecyclerView[] rv = new RecyclerView[1];
        waitFor(() -> {
            rv[0] = list.findViewById(R.id.recycler_view);
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() >= 2;
        });
        // the tab counts follow the orders: both under 全部 (3), none 已完成 (1)
        waitFor(() -> "2".contentEquals(((TextView) list.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.num)).getText()));
        assertEquals("0", ((TextView) list.tabLayout.getTabAt(3).getCustomView().findViewById(R.id.num)).getText().toString());
        // Measuring and laying out the list creates its view holders, so the first row can be
        // found and clicked.
        rv[0].measure(0, 0);
        rv[0].layout(0, 0, 1080, 1920);
        rv[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LifeCircleOrderDetailActivity.class.getName(), next.getComponent().getClassName());

        LifeCircleOrderDetailActivity detail = Robolectric.buildActivity(LifeCircleOrderDetailActivity.class, next).setup().get();
        TextView orderNum = detail.findViewById(R.id.tv_order_num);
        waitFor(() -> orderNum.getText().toString().startsWith("团订单号：orderSn"));
        // The detail screen requests detail/ plus the id extra the list put into the intent, so
        // that exact path must be among the recorded requests.
        assertEquals("play/playVipAct/shop/detail/" + next.getStringExtra("id"),
                backend.lastRequest("play/playVipAct/shop/detail/" + next.getStringExtra("id")).path);
    }

    @Test
    public void theSettlementDataShowsTotalsAndOrders() throws Exception {
        backend.reset();
        LifeCircleSettlementDataActivity settlement = Robolectric.buildActivity(LifeCircleSettlementDataActivity.class).setup().get();
        RecyclerView[] rv = new RecyclerView[1];
        waitFor(() -> {
            // The whole decor view is measured and laid out at 1080x1920 on every pass, so the
            // list binds rows once its data arrives.
            settlement.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            settlement.getWindow().getDecorView().layout(0, 0, 1080, 1920);
            rv[0] = settlement.findViewById(R.id.recycleView);
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() >= 1;
        });
        TextView orderSum = settlement.findViewById(R.id.tv_orderSum);
        // The summary counts one settled order, and the tag names the settled amount.
        waitFor(() -> "共 1 单".contentEquals(orderSum.getText()));
        assertEquals("已结算金额", ((TextView) settlement.findViewById(R.id.tv_tag)).getText().toString());
        assertTrue(backend.lastRequest("play/socialOrder/settle/shop/settlePage") != null);
    }
}
