/*
 * Uses the OperationsTestSupport helpers to sign in against the loopback backend, start
 * activities, click, read text and toasts, and wait. The first test fills the group-buy form for
 * sku-2 and expects a portion count under 100 to be refused before anything is sent. It then
 * publishes, follows the result screen, and finds the new activity in the list's first tab. The
 * second test ends activity act-1 from its detail while recording every status the screen shows.
 * Both tests check the screens and the request bodies or queries the backend recorded.
 */
package com.belbeto.store.pin;

import static com.belbeto.store.manage.OperationsTestSupport.clickAfterThrottle;
import static com.belbeto.store.manage.OperationsTestSupport.signIn;
import static com.belbeto.store.manage.OperationsTestSupport.start;
import static com.belbeto.store.manage.OperationsTestSupport.text;
import static com.belbeto.store.manage.OperationsTestSupport.toastText;
import static com.belbeto.store.manage.OperationsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.widget.TextViewKt;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.manage.view.activity.om.live.PublishActResultActivity;
import com.belbeto.store.pin.adapter.PinListAdapter;
import com.belbeto.store.pin.bean.PinpageActListBean;
import com.google.gson.JsonObject;

import app.dialog2.StopPinConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LoopbackBackend;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** Group buy; an activity is created for the chosen goods once its numbers are within the settings. */
@RunWith(RobolectricTestRunner.class)
public class PinJobTest {

    @Test
    public void groupBuyIsCreatedForTheChosenGoods() throws Exception {
        LoopbackBackend backend = signIn();
        // The shopSkuId extra selects the goods; the discount fills in after loading, so the test
        // waits for "80" before reading the form.
        PinCreateActivity create = start(PinCreateActivity.class, new Intent().putExtra("shopSkuId", "sku-2"));
        EditText discount = create.findViewById(R.id.etDiscoutRate);
        waitUntil(() -> "80".equals(discount.getText().toString()));
        assertEquals("海南香蕉 3斤", text(create, R.id.tvGoodsDesc)); // the goods asked for, not the data file's first
        assertEquals("创建拼购活动", text(create, R.id.tool_title));
        // a fresh create shows the start it sends: 模拟成团 on, 2人, 12小时, 1人才可模拟成团
        assertEquals(R.drawable.img_cb_checked, shadowOf(((ImageView) create.findViewById(R.id.ivSimulate)).getDrawable()).getCreatedFromResId());
        // The three labels are joined with spaces so one assertion covers the default group size,
        // deadline and simulate threshold.
        assertEquals("2人 12小时 1人才可模拟成团", text(create, R.id.tvPinNumPark) + " " + text(create, R.id.tvPinDeadLine) + " " + text(create, R.id.tvSimulateNum));

        // Fewer than 100 portions are refused before anything is sent.
        ((EditText) create.findViewById(R.id.etActivateNum)).setText("50");
        create.findViewById(R.id.tvPublish).performClick();
        // One idle is enough here: the refusal is local and no response is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入≥100的份数", toastText());
        // No recorded add request proves the refusal happened before sending.
        assertNull(backend.lastRequest("shop/acts/add"));

        ((EditText) create.findViewById(R.id.etActivateNum)).setText("200");
        // The second publish goes through clickAfterThrottle, the helper used for a repeat tap.
        clickAfterThrottle(create.findViewById(R.id.tvPublish));
        // The create screen finishing is the sign that the add succeeded.
        waitUntil(create::isFinishing);
        JsonObject sent = backend.lastRequest("shop/acts/add").json().getAsJsonObject();
        assertEquals("sku-2", sent.get("shopSkuId").getAsString());
        // actNum and discountRate are sent as the strings typed into the form.
        assertEquals("200", sent.get("actNum").getAsString());
        assertEquals("80", sent.get("discountRate").getAsString());
        // The sku is also checked through validShopSku, with shopSkuId as a query parameter.
        assertEquals("sku-2", backend.lastRequest("shop/actSkus/validShopSku").query.get("shopSkuId"));
        Intent result = shadowOf(create).getNextStartedActivity();
        assertEquals(PublishActResultActivity.class.getName(), result.getComponent().getClassName());

        // it starts today, so the 拼购 list's first tab, 进行中, lists it after the two of the data, at 80% of ¥15.90
        PinListActivity list = start(PinListActivity.class, null);
        // ViewPager2 tags page fragments "f" plus the item id, so f0 is the first tab's page;
        // three rows are the two from the data plus the new one.
        waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("f0") != null && running(list).size() == 3);
        PinpageActListBean made = running(list).get(2);
        assertEquals("海南香蕉 3斤", made.pinActSkuDTO.skuName);
        // Prices are in cents: 80% of 1590 for ¥15.90 is 1590 × 0.8 = 1272.
        assertEquals(1272, made.pinPrice);
        assertEquals(1, made.actStatus);
        assertEquals("厦门市思明区东方路12号", made.shopAddress); // the shop's own, which its detail shows as 店铺地址
    }

    private static List<PinpageActListBean> running(PinListActivity list) {
        // Reads the adapter's data rather than views, so rows count even before layout;
        // requireView throws if the page's view isn't created, which is why callers check for f0
        // first.
        RecyclerView rows = list.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.recycler_view);
        return ((PinListAdapter) rows.getAdapter()).getData();
    }

    @Test
    public void endingAGroupBuyShowsItEnded() throws Exception {
        LoopbackBackend backend = signIn();
        PinDetailActivity detail = start(PinDetailActivity.class, new Intent().putExtra("id", "act-1"));
        // Waiting for both the status text and the settings info request lets the screen's loads
        // finish before the listener is attached.
        waitUntil(() -> "活动状态：进行中".equals(text(detail, R.id.tvPinStatus)) && backend.lastRequest("shop/actSettings/info") != null);
        // every status the screen shows from here on (the reload that follows the end asks the server again)
        List<String> shown = new ArrayList<>();
        // doAfterTextChanged is the core-ktx extension called as a static method from Java, so the
        // lambda must return Unit.INSTANCE.
        TextViewKt.doAfterTextChanged(detail.findViewById(R.id.tvPinStatus), status -> {
            shown.add(status.toString());
            return Unit.INSTANCE;
        });
        clickAfterThrottle(detail.findViewById(R.id.tvPublish));
        // The end tap shows StopPinConfirmDialog as a fragment under that tag; its confirm button
        // sends the end request.
        StopPinConfirmDialog stop = (StopPinConfirmDialog) detail.getSupportFragmentManager().findFragmentByTag("StopPinConfirmDialog");
        stop.requireDialog().findViewById(R.id.tvConfirmStop).performClick();
        // Waiting on the recorded list rather than the current text still catches 已结束 if a later
        // change replaces the text.
        waitUntil(() -> shown.contains("活动状态：已结束"));
        assertEquals("活动已终止。", toastText());
        assertEquals("act-1", backend.lastRequest("shop/acts/end").json().getAsJsonObject().get("id").getAsString());
    }
}
