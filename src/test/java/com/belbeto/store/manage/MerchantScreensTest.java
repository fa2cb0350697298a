/*
 * Robolectric tests for the merchant-side settings screens, run against a loopback backend. Each
 * test signs in, starts one screen with an explicit intent, waits for its first list or setting to
 * load, and then drives it through its views and dialogs. It checks two things: what the screen
 * shows, and the request recorded for a given path, read by query parameter or JSON body. Cases
 * with bad input assert the toast text and that no request was recorded for the path. The
 * clicking, waiting, row and dialog lookups come from helpers imported from ShopScreens; the only
 * local helper builds the intent.
 */
package com.belbeto.store.manage;

import static com.belbeto.store.manage.ShopScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.manage.view.activity.DownloadMerchantCodeActivity;
import com.belbeto.store.manage.view.activity.FranchiseeVendorManageActivity;
import com.belbeto.store.manage.view.activity.FranchiseeVendorOrderListActivity;
import com.belbeto.store.manage.view.activity.OrderPrinterListActivity;
import com.belbeto.store.manage.view.activity.PdfViewerActivity;
import com.belbeto.store.manage.view.activity.setting.AddServiceActivity;
import com.belbeto.store.manage.view.activity.setting.ShopManagerActivity;
import com.belbeto.store.manage.view.activity.union.MerchantUnionActivity;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.CommonTipDialog;
import app.dialog2.MerchantAgreementDialog;
import app.dialog2.MessageDialog;
import app.dialog2.PrinterBrandDialog;
import backend.LoopbackBackend;

/** Managers, value-added services, printers, the merchant union, the business area and the merchant code. */
@RunWith(RobolectricTestRunner.class)
public class MerchantScreensTest {

    @Test
    public void shopManagerInvitedWithSmsCode() throws Exception {
        LoopbackBackend backend = signIn();
        ShopManagerActivity activity = start(ShopManagerActivity.class, intent(ShopManagerActivity.class));
        RecyclerView managers = activity.findViewById(R.id.recycler_view);
        // The list loads with two managers. The invite below should raise it to three, which shows
        // the list was read again after the add.
        waitFor(() -> rows(managers) == 2);
        activity.findViewById(R.id.tv_add_manage).performClick();
        idle();
        // The invite form is a Dialog rather than part of the activity's layout, so its fields are
        // found through the latest dialog shown.
        Dialog invite = ShadowDialog.getLatestDialog();
        ((EditText) invite.findViewById(R.id.et_name)).setText("赵店长");
        ((EditText) invite.findViewById(R.id.et_phone)).setText("1390000");
        // Seven digits are too short for a mobile number, so the code button must refuse with a
        // toast and send no SMS request.
        click(invite.getWindow().getDecorView(), R.id.tv_auth_code);
        assertEquals("请输入正确的手机号", toast());
        assertNull(backend.lastRequest("shop/shopUser/addShopUserSendSms"));

        ((EditText) invite.findViewById(R.id.et_phone)).setText("13900000003");
        // With eleven digits the SMS request goes out, carrying the number as its mobile query
        // parameter.
        click(invite.getWindow().getDecorView(), R.id.tv_auth_code);
        assertEquals("13900000003", request(backend, "shop/shopUser/addShopUserSendSms").query.get("mobile"));
        ((EditText) invite.findViewById(R.id.et_code)).setText("123456");
        // Confirming sends the name and number in the JSON body of addShopUser; the code typed
        // into et_code is not checked here.
        click(invite.getWindow().getDecorView(), R.id.tv_sure);
        JsonObject sent = request(backend, "shop/shopUser/addShopUser").json().getAsJsonObject();
        assertEquals("赵店长", sent.get("realName").getAsString());
        assertEquals("13900000003", sent.get("mobile").getAsString());
        waitFor(() -> rows(managers) == 3);
    }

