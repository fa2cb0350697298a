package com.belbeto.store.manage;

import static com.belbeto.store.manage.ShopScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.manage.view.activity.setting.BusinessDistributionTimeActivity;
import com.belbeto.store.manage.view.activity.setting.BusinessPauseApplyActivity;
import com.belbeto.store.manage.view.activity.setting.FuncSetDeliveryActivity;
import com.belbeto.store.manage.view.activity.setting.PushSettingActivity;
import com.belbeto.store.manage.view.activity.setting.StoreSetActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.ShopNameDialog;
import backend.LoopbackBackend;

/** Shop settings: profile, business days, a business pause, delivery and voice announcements. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void shopNameChanged() throws Exception {
        LoopbackBackend backend = signIn();
        StoreSetActivity activity = start(StoreSetActivity.class, intent(StoreSetActivity.class));
        request(backend, "shop/shopStatusRecord/getShopSetInfo");
        backend.reset();
        activity.findViewById(R.id.store_name).performClick();
        request(backend, "shop/shopStatusRecord/getShopSetInfo");
        idle();
        View dialog = dialog(activity, ShopNameDialog.class);
        click(dialog, R.id.tv_confirm);
        assertEquals("请先输入店铺名称", toast());
        assertNull(backend.lastRequest("shop/shop/updateShopShort"));

        ((EditText) dialog.findViewById(R.id.edit_name)).setText("测试鲜果店");
        clickLater(dialog, R.id.tv_confirm);
        JsonObject sent = request(backend, "shop/shop/updateShopShort").json().getAsJsonObject();
        assertEquals("测试鲜果店", sent.get("shopShort").getAsString());
        assertEquals("20001", sent.get("shopId").getAsString());
    }

    @Test
    public void businessDaysChangedAndSaved() throws Exception {
        LoopbackBackend backend = signIn();
        BusinessDistributionTimeActivity activity = start(BusinessDistributionTimeActivity.class,
                intent(BusinessDistributionTimeActivity.class));
        request(backend, "shop/shopOpenTimeRecord/getInfo");
        idle();
        activity.findViewById(R.id.rb_business_day).performClick();
        RecyclerView days = activity.findViewById(R.id.recycler);
        row(days, 6).performClick();
        idle();
        activity.findViewById(R.id.tv_sure).performClick();
        JsonObject sent = request(backend, "shop/shopOpenTimeRecord/saveShopOpenTimeRecord").json().getAsJsonObject();
        assertEquals("2,3,4,5,6,7", sent.get("afterBusinessDay").getAsString());
        assertEquals(1, sent.get("afterDayType").getAsInt());
        assertEquals("08:00:00", sent.get("openStartTime").getAsString());
        assertEquals("22:00:00", sent.get("openEndTime").getAsString());
    }

    @Test
    public void businessPauseApplied() throws Exception {
        LoopbackBackend backend = signIn();
        BusinessPauseApplyActivity activity = start(BusinessPauseApplyActivity.class, intent(BusinessPauseApplyActivity.class));
        RecyclerView reasons = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(reasons) == 3);
        click(row(reasons, 0), R.id.iv_check);
        activity.findViewById(R.id.tv_sure).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_right).performClick();
        JsonObject sent = request(backend, "shop/shopStatusRecord/saveShopStatusRecord").json().getAsJsonObject();
        assertEquals("店铺装修", sent.get("applyReason").getAsString());
        assertEquals(1, sent.get("totalDays").getAsInt());
        assertEquals("20001", sent.get("shopId").getAsString());
    }

    @Test
    public void deliveryTurnedOff() throws Exception {
        LoopbackBackend backend = signIn();
        FuncSetDeliveryActivity activity = start(FuncSetDeliveryActivity.class, intent(FuncSetDeliveryActivity.class));
        request(backend, "shop/shopSetting/getShopSetting/2");
        idle();
        activity.findViewById(R.id.view_bg_delivery).performClick();
        JsonObject sent = request(backend, "shop/shopSetting/updateShopSetting").json().getAsJsonObject();
        assertEquals(1, sent.get("supportDelivery").getAsInt());
        assertEquals(5, sent.get("switchType").getAsInt());
    }

    @Test
    public void voicePackageChosen() throws Exception {
        LoopbackBackend backend = signIn();
        PushSettingActivity activity = start(PushSettingActivity.class, intent(PushSettingActivity.class));
        RecyclerView voices = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(voices) == 2);
        assertEquals("使用中", text(row(voices, 0), R.id.tv_voice_one_use));
        click(row(voices, 1), R.id.tv_voice_one_use);
        JsonObject sent = request(backend, "shop/pushSetting/update").json().getAsJsonObject();
        assertEquals(2, sent.get("voicePackage").getAsInt());
        assertEquals(300, sent.get("switchType").getAsInt());
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }
}
