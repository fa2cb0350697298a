/*
 * Signs in, stores a ShopInfo in the AppSession singleton, opens the operations hub and taps
 * entries in its two menus. For each tap it reads the started intent from the Robolectric shadow.
 * A second test opens the older activities screen with an empty ShopInfo, waits for its redirect
 * view to show and follows its free-order entry. Each test sets the session's shop info itself
 * before starting its screen, so neither depends on what the other left there.
 */
package com.belbeto.store.manage.view.activity.om;

import static com.belbeto.store.manage.OperationsTestSupport.signIn;
import static com.belbeto.store.manage.OperationsTestSupport.start;
import static com.belbeto.store.manage.OperationsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.FreeBean;
import com.belbeto.store.manage.entity.OperationsMenu;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.view.activity.NewUserCouponActivity;
import com.belbeto.store.manage.view.activity.OperationActsActivity;
import com.belbeto.store.manage.view.activity.OperationFreeListActivity;
import com.belbeto.store.manage.view.activity.om.dailyspecial.DailySpecialHomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.account.AppSession;

/** The operations hub lists the activities the shop may run and opens each. */
@RunWith(RobolectricTestRunner.class)
public class OperationsHubJobTest {

    @Test
    public void hubOffersTheCurrentActivitiesAndOpensThem() throws Exception {
        signIn();
        ShopInfo shop = new ShopInfo();
        // The shop info is placed in the session before the hub starts, so it is there while the
        // hub builds its menus.
        shop.setUserType(1);
        AppSession.getInstance().setShopInfo(shop);
        OperationsManagerActivity hub = start(OperationsManagerActivity.class, null);
        RecyclerView promote = hub.findViewById(R.id.rcv_promote_order);
        // Unchecked cast, so the test can read OperationsMenu titles from getData().
        BaseQuickAdapter<OperationsMenu, ?> menus = (BaseQuickAdapter<OperationsMenu, ?>) promote.getAdapter();
        // The free-order entry joins once the running period has loaded.
        waitUntil(() -> menus.getData().size() == 5);
        // The tap positions below rely on this five-item order, with the free-order entry at index
        // 2.
        assertEquals("天天免单", menus.getData().get(2).getTitle());

        // Goes through the item-click listener rather than a view, so the RecyclerView needs no
        // layout pass.
        menus.getOnItemClickListener().onItemClick(menus, promote, 2);
        Intent free = shadowOf(hub).getNextStartedActivity();
        assertEquals(OperationFreeListActivity.class.getName(), free.getComponent().getClassName());
        // The current free period travels as a parcelable FreeBean under CurrFree, and free-3 is
        // the id the test expects from the backend's data.
        assertEquals("free-3", ((FreeBean) free.getParcelableExtra("CurrFree")).getId());

        // No daily-special record for the shop yet: the boss may set one up.
        menus.getOnItemClickListener().onItemClick(menus, promote, 1);
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call here
        // reads the one started by the tap just before it.
        assertEquals(DailySpecialHomeActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        RecyclerView newCustomer = hub.findViewById(R.id.rcv_new_customer);
        BaseQuickAdapter<?, ?> first = (BaseQuickAdapter<?, ?>) newCustomer.getAdapter();
        // Position 1 of the new-customer menu is the entry expected to open the new-user coupon
        // screen.
        first.getOnItemClickListener().onItemClick(first, newCustomer, 1);
        assertEquals(NewUserCouponActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderActivitiesScreenShowsTheHotItemBannerAndOpensFreeOrders() throws Exception {
        signIn();
        // An empty ShopInfo replaces whatever the first test stored in the session.
        AppSession.getInstance().setShopInfo(new ShopInfo());
        OperationActsActivity acts = start(OperationActsActivity.class, null);
        View redirect = acts.findViewById(R.id.opr_view_redirect);
        // The redirect view turning visible is the sign the screen has loaded before the
        // free-order button is clicked.
        waitUntil(() -> redirect.getVisibility() == View.VISIBLE);
        // tv_set is looked up inside the opr_view_free block, so the click lands on that block's
        // button.
        acts.findViewById(R.id.opr_view_free).findViewById(R.id.tv_set).performClick();
        Intent free = shadowOf(acts).getNextStartedActivity();
        assertEquals(OperationFreeListActivity.class.getName(), free.getComponent().getClassName());
        // Only the presence of CurrFree is checked here, not its id.
        assertTrue(free.hasExtra("CurrFree"));
    }
}
