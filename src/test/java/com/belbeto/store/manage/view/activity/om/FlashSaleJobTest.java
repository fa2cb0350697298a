/*
 * Opens the flash-sale home screen, opens the join dialog for the first of two listed products,
 * and checks the dialog's local price rule before a valid price is sent. The same dialog and
 * fields stay in use across both submits, so the shop limit typed before the refused attempt is
 * still in place for the accepted one. The save request and a validation request for the same SKU
 * are both read from the backend's log.
 */
package com.belbeto.store.manage.view.activity.om;

import static com.belbeto.store.manage.OperationsTestSupport.signIn;
import static com.belbeto.store.manage.OperationsTestSupport.start;
import static com.belbeto.store.manage.OperationsTestSupport.text;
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
import com.belbeto.store.manage.view.activity.om.flashsale.FlashSaleHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.LoopbackBackend;

/** Flash sale; a product joins with a price, day and shop limits checked first. */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleJobTest {

    @Test
    public void productJoinsFlashSaleOnceItsLimitsAreValid() throws Exception {
        LoopbackBackend backend = signIn();
        FlashSaleHomeActivity screen = start(FlashSaleHomeActivity.class, null);
        RecyclerView products = screen.findViewById(R.id.rcv_product);
        waitUntil(() -> products.getAdapter().getItemCount() == 2);
        assertEquals("每个分类中的5个商品将在限量抢购专栏展示", text(screen, R.id.tv_tips));

        // A RecyclerView creates no view holders until it is measured and laid out; without these
        // two lines findViewHolderForAdapterPosition(0) would return null.
        products.measure(0, 0);
        products.layout(0, 0, 1080, 2000);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action_submit).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        EditText price = join.findViewById(R.id.et_activate_price);

        // A price at or above the retail price (29.90) is refused and nothing is sent.
        price.setText("29.9");
        ((EditText) join.findViewById(R.id.et_shop_limit)).setText("10");
        join.findViewById(R.id.tv_sure).performClick();
        // Runs whatever the click posted to the main thread, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("抢购价格不可大于或等于零售价格", toastText());
        // With no save request recorded, the price is shown to be refused before any network call.
        assertNull(backend.lastRequest("shop/activitySpecialSku/saveJoinLimitBuyActivity"));

        // Only the price changes; 19.9 is below the 29.90 retail price, and the shop limit of 10
        // is still in its field.
        price.setText("19.9");
        join.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "参与成功".equals(toastText()));
        JsonObject sent = backend.lastRequest("shop/activitySpecialSku/saveJoinLimitBuyActivity").json().getAsJsonObject();
        assertEquals("sku-1", sent.get("shopSkuId").getAsString());
        // The price goes out as a string in cents: 19.9 typed becomes "1990".
        assertEquals("1990", sent.get("discountPrice").getAsString());
        // The single quantity of 3 is never typed in this test, so it comes from the dialog or the
        // product data.
        assertEquals(3, sent.get("singleQuantity").getAsInt());
        assertEquals(10, sent.get("shopQuantity").getAsInt());
        // The same SKU appears as a query parameter on a separate validation request.
        assertEquals("sku-1", backend.lastRequest("shop/actSkus/validShopSku").query.get("shopSkuId"));
    }
}
