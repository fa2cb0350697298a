package com.belbeto.store.manage.view.activity;

import static com.belbeto.store.manage.OperationsTestSupport.signIn;
import static com.belbeto.store.manage.OperationsTestSupport.start;
import static com.belbeto.store.manage.OperationsTestSupport.text;
import static com.belbeto.store.manage.OperationsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.MicroAdBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.LoopbackBackend;

/** Job 53: the shop's micro ads; an ad published from a recommendation shows in the list under review. */
@RunWith(RobolectricTestRunner.class)
public class MicroAdJobTest {

    @Test
    public void publishedAdShowsInTheListUnderReview() throws Exception {
        LoopbackBackend backend = signIn();
        VendorSetMicroAdActivity ads = start(VendorSetMicroAdActivity.class, null);
        RecyclerView auditing = ads.findViewById(R.id.rv_auditing);
        RecyclerView published = ads.findViewById(R.id.rv_published);
        waitUntil(() -> auditing.getAdapter().getItemCount() == 1 && published.getAdapter().getItemCount() == 1);
        assertEquals("已发布（1）", text(ads, R.id.tv_published_count));

        ads.findViewById(R.id.tv_to_publish).performClick();
        ShadowActivity.IntentForResult request = shadowOf(ads).getNextStartedActivityForResult();
        assertEquals(VendorPublishMicroAdActivity.class.getName(), request.intent.getComponent().getClassName());
        VendorPublishMicroAdActivity publish = start(VendorPublishMicroAdActivity.class, request.intent);
        TagFlowLayout recommended = publish.findViewById(R.id.recycleView);
        waitUntil(() -> recommended.getChildCount() == 2);
        recommended.getChildAt(1).findViewById(R.id.tv_name).performClick();
        assertEquals("下单即送小礼品", ((EditText) publish.findViewById(R.id.edt_content)).getText().toString());

        publish.findViewById(R.id.tv_to_publish).performClick();
        waitUntil(publish::isFinishing);
        JsonObject sent = backend.lastRequest("shop/shopMicroAdSetting/save").json().getAsJsonObject();
        assertEquals("下单即送小礼品", sent.get("content").getAsString());
        assertTrue(sent.get("recommendFlag").getAsBoolean());
        assertEquals(101, shadowOf(publish).getResultCode());

        shadowOf(ads).receiveResult(request.intent, 101, new Intent());
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) auditing.getAdapter();
        waitUntil(() -> list.getData().size() == 2);
        assertEquals("下单即送小礼品", ((MicroAdBean) list.getData().get(1)).getContent());
    }
}
