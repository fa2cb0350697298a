package com.belbeto.store.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.RuntimeEnvironment;

import backend.LoopbackBackend;

/** Wallet screens (job 37) against the loopback backend. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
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
