/*
 * Walks the micro ad screens against the loopback backend. The list screen starts with one ad
 * under review and one published. The publish screen is opened for a result; it enables sending
 * only once a recommended text fills the content, then saves it and returns code 101. Handing that
 * result back makes the list reload its review rows. Finally the published ad's edit button opens
 * an input dialog whose confirmed text is sent to the edit path.
 */
package com.belbeto.store.manage.view.activity;

import static com.belbeto.store.manage.OperationsTestSupport.assertShown;
import static com.belbeto.store.manage.OperationsTestSupport.signIn;
import static com.belbeto.store.manage.OperationsTestSupport.start;
import static com.belbeto.store.manage.OperationsTestSupport.text;
import static com.belbeto.store.manage.OperationsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.MicroAdBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import app.dialog2.InputDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.LoopbackBackend;

/**
 * The shop's micro ads; an ad is published only once it has text, shows in the list under review, and a
 * published ad is edited through its 修改.
 */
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
        // The publish screen is started for a result, so the intent is taken from the shadow and
        // later replayed with the result.
        ShadowActivity.IntentForResult request = shadowOf(ads).getNextStartedActivityForResult();
        assertEquals(VendorPublishMicroAdActivity.class.getName(), request.intent.getComponent().getClassName());
        VendorPublishMicroAdActivity publish = start(VendorPublishMicroAdActivity.class, request.intent);
        TagFlowLayout recommended = publish.findViewById(R.id.recycleView);
        // The two recommended texts come from the backend, so the test waits for both tags.
        waitUntil(() -> recommended.getChildCount() == 2);
        View send = publish.findViewById(R.id.tv_to_publish);
        // While the content is empty, the send button stays disabled.
        assertFalse(send.isEnabled());
        // Tapping the second recommendation copies its text into the content and enables sending.
        recommended.getChildAt(1).findViewById(R.id.tv_name).performClick();
        assertTrue(send.isEnabled());
        assertEquals("下单即送小礼品", ((EditText) publish.findViewById(R.id.edt_content)).getText().toString());

        send.performClick();
        waitUntil(publish::isFinishing);
        JsonObject sent = backend.lastRequest("shop/shopMicroAdSetting/save").json().getAsJsonObject();
        assertEquals("下单即送小礼品", sent.get("content").getAsString());
        // A recommended text was used, so recommendFlag is true.
        assertTrue(sent.get("recommendFlag").getAsBoolean());
        assertEquals(101, shadowOf(publish).getResultCode());

        // Robolectric does not deliver activity results by itself; passing 101 back is what makes
        // the list screen reload.
        shadowOf(ads).receiveResult(request.intent, 101, new Intent());
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) auditing.getAdapter();
        waitUntil(() -> list.getData().size() == 2);
        // The new ad is appended after the one already under review.
        assertEquals("下单即送小礼品", ((MicroAdBean) list.getData().get(1)).getContent());

        View edit = published.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit);
        assertShown(edit);
        edit.performClick();
        waitUntil(() -> !ads.getSupportFragmentManager().getFragments().isEmpty());
        // The dialog is read as the first fragment, so no other fragment may be attached at this
        // point.
        InputDialog dialog = (InputDialog) ads.getSupportFragmentManager().getFragments().get(0);
        dialog.contentEdit.setText("本店新品上架，全场九折");
        dialog.rightButton.performClick();
        waitUntil(() -> backend.lastRequest("shop/shopMicroAdSetting/edit") != null);
        JsonObject edited = backend.lastRequest("shop/shopMicroAdSetting/edit").json().getAsJsonObject();
        // ad-1 is the published ad in row 0.
        assertEquals("ad-1", edited.get("id").getAsString());
        assertEquals("本店新品上架，全场九折", edited.get("content").getAsString());
    }
}
