package com.belbeto.store.manage.view.activity.om.live;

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

import com.belbeto.store.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

import backend.LoopbackBackend;

/** Job 54: a life-circle activity is published for the chosen product once the agreement is accepted. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityJobTest {

    @Test
    public void activityIsPublishedForTheChosenProduct() throws Exception {
        LoopbackBackend backend = signIn();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 30);
        // The extras CreateActiveAvtivity hands on once a product has been chosen.
        Intent intent = new Intent().putExtra("skuId", "sku-1").putExtra("activityType", 1)
                .putExtra("industryCategoryId", "ind-2").putExtra("parentCategoryId", "ind-1")
                .putExtra("activityNumber", "100").putExtra("limitNumber", "1").putExtra("daysInvalid", "7")
                .putExtra("actStartdate", new Date()).putExtra("actEndDate", end.getTime())
                .putExtra("preInvalidDate", end.getTime()).putExtra("actTotalDays", 30);
        PublishActiveActivity publish = start(PublishActiveActivity.class, intent);
        waitUntil(() -> "双人下午茶套餐".equals(text(publish, R.id.tv_title)));
        assertEquals("¥128", text(publish, R.id.tv_price));

        // Without the agreement nothing is sent.
        publish.findViewById(R.id.tvPublish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请同意自营销协议", toastText());
        assertNull(backend.lastRequest("shop/lifecircle/release"));

        publish.findViewById(R.id.checkImg).performClick();
        clickAfterThrottle(publish.findViewById(R.id.tvPublish));
        waitUntil(publish::isFinishing);
        JsonObject sent = backend.lastRequest("shop/lifecircle/release").json().getAsJsonObject();
        assertEquals("sku-1", sent.get("skuId").getAsString());
        assertEquals("ind-2", sent.get("industryCategoryId").getAsString());
        assertEquals("100", sent.get("activityNumber").getAsString());

        Intent result = shadowOf(publish).getNextStartedActivity();
        assertEquals(PublishActResultActivity.class.getName(), result.getComponent().getClassName());
        PublishActResultActivity done = start(PublishActResultActivity.class, result);
        assertEquals("时间:" + sent.get("startTime").getAsString() + "至" + sent.get("endTime").getAsString(), text(done, R.id.tvInTime));
    }
}
