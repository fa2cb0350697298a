/*
 * Drives the life-circle activity flow across several screens: the create screen, its industry
 * picker dialog, the live product list opened for a result, the publish screen, the result screen
 * and the activity detail. Each next screen is built with start() from the intent the previous one
 * launched, and the product list's result is fed back by hand through receiveResult. Day count and
 * write-off date are lifted from the publish screen's text and compared on the detail screen. A
 * second test checks the picker's checkmarks after an unconfirmed tap, and a third uses
 * ProductDetailAdapter alone, with no activity.
 */
package com.belbeto.store.manage.view.activity.om.live;

import static com.belbeto.store.manage.OperationsTestSupport.assertShown;
import static com.belbeto.store.manage.OperationsTestSupport.clickAfterThrottle;
import static com.belbeto.store.manage.OperationsTestSupport.signIn;
import static com.belbeto.store.manage.OperationsTestSupport.start;
import static com.belbeto.store.manage.OperationsTestSupport.text;
import static com.belbeto.store.manage.OperationsTestSupport.toastText;
import static com.belbeto.store.manage.OperationsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.LiveProductAdapter;
import com.belbeto.store.manage.adapter.ProductDetailAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.dialog.TipDialog;
import app.dialog2.CategoryDialog2;
import backend.LoopbackBackend;

