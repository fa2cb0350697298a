/*
 * Robolectric tests that drive the shop settings screens and check what they show and what they
 * send to a loopback backend. Every test signs in first, then opens a screen with an explicit
 * intent and works through the backend requests that screen makes, named by their API paths. The
 * tests then tap views and dialogs and check toasts, texts and visibility. Most of them end by
 * reading the JSON body of the save request and checking its fields. Helpers at the bottom build
 * intents and map points and drag picker wheels.
 */
package com.belbeto.store.manage;

import static com.belbeto.store.manage.ShopScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belbeto.store.BackendScreens;
import com.belbeto.store.R;
import com.belbeto.store.base.NjApplication;
import com.belbeto.store.join.view.activity.AddressFromMapActivity;
import com.belbeto.store.manage.view.activity.SetActivity;
import com.belbeto.store.manage.view.activity.setting.AddServiceActivity;
import com.belbeto.store.manage.view.activity.setting.BusinessAddressActivity;
import com.belbeto.store.manage.view.activity.setting.BusinessDistributionTimeActivity;
import com.belbeto.store.manage.view.activity.setting.BusinessPauseApplyActivity;
import com.belbeto.store.manage.view.activity.setting.BusinessTimeActivity;
import com.belbeto.store.manage.view.activity.setting.FuncSetActivity;
import com.belbeto.store.manage.view.activity.setting.FuncSetDeliveryActivity;
import com.belbeto.store.manage.view.activity.setting.PushSettingActivity;
import com.belbeto.store.manage.view.activity.setting.ShopManagerActivity;
import com.belbeto.store.manage.view.activity.setting.StoreSetActivity;
import com.belbeto.store.manage.view.activity.union.MerchantUnionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.dialog.TipDialog;
import app.dialog2.BusinessTimeDialog2;
import app.dialog2.ShareDialog2;
import app.dialog2.ShopNameDialog;
import backend.LoopbackBackend;

