/*
 * Checks the free-order list screen and a past period's details screen against the loopback
 * backend. The list shows the current period's dates and winners and two past periods. Tapping the
 * second past period opens the details screen, which requests that period's winners. Each screen
 * is checked through the activityId in the latest win_page body.
 */
package com.belbeto.store.manage.view.activity;

import static com.belbeto.store.manage.OperationsTestSupport.signIn;
import static com.belbeto.store.manage.OperationsTestSupport.start;
import static com.belbeto.store.manage.OperationsTestSupport.text;
import static com.belbeto.store.manage.OperationsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LoopbackBackend;

/** The free-order list (current period, its winners, past periods) and a past period's details. */
@RunWith(RobolectricTestRunner.class)
public class FreeOrderJobTest {

    @Test
    public void currentPeriodWinnersAndAPastPeriodsDetails() throws Exception {
        LoopbackBackend backend = signIn();
        OperationFreeListActivity list = start(OperationFreeListActivity.class, null);
        RecyclerView history = list.findViewById(R.id.rv_history);
        RecyclerView winners = list.findViewById(R.id.rv_win_list);
        waitUntil(() -> history.getAdapter().getItemCount() == 2 && winners.getAdapter().getItemCount() == 2);
        assertEquals("有效期：2024-03-01 - 2024-03-31", text(list, R.id.tv_free_valid_date));
        // The current period is free-3, so the list's winners request names it.
        assertEquals("free-3", backend.lastRequest("shop/activityInfo/win_page").json()
                .getAsJsonObject().get("activityId").getAsString());

        history.measure(0, 0);
        history.layout(0, 0, 1080, 2000);
        // The history list is laid out first so row 1 has a view holder to tap.
        history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_free_to_set).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OperationFreeDetailsActivity.class.getName(), next.getComponent().getClassName());

        // start builds the details screen from the captured intent, so it gets the tapped period's
        // extras.
        OperationFreeDetailsActivity details = start(OperationFreeDetailsActivity.class, next);
        RecyclerView detailWinners = details.findViewById(R.id.rv_win_list);
        waitUntil(() -> detailWinners.getAdapter().getItemCount() == 2);
        assertEquals("有效期：2024-01-01 - 2024-01-31", text(details, R.id.tv_free_valid_date));
        // The details screen sent the latest win_page request, so its activityId is the tapped
        // period's, free-1.
        assertEquals("free-1", backend.lastRequest("shop/activityInfo/win_page").json()
                .getAsJsonObject().get("activityId").getAsString());
    }
}
