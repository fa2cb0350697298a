/*
 * Opens the daily-special home screen, opens the join dialog for the first product, and walks the
 * dialog's checks in order. The order is: no time slot chosen, then a price below the allowed
 * range, then a valid price that is sent. Each refused submit is followed by idling the main
 * looper so its toast can be read, and the request log is checked empty before the accepted
 * submit.
 */
package com.belbeto.store.manage.view.activity.om.dailyspecial;

import static com.belbeto.store.manage.OperationsTestSupport.signIn;
import static com.belbeto.store.manage.OperationsTestSupport.start;
import static com.belbeto.store.manage.OperationsTestSupport.toastText;
import static com.belbeto.store.manage.OperationsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.LoopbackBackend;

/** Daily special; a product joins at a recommended time slot and a price within its bounds. */
@RunWith(RobolectricTestRunner.class)
public class DailySpecialJobTest {

    @Test
    public void productJoinsDailySpecialAtAChosenTime() throws Exception {
        LoopbackBackend backend = signIn();
        DailySpecialHomeActivity screen = start(DailySpecialHomeActivity.class, null);
        RecyclerView products = screen.findViewById(R.id.rcv_product);
        waitUntil(() -> products.getAdapter().getItemCount() == 2);
        // Measuring and laying out creates the row view holders; without it position 0 would have
        // no holder.
        products.measure(0, 0);
        products.layout(0, 0, 1080, 2000);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action_submit).performClick();
        // The dialog is polled until it exists and is showing, since it is not read straight after
        // the click.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Without a time slot nothing is sent.
        ((EditText) dialog.findViewById(R.id.et_activate_price)).setText("5");
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The typed 5 lies inside the later allowed range of ¥2.99 to ¥29.30, so only the missing
        // time slot causes this toast.
        assertEquals("请选择活动时间段", toastText());

        // The time-slot list inside the dialog also needs its own layout pass before its second
        // row can be clicked.
        RecyclerView times = dialog.findViewById(R.id.rcv_activate_time);
        times.measure(0, 0);
        times.layout(0, 0, 1080, 1000);
        // Row 1 is the slot that later shows up as startTime 17:00:00 in the sent request.
        times.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A price under a tenth of the retail price (29.90) is refused.
        ((EditText) dialog.findViewById(R.id.et_activate_price)).setText("1");
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The lower bound 2.99 is 29.90 divided by ten, and the typed 1 falls below it.
        assertEquals("请输入价格¥2.99~¥29.30元", toastText());
        // This one null check covers both refused submits, since neither sent the add request.
        assertNull(backend.lastRequest("shop/activitySpecialSku/addRecommendDaySpecialSku"));

        ((EditText) dialog.findViewById(R.id.et_activate_price)).setText("19.9");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "参与成功".equals(toastText()));
        JsonObject sent = backend.lastRequest("shop/activitySpecialSku/addRecommendDaySpecialSku").json().getAsJsonObject();
        // As in the flash sale, 19.9 typed goes out as "1990".
        assertEquals("1990", sent.get("discountPrice").getAsString());
        assertEquals("17:00:00", sent.get("startTime").getAsString());
        // The SKU is sent inside the skuListParamList array, not as a top-level field.
        assertEquals("sku-1", sent.getAsJsonArray("skuListParamList").get(0).getAsJsonObject().get("shopSkuId").getAsString());
    }
}
