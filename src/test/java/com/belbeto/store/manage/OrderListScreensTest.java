/*
 * Robolectric test for the status tabs of the order screen, against a shared loopback backend. It
 * switches the ViewPager2 to a tab and finds the page fragment by its f-plus-position tag. It
 * waits for the list, checks the query sent, and lays the list out by hand to read a row. It then
 * confirms picking through the tab's child dialog fragment and switches to the next tab to see the
 * order moved there.
 */
package com.belbeto.store.manage;

import static com.belbeto.store.BackendScreens.signIn;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belbeto.store.R;
import com.belbeto.store.home.adapter.OrderAdapter2;
import com.belbeto.store.manage.view.activity.OrderManageActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.LoopbackBackend;

/** Orders by status: the list of a status tab and the picking of an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderListScreensTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Test
    public void toPickTabListsItsOrdersAndPickingConfirmsOne() throws Exception {
        signIn();
        OrderManageActivity screen = Robolectric.buildActivity(OrderManageActivity.class).setup().get();
        ViewPager2 pages = screen.findViewById(R.id.view_pager2);
        // Page 1 is the to-pick tab; with no smooth scroll the page is set at once and the idle
        // creates its fragment.
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("f1") != null);
        Fragment tab = screen.getSupportFragmentManager().findFragmentByTag("f1");
        RecyclerView list = tab.requireView().findViewById(R.id.recycleView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        JsonObject sent = backend.lastRequest("shop/order/queryShopOrderPage").json().getAsJsonObject();
        // The to-pick tab asks for picking status 201 in the signed-in shop 20001.
        assertEquals(201, sent.get("pickingStatus").getAsInt());
        assertEquals("20001", sent.get("shopId").getAsString());

        // Plain ints act as UNSPECIFIED MeasureSpecs; the layout gives row 0 a view holder to
        // read.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王先生", ((TextView) row.findViewById(R.id.tv_consignee)).getText().toString());
        row.findViewById(R.id.btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pick confirmation is the tab's only child fragment, a DialogFragment, and its right
        // button sends the confirm.
        DialogFragment confirm = (DialogFragment) tab.getChildFragmentManager().getFragments().get(0);
        confirm.requireDialog().findViewById(R.id.btn_right).performClick();

        waitUntil(() -> backend.lastRequest("shop/order/confirmPickOrder") != null);
        assertEquals("30001", backend.lastRequest("shop/order/confirmPickOrder").query.get("orderId"));
        pages.setCurrentItem(2, false); // 待派单 reads the picked order back
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("f2") != null);
        RecyclerView toAssign = screen.getSupportFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.recycleView);
        // Only the picked order shows up in the next tab.
        waitUntil(() -> ((OrderAdapter2) toAssign.getAdapter()).getData().size() == 1);
        toAssign.measure(1080, 1920);
        toAssign.layout(0, 0, 1080, 1920);
        assertEquals("王先生", ((TextView) toAssign.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_consignee)).getText().toString());
    }
}