/**
 * A life-circle activity is created (industry, typed share count), its product chosen from the live product
 * list, and it is published for that product once the agreement is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityJobTest {

    @Test
    public void activityIsCreatedAndPublishedForTheChosenProduct() throws Exception {
        LoopbackBackend backend = signIn();
        CreateActiveAvtivity create = start(CreateActiveAvtivity.class, null);
        // The picker is opened only after the category list request has been recorded.
        waitUntil(() -> backend.lastRequest("shop/lifecircle/activity/industryCategory/list") != null);
        clickAfterThrottle(create.findViewById(R.id.tvChooseCategory));
        // The latest dialog is cast to CategoryDialog2; if the click opened any other dialog this
        // throws ClassCastException.
        CategoryDialog2 industries = (CategoryDialog2) ShadowDialog.getLatestDialog();
        RecyclerView firstLevel = industries.findViewById(R.id.recycleView);
        // Tapping row 0 and confirming with tv_sure puts the chosen category's path on the create
        // screen.
        firstLevel.findViewHolderForAdapterPosition(0).itemView.performClick();
        industries.findViewById(R.id.tv_sure).performClick();
        assertEquals("美食/下午茶", text(create, R.id.tvChooseCategory));

        // A 1折抢购, its share count typed, then a product is chosen in the live product list.
        ((TabLayout) create.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Tab index 2 is the one whose price label reads 1折抢购.
        assertEquals("1折抢购", text(create, R.id.tvActPrive));
        EditText shareCount = create.findViewById(R.id.tvActNumer);
        // Confirms the share-count field is shown for this tab before typing into it.
        assertShown(shareCount);
        shareCount.setText("100");
        clickAfterThrottle(create.findViewById(R.id.tvChooseItem));
        // The intent kept in choose is used twice: to build the product screen and to route its
        // result back to the create screen.
        ShadowActivity.IntentForResult choose = shadowOf(create).getNextStartedActivityForResult();
        LiveProductActivity products = start(LiveProductActivity.class, choose.intent);
        RecyclerView list = products.findViewById(R.id.rcv_product);
        waitUntil(() -> ((LiveProductAdapter) list.getAdapter()).getData().size() == 2);
        View action = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action);
        assertShown(action);
        action.performClick();
        // Waiting on instanceof TipDialog matters because getLatestDialog may still return the
        // earlier CategoryDialog2 until the new dialog appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        // Confirming on btn_right is what makes the product screen set its result carrying skuId.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals("sku-1", shadowOf(products).getResultIntent().getStringExtra("skuId"));
        // Robolectric does not pass results between activities by itself, so the result intent is
        // handed to the create screen, which then starts the publish screen.
        shadowOf(create).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(products).getResultIntent());
        Intent intent = shadowOf(create).getNextStartedActivity();
        PublishActiveActivity publish = start(PublishActiveActivity.class, intent);
        waitUntil(() -> "双人下午茶套餐".equals(text(publish, R.id.tv_title)));
        assertEquals("¥128", text(publish, R.id.tv_price));
        // (?s) lets .* cross line breaks; if the text holds no 共N天, replaceAll returns the whole
        // text unchanged and the later contains check still passes.
        String days = text(publish, R.id.tv_info).replaceAll("(?s).*(共\\d+天).*", "$1");
        // The write-off date is lifted the same way in yyyy-mm-dd form, so the detail check does
        // not depend on computing dates in the test.
        String invalid = text(publish, R.id.tv_info).replaceAll("(?s).*(核销失效时间：\\d{4}-\\d\\d-\\d\\d).*", "$1");

        // Without the agreement nothing is sent.
        publish.findViewById(R.id.tvPublish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请同意自营销协议", toastText());
        // No release request is in the log, so the agreement check runs before any network call.
        assertNull(backend.lastRequest("shop/lifecircle/release"));

        // Clicking checkImg accepts the agreement, so the next publish click is let through.
        publish.findViewById(R.id.checkImg).performClick();
        clickAfterThrottle(publish.findViewById(R.id.tvPublish));
        waitUntil(publish::isFinishing);
        JsonObject sent = backend.lastRequest("shop/lifecircle/release").json().getAsJsonObject();
        assertEquals("sku-1", sent.get("skuId").getAsString());
        assertEquals("ind-2", sent.get("industryCategoryId").getAsString());
        // The typed share count 100 is sent as a string, and ind-2 is the industry id sent for the
        // 美食/下午茶 choice.
        assertEquals("100", sent.get("activityNumber").getAsString());

        Intent result = shadowOf(publish).getNextStartedActivity();
        assertEquals(PublishActResultActivity.class.getName(), result.getComponent().getClassName());
        PublishActResultActivity done = start(PublishActResultActivity.class, result);
        // The result screen's time line is checked against the start and end times actually sent,
        // whatever dates the publish screen picked.
        assertEquals("时间:" + sent.get("startTime").getAsString() + "至" + sent.get("endTime").getAsString(), text(done, R.id.tvInTime));
        // This screen uses the full-width ￥ sign, unlike the ¥ on the publish screen.
        assertEquals("￥128", text(done, R.id.tv_price));

        // Its detail is the activity just released: a tenth of the product's ¥128.
        clickAfterThrottle(done.findViewById(R.id.top_bg5));
        LiveActivateDetailActivity detail = start(LiveActivateDetailActivity.class, shadowOf(done).getNextStartedActivity());
        // ¥12.80 is ¥128 divided by ten, shown with two decimals.
        waitUntil(() -> "活动价：¥12.80".equals(text(detail, R.id.tv_activate_price)));
        assertEquals("原价：¥128.00", text(detail, R.id.tv_price));
        assertEquals("双人下午茶套餐", text(detail, R.id.tv_title));
        // not started, it opens on its content: the days it runs, as the publish screen counted them
        waitUntil(() -> detail.findViewById(R.id.tv_info) != null && text(detail, R.id.tv_info).contains("活动时间："));
        // The message argument prints the whole info text if the day count is not found.
        assertTrue(text(detail, R.id.tv_info), text(detail, R.id.tv_info).contains(days));
        // the day its write-off ends, as the publish screen showed it, and the product's 备注
        assertTrue(text(detail, R.id.tv_info), text(detail, R.id.tv_info).contains(invalid));
        assertEquals("周末通用", text(detail, R.id.tv_remark));
    }

    @Test
    public void reopenedIndustryPickerChecksOnlyTheConfirmedCategory() throws Exception {
        LoopbackBackend backend = signIn();
        CreateActiveAvtivity create = start(CreateActiveAvtivity.class, null);
        waitUntil(() -> backend.lastRequest("shop/lifecircle/activity/industryCategory/list") != null);
        clickAfterThrottle(create.findViewById(R.id.tvChooseCategory));
        CategoryDialog2 industries = (CategoryDialog2) ShadowDialog.getLatestDialog();
        RecyclerView firstLevel = industries.findViewById(R.id.recycleView);
        // This time row 1 is tapped and confirmed.
        firstLevel.findViewHolderForAdapterPosition(1).itemView.performClick();
        industries.findViewById(R.id.tv_sure).performClick();
        assertEquals("休闲娱乐/亲子", text(create, R.id.tvChooseCategory));

        // 美食 is tapped but the picker is closed unconfirmed; opened again it shows only the confirmed 休闲娱乐 checked
        clickAfterThrottle(create.findViewById(R.id.tvChooseCategory));
        // firstLevel is reused after reopening, so the test relies on the create screen showing
        // the same dialog instance again.
        firstLevel.findViewHolderForAdapterPosition(0).itemView.performClick();
        // iv_close dismisses the picker without confirming the tap on row 0.
        industries.findViewById(R.id.iv_close).performClick();
        clickAfterThrottle(create.findViewById(R.id.tvChooseCategory));
        // Unchecked rows hide the check image as INVISIBLE, not GONE, and the assertion pins that.
        assertEquals(View.INVISIBLE, firstLevel.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).getVisibility());
        assertEquals(View.VISIBLE, firstLevel.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).getVisibility());
    }

    @Test
    public void detailPicturesKeepNoAddTileOnceItIsTurnedOff() {
        // the live product's detail pictures, its add tile shown and then turned off at the limit
        ProductDetailAdapter pictures = new ProductDetailAdapter();
        // The list is wrapped in a mutable ArrayList, since the adapter may add or remove an add
        // tile in it.
        pictures.setList(new ArrayList<>(Arrays.asList("detail/1.png", "detail/2.png")));
        pictures.setHasAdd(true);
        pictures.setHasAdd(false);
        // After the add tile is switched on and off, only the two pictures may remain, with no
        // extra add entry.
        assertEquals(Arrays.asList("detail/1.png", "detail/2.png"), pictures.getData());
    }
}