    @Test
    public void shopManagerCommissionPickerOffersRateThatArrivedAfterFirstOpen() throws Exception {
        LoopbackBackend backend = signIn();
        ShopManagerActivity activity = start(ShopManagerActivity.class, intent(ShopManagerActivity.class));
        RecyclerView managers = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(managers) == 2);
        // Read first so the screen has already asked for the rate before the field is cleared
        // below.
        request(backend, "play/liveShopAnchor/getMaxCommissionRate");
        activity.maxCommissionRate = 0; // as if the rate had not arrived yet
        click(row(managers, 0), R.id.tv_edit);
        // The first edit dialog is cancelled while the rate is still zero, so the second opening
        // has to pick up the rate handed over afterwards.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), com.vallevan.baselib.R.id.tv_cancel);
        activity.onMaxCommissionLoaded(3000); // the rate arrives, as the presenter hands it over
        click(row(managers, 0), R.id.tv_edit);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_choose_commission);
        RecyclerView options = popup().findViewById(R.id.recycler_view);
        // The picker's last option follows the maximum: 3000 is offered as 30%, that is 3000 /
        // 100.
        assertEquals("30%", text(row(options, rows(options) - 1), R.id.tv_item));
    }

    @Test
    public void valueAddedServiceChosenAndSaved() throws Exception {
        LoopbackBackend backend = signIn();
        AddServiceActivity activity = start(AddServiceActivity.class, intent(AddServiceActivity.class));
        RecyclerView groups = activity.findViewById(R.id.recycler_parent);
        // Two groups come back; group 1 holds the delivery services in its own nested list, whose
        // first row is ticked.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        RecyclerView delivery = plainRow(groups, 1).findViewById(R.id.recycler_child);
        ((CheckBox) plainRow(delivery, 0).findViewById(R.id.check_view)).setChecked(true);
        activity.findViewById(R.id.tv_save).performClick();
        idle();
        // Saving first asks for confirmation in a MessageDialog, and only its right button sends
        // the save.
        click(dialog(activity, MessageDialog.class), R.id.btn_right);
        // The chosen ids go as one comma-separated ids query value.
        assertEquals("12,21", request(backend, "play/shopIncreased/shop/save").query.get("ids"));
    }

    @Test
    public void valueAddedServiceGroupsKeepTheirNamesWhenBoundAgain() throws Exception {
        signIn();
        AddServiceActivity activity = start(AddServiceActivity.class, intent(AddServiceActivity.class));
        RecyclerView groups = activity.findViewById(R.id.recycler_parent);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        // Row 1 is fetched once before the refresh, so the name read below comes from a second
        // bind of the group list.
        plainRow(groups, 1);
        groups.getAdapter().notifyDataSetChanged(); // bound again, as when the rows scroll back in
        assertEquals("配送服务", text(plainRow(groups, 1), R.id.tv_parent_name));
    }

    @Test
    public void printerScannedAndBound() throws Exception {
        LoopbackBackend backend = signIn();
        // The camera permission is granted up front so that picking a brand can start the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OrderPrinterListActivity activity = start(OrderPrinterListActivity.class, intent(OrderPrinterListActivity.class));
        RecyclerView printers = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(printers) == 2);
        // Ticking the second printer's checkbox makes it the default, sending its id d2 as a query
        // parameter.
        click(row(printers, 1), R.id.checkbox);
        assertEquals("d2", request(backend, "shop/shopDevice/default").query.get("id"));
        waitFor(() -> "默认设备".equals(text(row(printers, 1), R.id.tvSet))); // the list read again shows the new default
        // The first printer no longer holds the default and offers the action again.
        assertEquals("设为默认", text(row(printers, 0), R.id.tvSet));

        activity.findViewById(R.id.tv_bind_printer).performClick();
        idle();
        RecyclerView brands = dialog(activity, PrinterBrandDialog.class).findViewById(R.id.recycleView);
        row(brands, 0).performClick();
        idle();
        // Picking a brand starts the QR scanner for a result. The scan's result is then fed back
        // with receiveResult.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned text is split at the colon: FE3003 becomes deviceSn and key77 becomes
        // deviceKey. The brand sent is feie, the first row of the brand dialog.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "FE3003:key77"));
        JsonObject sent = request(backend, "shop/shopDevice/add").json().getAsJsonObject();
        assertEquals("FE3003", sent.get("deviceSn").getAsString());
        assertEquals("key77", sent.get("deviceKey").getAsString());
        assertEquals("feie", sent.get("brand").getAsString());
    }

    @Test
    public void merchantUnionOpenedAfterAgreeing() throws Exception {
        LoopbackBackend backend = signIn();
        MerchantUnionActivity activity = start(MerchantUnionActivity.class, intent(MerchantUnionActivity.class));
        // Waits for the setting to be read so that the status checked below is the loaded one.
        request(backend, "shop/merchant/getMerchantShopSetting");
        idle();
        assertEquals("未开通", text(activity.getWindow().getDecorView(), R.id.tv_status));
        View open = activity.findViewById(R.id.lin_open_service);
        // Laid out first so the height check sees the real layout of the open button.
        layOut(activity);
        assertTrue(open.isShown() && open.getHeight() > 0);
        open.performClick();
        idle();
        View agreement = dialog(activity, MerchantAgreementDialog.class);
        ((CheckBox) agreement.findViewById(R.id.check_agreement)).setChecked(true);
        // The agreement box is ticked before the open button is tapped.
        click(agreement, R.id.img_open);
        request(backend, "shop/merchant/openMerchantShopSetting");
        idle();
        // A tip dialog confirms the opening; the status is then read again.
        assertEquals("聚合配送已开通，配送订单将由聚合配送承接",
                text(dialog(activity, CommonTipDialog.class), R.id.content));
        waitFor(() -> "已开通".equals(text(activity.getWindow().getDecorView(), R.id.tv_status))); // the setting read again
    }

    @Test
    public void businessAreaVendorOrdersListed() throws Exception {
        LoopbackBackend backend = signIn();
        FranchiseeVendorManageActivity activity = start(FranchiseeVendorManageActivity.class, intent(FranchiseeVendorManageActivity.class));
        RecyclerView vendors = activity.findViewById(R.id.recycleView);
        // Two vendors are listed; tapping the first opens its order list with s1 as VendorShopId.
        waitFor(() -> rows(vendors) == 2);
        row(vendors, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("s1", opened.getStringExtra("VendorShopId"));

        // The order screen is built from the very intent the vendor row started, so the extra
        // reaches it as it would on a device.
        FranchiseeVendorOrderListActivity orders = start(FranchiseeVendorOrderListActivity.class, opened);
        RecyclerView list = orders.findViewById(R.id.recycleView);
        waitFor(() -> rows(list) == 2);
        // The vendor shop id from the extra is sent as merchantId in the body of the order page
        // query.
        assertEquals("s1", request(backend, "shop/shopMerchant/queryMerchantOrderPage").json().getAsJsonObject()
                .get("merchantId").getAsString());
    }

    @Test
    public void businessAreaStatusTappedBeforeAnyMartKeepsTheScreen() throws Exception {
        signIn();
        FranchiseeVendorManageActivity activity = start(FranchiseeVendorManageActivity.class, intent(FranchiseeVendorManageActivity.class));
        RecyclerView vendors = activity.findViewById(R.id.recycleView);
        waitFor(() -> rows(vendors) == 2);
        // Fetches row 0 so it is bound before the status view inside the list is clicked.
        row(vendors, 0);
        // The latest dialog is kept so assertSame can show that the tap opened no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(vendors, R.id.tv_franchisee_status);
        assertSame(before, ShadowDialog.getLatestDialog()); // no mart yet: nothing to edit or show
        assertEquals(2, rows(vendors));
    }

    @Test
    public void merchantCodeTemplateShown() throws Exception {
        LoopbackBackend backend = signIn();
        DownloadMerchantCodeActivity activity = start(DownloadMerchantCodeActivity.class, intent(DownloadMerchantCodeActivity.class));
        // Waits for the QR info read so the shop name is filled in before it is checked.
        request(backend, "shop/shop/qrCodeInfo");
        idle();
        assertEquals("测试便利店", text(activity.getWindow().getDecorView(), R.id.tv_shop_name));
        activity.findViewById(R.id.tv_download_template).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The template button opens the PDF viewer with type set to code.
        assertEquals("code", opened.getStringExtra("type"));

        PdfViewerActivity viewer = start(PdfViewerActivity.class, opened);
        request(backend, "play/shop/playPDF");
        LinearLayout pages = viewer.findViewById(R.id.line_pdf_parent);
        // The PDF comes back as two pages, each added as a child of line_pdf_parent.
        waitFor(() -> pages.getChildCount() == 2);
    }

    /**
     * Builds an explicit intent for the screen class on the test application's context.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }
}
