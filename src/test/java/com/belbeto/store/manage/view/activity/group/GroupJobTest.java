/*
 * Signs in, opens the group screen and waits for two leaders and the shop totals. It then taps the
 * first leader and follows the started intent into that leader's order list, checking the request
 * it makes and the rows it shows. The backend returned by signIn is the one whose request log the
 * later assertions read.
 */
package com.belbeto.store.manage.view.activity.group;

import static com.belbeto.store.manage.OperationsTestSupport.signIn;
import static com.belbeto.store.manage.OperationsTestSupport.start;
import static com.belbeto.store.manage.OperationsTestSupport.text;
import static com.belbeto.store.manage.OperationsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LoopbackBackend;

/** Group leaders with the shop's statistics, and a leader's orders. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobTest {

    @Test
    public void leadersAndALeadersOrders() throws Exception {
        LoopbackBackend backend = signIn();
        GroupActivity group = start(GroupActivity.class, null);
        RecyclerView leaders = group.findViewById(R.id.recycleView);
        // Waiting on the row count and the order total together keeps the profit and leader-count
        // assertions from running before the totals are filled in.
        waitUntil(() -> leaders.getAdapter().getItemCount() == 2 && "16".equals(text(group, R.id.tv_total_order_num)));
        assertEquals("45.80", text(group, R.id.tv_profit_num));
        assertEquals("2", text(group, R.id.tv_leader_num));

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) leaders.getAdapter();
        // Calls the adapter's item-click listener directly at position 0 instead of clicking a
        // view, so no layout pass is needed to create the row.
        adapter.getOnItemClickListener().onItemClick(adapter, leaders, 0);
        Intent next = shadowOf(group).getNextStartedActivity();
        assertEquals(GroupOrderListActivity.class.getName(), next.getComponent().getClassName());

        // The intent started by the group screen is used to build the order list, so whatever
        // leader extras it carries reach the new screen.
        GroupOrderListActivity orders = start(GroupOrderListActivity.class, next);
        waitUntil(() -> backend.lastRequest("shop/order/getGroupLeaderOrderDetailPage") != null);
        // shareVipId vip-1 shows the tapped leader's id travelled from the group screen, through
        // the intent, into the order-list request.
        assertEquals("vip-1", backend.lastRequest("shop/order/getGroupLeaderOrderDetailPage").json()
                .getAsJsonObject().get("shareVipId").getAsString());
        assertEquals("团长阿强", text(orders, R.id.tv_franchisee_name));
        RecyclerView list = orders.findViewById(R.id.recycleView);
        // The null checks let the poll run safely before the list or its adapter exists.
        waitUntil(() -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }
}