/**
 * Shop settings: the settings hub's delivery range, profile, business days and address, a business pause,
 * delivery, voice announcements and the shop's share card.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void shopNameChanged() throws Exception {
        // The shop name row opens a name dialog; confirming it empty must show the "enter the shop
        // name first" toast and send no update.
        LoopbackBackend backend = signIn();
        StoreSetActivity activity = start(StoreSetActivity.class, intent(StoreSetActivity.class));
        request(backend, "shop/shopStatusRecord/getShopSetInfo");
        // Resetting after the first shop-info load lets the next check match the reload that the
        // tap on the name row triggers.
        backend.reset();
        activity.findViewById(R.id.store_name).performClick();
        request(backend, "shop/shopStatusRecord/getShopSetInfo");
        idle();
        View dialog = dialog(activity, ShopNameDialog.class);
        click(dialog, R.id.tv_confirm);
        assertEquals("请先输入店铺名称", toast());
        // An empty name is rejected before any request is made, so no updateShopShort call is
        // recorded.
        assertNull(backend.lastRequest("shop/shop/updateShopShort"));

        ((EditText) dialog.findViewById(R.id.edit_name)).setText("测试鲜果店");
        clickLater(dialog, R.id.tv_confirm);
        // The update body carries the typed short name together with the signed-in shop id, 20001.
        JsonObject sent = request(backend, "shop/shop/updateShopShort").json().getAsJsonObject();
        assertEquals("测试鲜果店", sent.get("shopShort").getAsString());
        assertEquals("20001", sent.get("shopId").getAsString());
    }

    @Test
    public void settingsHubRowsShownAndOpenTheirScreens() throws Exception {
        LoopbackBackend backend = signIn();
        FuncSetActivity hub = start(FuncSetActivity.class, intent(FuncSetActivity.class));
        request(backend, "shop/shopStatusRecord/getShopSetInfo");
        request(backend, "shop/merchant/getMerchantShopSetting");
        // Laying out the hub gives its rows real heights, which the check inside the loop depends
        // on.
        layOut(hub);
        // Each pair is a hub row id and the activity class that tapping the row must start.
        Object[][] rows = {{R.id.cl_business_time, BusinessDistributionTimeActivity.class},
                {R.id.cl_business_address, BusinessAddressActivity.class}, {R.id.cl_delivery_set, FuncSetDeliveryActivity.class},
                {R.id.cl_store_manager, ShopManagerActivity.class}, {R.id.cl_business_union_delivery, MerchantUnionActivity.class},
                {R.id.cl_business_add_service, AddServiceActivity.class}, {R.id.cl_store_set_edit, StoreSetActivity.class}};
        for (Object[] row : rows) {
            View view = hub.findViewById((int) row[0]);
            // A row passes only if it is both shown and measured taller than zero, so a row that
            // is visible but collapsed fails.
            assertTrue(view.isShown() && view.getHeight() > 0);
            view.performClick();
            // getNextStartedActivity takes started intents one at a time, so each row is checked
            // against the intent its own tap produced.
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        // this shop's voice push is switched off on the server: the push row tells so instead of opening
        click(hub.getWindow().getDecorView(), R.id.cl_push);
        // Instead of opening a new screen, the push row must bring up a TipDialog that is
        // currently showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void businessDaysChangedAndSaved() throws Exception {
        LoopbackBackend backend = signIn();
        BusinessDistributionTimeActivity activity = start(BusinessDistributionTimeActivity.class,
                intent(BusinessDistributionTimeActivity.class));
        request(backend, "shop/shopOpenTimeRecord/getInfo");
        idle();
        // Selecting the business-day mode brings up the list of weekdays that follows.
        activity.findViewById(R.id.rb_business_day).performClick();
        RecyclerView days = activity.findViewById(R.id.recycler);
        // Tapping the row at index 6 changes the day selection, and the save body below checks the
        // result.
        row(days, 6).performClick();
        idle();
        activity.findViewById(R.id.tv_sure).performClick();
        JsonObject sent = request(backend, "shop/shopOpenTimeRecord/saveShopOpenTimeRecord").json().getAsJsonObject();
        // The expected body keeps the loaded opening hours of 08:00:00 to 22:00:00 and sends the
        // changed days as a comma-separated list with afterDayType 1.
        assertEquals("2,3,4,5,6,7", sent.get("afterBusinessDay").getAsString());
        assertEquals(1, sent.get("afterDayType").getAsInt());
        assertEquals("08:00:00", sent.get("openStartTime").getAsString());
        assertEquals("22:00:00", sent.get("openEndTime").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void openingHoursPickedAndSaved() throws Exception {
        LoopbackBackend backend = signIn();
        BusinessTimeActivity activity = start(BusinessTimeActivity.class, intent(BusinessTimeActivity.class));
        request(backend, "shop/shopOpenTimeRecord/getInfo");
        View screen = activity.getWindow().getDecorView();
        // The hint must show the limit on how many times per month the hours may be changed.
        assertEquals("营业时间每月可修改2次", text(screen, R.id.tv_hint2));
        click(screen, R.id.cl_time);
        View picker = dialog(activity, BusinessTimeDialog2.class);
        // Dragging the third wheel up by 3000 pixels lands on the value that, with the other
        // wheels unchanged, shows as 00:00-23:00.
        drag(picker.findViewById(R.id.wheelview3), 3000);
        click(picker, R.id.btn_sure);
        assertEquals("00:00-23:00", text(screen, R.id.tv_time));
        // A changed time shows the confirm bar, and a successful save hides it again (checked at
        // the end of the test).
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_sure).getVisibility());

        clickLater(screen, R.id.tv_sure);
        JsonObject sent = request(backend, "shop/shopOpenTimeRecord/saveShopOpenTimeRecord").json().getAsJsonObject();
        // The picked times are sent with seconds added, so 00:00 becomes 00:00:00.
        assertEquals("00:00:00", sent.get("openStartTime").getAsString());
        assertEquals("23:00:00", sent.get("openEndTime").getAsString());
        assertEquals("20001", sent.get("shopId").getAsString());
        assertEquals(View.GONE, screen.findViewById(R.id.cl_sure).getVisibility());
    }

    @Test
    public void businessPauseApplied() throws Exception {
        LoopbackBackend backend = signIn();
        BusinessPauseApplyActivity activity = start(BusinessPauseApplyActivity.class, intent(BusinessPauseApplyActivity.class));
        RecyclerView reasons = activity.findViewById(R.id.recycler_view);
        // The reason list loads asynchronously, so the test waits until all three reasons are
        // listed.
        waitFor(() -> rows(reasons) == 3);
        View sure = activity.findViewById(R.id.tv_sure);
        // The confirm button stays disabled until a reason is picked.
        assertFalse(sure.isEnabled());
        click(row(reasons, 0), R.id.iv_check);
        assertTrue(sure.isEnabled());
        click(row(reasons, 2), R.id.iv_check); // 其他: the reason is typed
        // Picking the third reason, which takes free text, disables confirm again and shows the
        // text field.
        assertFalse(sure.isEnabled());
        EditText typed = activity.findViewById(R.id.et_reason);
        assertTrue(typed.isShown());
        typed.setText("门店升级改造");
        sure.performClick();
        idle();
        // Confirming opens a second dialog, and its right-hand button sends the pause request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_right).performClick();
        JsonObject sent = request(backend, "shop/shopStatusRecord/saveShopStatusRecord").json().getAsJsonObject();
        assertEquals("门店升级改造", sent.get("applyReason").getAsString());
        // The typed reason goes in as applyReason, and totalDays arrives as 1 without the test
        // choosing a duration.
        assertEquals(1, sent.get("totalDays").getAsInt());
        assertEquals("20001", sent.get("shopId").getAsString());
    }

    @Test
    public void deliveryTurnedOff() throws Exception {
        LoopbackBackend backend = signIn();
        FuncSetDeliveryActivity activity = start(FuncSetDeliveryActivity.class, intent(FuncSetDeliveryActivity.class));
        request(backend, "shop/shopSetting/getShopSetting/2");
        idle();
        // Tapping the delivery switch background sends the setting update at once, with no confirm
        // dialog.
        activity.findViewById(R.id.view_bg_delivery).performClick();
        JsonObject sent = request(backend, "shop/shopSetting/updateShopSetting").json().getAsJsonObject();
        // The test expects supportDelivery 1 and switchType 5 in the update body.
        assertEquals(1, sent.get("supportDelivery").getAsInt());
        assertEquals(5, sent.get("switchType").getAsInt());
    }

    @Test
    public void voiceAnnouncementTurnedOffOnTheSettingsScreen() throws Exception {
        LoopbackBackend backend = signIn();
        SetActivity activity = start(SetActivity.class, intent(SetActivity.class));
        request(backend, "shop/shopSetting/getShopSetting/2");
        idle();
        // the shop's announcements are on, so the tap turns them off
        activity.findViewById(R.id.iv_switch_voice).performClick();
        JsonObject sent = request(backend, "shop/shopSetting/updateShopSetting").json().getAsJsonObject();
        // The tap sends voicePlayFlag 0 with switchType 4.
        assertEquals(0, sent.get("voicePlayFlag").getAsInt());
        assertEquals(4, sent.get("switchType").getAsInt());
    }

    @Test
    public void voicePackageChosen() throws Exception {
        LoopbackBackend backend = signIn();
        PushSettingActivity activity = start(PushSettingActivity.class, intent(PushSettingActivity.class));
        RecyclerView voices = activity.findViewById(R.id.recycler_view);
        // The voice package list loads asynchronously, so the test waits for its two rows.
        waitFor(() -> rows(voices) == 2);
        // The first package is marked as in use, and its preview button must be both visible and
        // laid out.
        assertEquals("使用中", text(row(voices, 0), R.id.tv_voice_one_use));
        View preview = row(voices, 0).findViewById(R.id.iv_show_voice_one);
        assertTrue(preview.isShown() && preview.getHeight() > 0);
        click(row(voices, 1), R.id.tv_voice_one_use);
        JsonObject sent = request(backend, "shop/pushSetting/update").json().getAsJsonObject();
        // Choosing the second row sends voicePackage 2 with switchType 300.
        assertEquals(2, sent.get("voicePackage").getAsInt());
        assertEquals(300, sent.get("switchType").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picker's wheel measures its rows with real font metrics
    public void deliveryRangeChangedFromSettingsHub() throws Exception {
        LoopbackBackend backend = signIn();
        // The name and logo extras match what the screen is given when it is opened from the home
        // screen.
        Intent fromHome = intent(FuncSetActivity.class).putExtra("name", "东方鲜果").putExtra("logo", "shop/logo.png");
        FuncSetActivity hub = start(FuncSetActivity.class, fromHome);
        request(backend, "shop/shopDeliveryRangeRecord/get/20001");
        request(backend, "shop/shopStatusRecord/getShopSetInfo");
        View screen = hub.getWindow().getDecorView();
        assertEquals("营业中", text(screen, R.id.tv_store_status));
        // The hub shows the loaded delivery range of 3 in kilometres, and the shop status shows as
        // open.
        assertEquals("3公里", text(screen, R.id.tv_business_delivery));

        click(screen, R.id.cl_business_delivery);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker without moving it keeps the current range, which is rejected with
        // a toast saying the new range may not equal the old one.
        picker.findViewById(R.id.btn_sure).performClick();
        assertEquals("新更改的配送范围不得与原配送范围一致", toast());

        clickLater(screen, R.id.cl_business_delivery);
        // Dragging the range wheel up by 2000 pixels moves it to 10, the value the add request
        // must carry.
        drag(picker.findViewById(R.id.range), 2000);
        picker.findViewById(R.id.btn_sure).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A confirm dialog comes between the picker and the request, and its right-hand button
        // sends it.
        confirm.findViewById(R.id.btn_right).performClick();
        JsonObject sent = request(backend, "shop/shopDeliveryRangeRecord/add").json().getAsJsonObject();
        assertEquals(10, sent.get("afterDeliveryRange").getAsInt());
        assertEquals("20001", sent.get("shopId").getAsString());
        // The success TipDialog is found among every shown dialog rather than taken as the latest,
        // and get() fails the test if none is showing.
        Dialog success = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof TipDialog && d.isShowing()).findFirst().get();
        assertEquals("配送范围修改成功，将于2027-01-01生效", text(success.getWindow().getDecorView(), R.id.tv_msg));
    }

    @Test
    public void merchantUnionOpensFromSettingsHubWithItsStatus() throws Exception {
        LoopbackBackend backend = signIn();
        FuncSetActivity hub = start(FuncSetActivity.class, intent(FuncSetActivity.class));
        // The hub first loads the merchant shop setting, and the union row then starts the union
        // screen.
        request(backend, "shop/merchant/getMerchantShopSetting");
        click(hub.getWindow().getDecorView(), R.id.cl_business_union_delivery);
        assertEquals(MerchantUnionActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void businessAddressPickedOnTheMapAndSaved() throws Exception {
        // The map services are set up before the address screen starts, because the map screen it
        // opens needs them.
        NjApplication.initServices();
        LoopbackBackend backend = signIn();
        BusinessAddressActivity address = start(BusinessAddressActivity.class, intent(BusinessAddressActivity.class));
        request(backend, "shop/shopAddressRecord/get/20001");
        View screen = address.getWindow().getDecorView();
        assertEquals("福建省厦门市思明区东方路8号", text(screen, R.id.tv_address));
        assertEquals("经营地址每年可修改1次", text(screen, R.id.tv_hint));
        // The confirm bar stays hidden until an address has been picked.
        assertEquals(View.GONE, address.findViewById(R.id.ll_sure).getVisibility());

        address.findViewById(R.id.iv_edit).performClick();
        // The edit button starts the map screen for a result, and the test rebuilds that screen
        // from the same intent.
        ShadowActivity.IntentForResult toMap = shadowOf(address).getNextStartedActivityForResult();
        AddressFromMapActivity map = Robolectric.buildActivity(AddressFromMapActivity.class, toMap.intent).setup().get();
        ArrayList<PoiItem> nearby = new ArrayList<>();
        nearby.add(poi("p1", "东方路12号", "东方小区"));
        nearby.add(poi("p2", "湖滨南路3号", "湖滨花园"));
        // the map's nearby search answers as the AMap search library does
        map.onPoiSearched(PoiResult.createPagedResult(new PoiSearch.Query("", "", "厦门"), null, null, null, 1, 1, nearby), 1000);
        row(map.findViewById(R.id.bound_recycleView), 1).performClick();
        assertTrue(map.isFinishing());
        // Picking the second point closes the map screen with result code 104.
        assertEquals(104, shadowOf(map).getResultCode());

        // The map's result intent is fed back to the address screen, just as the system would on
        // return.
        shadowOf(address).receiveResult(toMap.intent, 104, shadowOf(map).getResultIntent());
        // The shown address joins province, city, district, snippet and title of the picked point.
        assertEquals("福建省厦门市思明区湖滨南路3号湖滨花园", text(screen, R.id.tv_address));
        assertEquals(View.VISIBLE, address.findViewById(R.id.ll_sure).getVisibility());
        backend.reset();
        clickLater(screen, R.id.tv_sure);
        JsonObject sent = request(backend, "shop/shopAddressRecord/add").json().getAsJsonObject();
        assertEquals("福建省厦门市思明区湖滨南路3号湖滨花园", sent.get("shopAddress").getAsString());
        assertEquals("中国,福建省,厦门市,思明区", sent.get("areaAddress").getAsString());
        // Both points are built at latitude 24.47, so shopLat is the same whichever row is picked;
        // 1e-6 allows for double rounding.
        assertEquals(24.47, sent.get("shopLat").getAsDouble(), 1e-6);
        request(backend, "shop/shopAddressRecord/get/20001");
        assertEquals(View.GONE, address.findViewById(R.id.ll_sure).getVisibility());
        // After the save, the reloaded record hides the confirm bar and the second hint reports a
        // pending change.
        assertTrue(text(screen, R.id.tv_hint2).startsWith("经营地址修改已提交"));
        // pending: it takes effect later than now
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
        // The regex keeps only the text between 将于 and 生效. Timestamps in yyyy-MM-dd HH:mm:ss order
        // the same as text and as time, so compareTo > 0 means the change takes effect after now.
        // If the hint does not match, replaceAll returns it whole.
        assertTrue(text(screen, R.id.tv_hint2).replaceAll(".*将于(.*)生效", "$1").compareTo(now) > 0);
    }

    @Test
    public void shopShareCardSentToWechat() throws Exception {
        LoopbackBackend backend = signIn();
        // A plain Activity is enough to host the share sheet, so no shop screen is started.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog2 share = new ShareDialog2(home);
        share.setShareInfoSimple(ShareDialog2.TYPE_SHOP, "20001");
        share.show();
        // a tap before the share data has arrived shares nothing and leaves the sheet open
        share.findViewById(R.id.btn_wechat).performClick();
        // The toast says the share parameters are wrong.
        assertEquals("分享参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isShowing());

        // Once the share info for shop 20001 has been requested, the loading spinner must be gone,
        // and the same tap then shares and closes the sheet.
        request(backend, "shop/shop/getShopShareVo/20001");
        assertEquals(View.GONE, share.findViewById(com.vallevan.baselib.R.id.progress).getVisibility());
        share.findViewById(R.id.btn_wechat).performClick();
        idle();
        assertFalse(share.isShowing());
    }

    private static Intent intent(Class<?> screen) {
        // Targets the screen class from the test application context without any extras; callers
        // add extras where they need them.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static PoiItem poi(String id, String snippet, String title) {
        // Every point sits at the same latitude 24.47 and longitude 118.09. The snippet and title
        // are given in the reverse order of the arguments.
        PoiItem poi = new PoiItem(id, new LatLonPoint(24.47, 118.09), title, snippet);
        poi.setProvinceName("福建省");
        poi.setCityName("厦门市");
        poi.setAdName("思明区");
        return poi;
    }

    /** Drags a finger up the wheel by the given pixels (see {@link BackendScreens#drag}), then lets the screen follow. */
    private static void drag(View wheel, float up) {
        BackendScreens.drag(wheel, up);
        // Idling after the drag lets the wheel's queued scrolling and callbacks run before the
        // test reads the picked value.
        idle();
    }
}
