package com.belbeto.store.home;

import static com.belbeto.store.BackendScreens.signIn;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.home.view.ActOrderDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LoopbackBackend;

/** Order screens against the loopback backend: detail, group-together and variety orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Test
    public void orderDetailShowsTheOrderAndItsProducts() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActOrderDetail.class).putExtra("orderId", "30001");
        ActOrderDetail screen = Robolectric.buildActivity(ActOrderDetail.class, intent).setup().get();

        TextView status = screen.findViewById(R.id.tv_status);
        waitUntil(() -> status.getText().length() > 0);
        assertEquals("订单待拣货", status.getText().toString());
        assertEquals("SN202401010001", ((TextView) screen.findViewById(R.id.order_sn)).getText().toString());
        assertEquals("王先生 13900000000", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.order_affirm_ly)).getChildCount());
        assertEquals("30001", backend.lastRequest("shop/order/getOrderDetail").query.get("orderId"));
    }
}
