/*
 * Binds an order printer to the current shop by scanning its QR code, then lets the vendor
 * test-print and see the bound device. SetOrderPrinterPresenter is created in initListeners and
 * loads the device state, which showDeviceInfo renders either as the bound view or as a prompt to
 * test print. Binding runs click, camera permission, startCaptureScan, onActivityResult splitting
 * the scanned text at a colon, then bindDevice2. Testing runs debugDevice, callback 8 carrying the
 * serial, the result dialog, then reportDebugResult. The preference DeviceConnectState is set true
 * when device info loads and false on a bind error.
 */
package com.belbeto.store.manage.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.entity.DeviceInfo;
import com.belbeto.store.manage.view.presenter.SetOrderPrinterPresenter;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.account.AppSession;
import app.dialog2.ConfirmDialog2;
import app.dialog2.PrintTestDialog;
import app.manage.permission.VendorPrinterPermission;
import store.manage.view.DeviceView;
import app.util.AppUtils;
import app.dialog.CheckNumTagHandler;
import app.toast.SpUtils;
import app.toast.ToastUtils2;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class VendorSetOrderPrinterActivity extends StatusBarAct implements DeviceView {

    private SetOrderPrinterPresenter presenter;

    /**
     * Request code used to recognise the scanner's result in onActivityResult.
     */
    private final int scanRequestCode = 111;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("打单机设置");
        setViewVisibility(R.id.tv_to_bind_printer, View.VISIBLE);
        // INVISIBLE rather than GONE keeps the bound-device group's space in the layout until
        // device info arrives.
        setViewVisibility(R.id.group_binded, View.INVISIBLE);
        TextView tipTextView = findViewById(R.id.tv_tip1);
        // The tip text is HTML; CheckNumTagHandler turns the marked number into a tappable span
        // whose callback dials it, and the LinkMovementMethod set below lets the TextView deliver
        // those taps.
        Spanned tip1Spanned = Html.fromHtml(getString(R.string.txt_lxkf), null,
                new CheckNumTagHandler(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        AppUtils.dialPhone(VendorSetOrderPrinterActivity.this, s);
                        // Kotlin's Function1 needs a Unit return, and Java can satisfy it with
                        // null.
                        return null;
                    }
                }));
        setViewText(R.id.tv_tip1, tip1Spanned);
        tipTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_vendor_set_order_printer;
    }

    @Override
    public void initListeners() {
        presenter = new SetOrderPrinterPresenter(this, lifecycle, this);
        // Loads the current device as soon as the presenter exists; onDeviceRefreshed and callback
        // 9 repeat this same load.
        presenter.loadDevice(this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        AppUtils.setDebouncedClick(findViewById(R.id.tv_to_bind_printer), this::onBindPrinterClick);
    }

    private void onBindPrinterClick(View view) {
        // The camera request is delegated to VendorPrinterPermission; startCaptureScan is the
        // method marked as needing the permission and requestCameraPermission the one marked for
        // denial.
        VendorPrinterPermission.requestCameraPermission(this);
    }

    @permissions.dispatcher.NeedsPermission("android.permission.CAMERA")
    public void startCaptureScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        // The scanner runs with a framed scan area and no album picker, so only a live camera scan
        // can return a code.
        config.setScanLineColor(R.color.main);
        config.setFullScreenScan(false);
        config.setShowAlbum(false);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, scanRequestCode);
    }

    @permissions.dispatcher.OnPermissionDenied("android.permission.CAMERA")
    public void requestCameraPermission() {
        ToastUtils2.show(this, "必须同意相机权限才能使用扫一扫", 2);
    }

    @Override
    public void onDeviceRefreshed() {
        presenter.loadDevice(this);
    }

    private void testPrintDevice(DeviceInfo deviceInfo) {
        // The id of DeviceInfo, not its deviceSn field, is what is sent as the serial for the test
        // print.
        String deviceSn = deviceInfo.getId();
        presenter.debugDevice(deviceSn);
    }

    private void showPrinterActionDialog(String deviceSn) {
        PrintTestDialog testDialog = PrintTestDialog.newInstance();
        testDialog.setResultListener(new PrintTestDialog.PrintTestListener() {
            @Override
            public void onLeftClick() {
                // The left and right buttons report the outcome for the same serial as 2 and 1
                // respectively.
                getPresenter(VendorSetOrderPrinterActivity.this).reportDebugResult(deviceSn, 2);
            }

            @Override
            public void onRightClick() {
                getPresenter(VendorSetOrderPrinterActivity.this).reportDebugResult(deviceSn, 1);
            }
        });
        testDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showDeviceInfo(DeviceInfo deviceInfo) {
        // The default tip is set before the null check, so it shows even when no device comes
        // back.
        setViewText(R.id.tv_tip, getString(R.string.set_order_printer1));
        if (deviceInfo == null)
            return;
        // Any non-null device info marks the connection state true, whatever its status.
        SpUtils.putValue("DeviceConnectState", true);
        if (deviceInfo.getDeviceStatus() == 1) {//这里绑定了 不显示绑定按钮
            setViewVisibility(R.id.group_binded, View.VISIBLE);
            setViewVisibility(R.id.tv_to_bind_printer, View.GONE);
            setViewText(R.id.tv_device_info, AppUtils.orDash(deviceInfo.getDeviceSn()));
            setViewText(R.id.tv_tip, getString(R.string.set_order_printer_connected));
        } else {
            // Any status other than 1 keeps the bind button visible and offers a test print
            // through this dialog.
            ConfirmDialog2 deviceDialog = ConfirmDialog2.newInstance(
                    "你好，设备已经绑定，请测试打印。",
                    "捆绑成功",
                    "立即测试");
            deviceDialog.setListener(new ConfirmDialog2.RightButtonListener() {
                @Override
                public void onRightClick() {
                    testPrintDevice(deviceInfo);
                }
            });
            deviceDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void showDeviceError(String errorMsg) {
        // On a load error only the default tip is restored; the visibility set in initViews stays
        // as it was.
        setViewText(R.id.tv_tip, getString(R.string.set_order_printer1));
    }

    @Override
    public void showBindError(String errorMsg) {
        ConfirmDialog2 confirmDialog2 = ConfirmDialog2.newInstance(errorMsg, "捆绑失败", "确认");
        confirmDialog2.show(getSupportFragmentManager());
        SpUtils.putValue("DeviceConnectState", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan from this screen's own request is handled; a cancelled scan
        // changes nothing.
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            // Objects.requireNonNull throws if the scanner returned no codedContent; text without
            // a colon is ignored.
            if (Objects.requireNonNull(content).contains(":")) {
                // A limit of -1 keeps trailing empty fields, so any text containing a colon gives
                // at least two parts. "A1:K9" gives ["A1", "K9"] and "A1:" gives ["A1", ""], and
                // anything after a second colon is not sent.
                String[] split = content.split(":", -1);
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
                requestParams.addProperty("deviceSn", split[0]);
                requestParams.addProperty("deviceKey", split[1]);
                presenter.bindDevice2(requestParams);
            }

        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // Callback 8 carries the device serial as a String and opens the test result dialog;
        // callback 9 reloads the device.
        if (what == 8)
            showPrinterActionDialog((String) t);
        else if (what == 9) {
            presenter.loadDevice(this);
        }
    }

    public static SetOrderPrinterPresenter getPresenter(VendorSetOrderPrinterActivity obj) {
        return obj.presenter;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the permission helper so the annotated scan or denial
        // method can run.
        VendorPrinterPermission.handleRequestPermissionsResult(this, requestCode, grantResults);
    }
}
