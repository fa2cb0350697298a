/*
 * Runs the order printer settings screen. It loads the printer list through
 * SetOrderPrinterPresenter and lets the user bind a new printer: pick a brand, grant the camera
 * permission, scan a code with the ZXing CaptureActivity, then send shopId, brand, serial and key
 * to bindDevice2. The brand field carries the chosen brand from the picker dialog across the
 * asynchronous permission and scan steps. Presenter results come back through onRemoteDataCallBack
 * keyed by numeric id: 1011 delivers the list, 1012 triggers a reload, 8 opens the print test
 * dialog, and 9 loads the device. Tapping an item's checkbox makes that printer the default.
 */
package com.belbeto.store.manage.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.home.entity.DeviceInfo;
import com.belbeto.store.manage.adapter.OrderPrinterAdapter;
import com.belbeto.store.manage.entity.PrinterBrandBean;
import com.belbeto.store.manage.entity.PrinterDetailBean;
import com.belbeto.store.manage.view.presenter.SetOrderPrinterPresenter;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.ConfirmDialog2;
import app.dialog2.PrintTestDialog;
import app.dialog2.PrinterBrandDialog;
import app.manage.permission.OrderPrinterPermission;
import store.manage.view.DeviceView;
import app.util.AppUtils;
import app.util.ImageUrlUtils;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import java.util.ArrayList;
import java.util.List;

@RuntimePermissions
public  class OrderPrinterListActivity extends StatusBarAct implements DeviceView, OnItemChildClickListener, OnLoadMoreListener {

    private RecyclerView recyclerView;
    private OrderPrinterAdapter printerAdapter;
    private SetOrderPrinterPresenter presenter;
    /**
     * onActivityResult checks this code to recognise the scanner's result among other activity
     * results.
     */
    private final int scanRequestCode = 111;

    /**
     * Assigned in the brand dialog listener just before the camera permission request that leads
     * to the scanner. It is then sent as the "brand" parameter and compared with "zhongwu" when
     * the scan result is parsed.
     */
    private String brand;

    @Override
    public int getLayoutId() {
        return R.layout.act_order_printer_list;
    }

    @Override
    public void initListeners() {
        // The presenter is created and the first list load starts here. Later callbacks reuse this
        // same presenter.
        presenter = new SetOrderPrinterPresenter(this, lifecycle, this);
        presenter.loadPrinterList(this);
    }

    /**
     * These three views are assigned in initViews. initToolbar attaches click handlers to them, so
     * it depends on the views being found by then.
     */
    private TextView bindPrinterView;
    private TextView addPrinterView;
    private TextView kefuView;
    @Override
    public void initToolbar() {
        super.initToolbar();
        // The add and bind buttons both open the brand picker. The 1011 handler shows only one of
        // them at a time, depending on whether the list is empty.
        AppUtils.setDebouncedClick(addPrinterView, this::onKefuClick);
        AppUtils.setDebouncedClick(bindPrinterView, this::onBindPrinterClick);
        AppUtils.setDebouncedClick(kefuView, this::onKefuCallClick);
    }

    private void onKefuClick(View v) {
        showBrandPicker();
    }

    private void onBindPrinterClick(View v) {
        showBrandPicker();
    }

    private void onKefuCallClick(View v) {
        AppUtils.dialPhone(this, "400–0000–000");
    }

    private void showBrandPicker() {
        // The brand list is rebuilt every time the picker opens. The dialog listener returns a
        // brand string that is kept in the brand field.
        List<PrinterBrandBean> list = new ArrayList<>();
        list.add(new PrinterBrandBean(1, "飞鹅", "feie", R.drawable.ic_printer_brand_feie, 1));
        list.add(new PrinterBrandBean(1, "中午", "zhongwu", R.drawable.ic_printer_brand_zhongwu, 0));
        list.add(new PrinterBrandBean(2, "商鹏", "shangpeng", R.drawable.ic_printer_brand_shangpeng, 0));
        list.add(new PrinterBrandBean(3, "芯烨云", "xinyeyun", R.drawable.ic_printer_brand_xinyeyun, 0));
        list.add(new PrinterBrandBean(4, "佳博", "jiabo", R.drawable.ic_printer_brand_jiabo, 0));
        list.add(new PrinterBrandBean(5, "美达罗捷", "mdLuojie", R.drawable.ic_printer_brand_mdlj, 0));
        PrinterBrandDialog dialog = PrinterBrandDialog.newInstance(list);
        dialog.addOnListener(brand -> {
            this.brand = brand;
            // Bound through OrderPrinterPermission, a grant of the camera permission leads to
            // openScanner (@NeedsPermission) and a denial leads to showCameraRationale
            // (@OnPermissionDenied).
            OrderPrinterPermission.requestCameraPermission(this);
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("打单机设置");
        kefuView = findViewById(R.id.tvKefu);
        bindPrinterView = findViewById(R.id.tv_bind_printer);
        addPrinterView = findViewById(R.id.tv_add_printer);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The value 20 matches the page size passed to every setPageData call in
        // onRemoteDataCallBack.
        printerAdapter = new OrderPrinterAdapter(20);

        View headerView = getLayoutInflater().inflate(R.layout.item_printer_head, recyclerView, false);
        printerAdapter.addHeaderView(headerView);
        printerAdapter.setEmptyContentWithButton(R.layout.empty_delivery_order, R.drawable.img_empty_printer, "暂无打单机", "");
        printerAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        // With this set to false, the header is hidden while the empty view is showing.
        printerAdapter.setHeaderWithEmptyEnable(false);
        printerAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(printerAdapter);
    }

    @Override
    public void onLoadMore() {

    }
    @Override
    public void showDeviceInfo(DeviceInfo device) {

    }
    @Override
    public void showDeviceError(String msg) {

    }

    @NeedsPermission({Manifest.permission.CAMERA})
    public void openScanner() {
        Intent intent = new Intent(this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setScanLineColor(R.color.main);//设置扫描线的颜色
        config.setFullScreenScan(false);//是否全屏扫描
        config.setShowAlbum(false);//是否显示相册按钮
        // The scan screen reads its settings from the "zxingConfig" extra.
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, scanRequestCode);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    public void showCameraRationale() {
        ToastUtils2.show(this, "必须同意相机权限才能使用扫一扫", 2);
    }

    @Override
    public void showBindError(String msg) {
        ConfirmDialog2.newInstance(msg, "捆绑失败", "确认").show(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returned an Intent is handled. Cancelled scans and other
        // request codes are ignored.
        if (requestCode == scanRequestCode && resultCode == RESULT_OK && data != null) {
            String codeContent = data.getStringExtra("codedContent");
            // 含 ":" 时按 "设备编号:设备密钥" 解析
            if (codeContent.contains(":")) {
                // The limit of -1 keeps trailing empty parts, so "SN123:" gives ["SN123", ""] and
                // an empty deviceKey. "SN123:KEY9" gives deviceSn "SN123" and deviceKey "KEY9".
                String s[] = codeContent.split(":", -1);
                JsonObject params = new JsonObject();
                params.addProperty("shopId", AppSession.getInstance().getShopId());
                params.addProperty("brand", brand);
                // For the "zhongwu" brand, the serial and key are read from the "m" and "p"
                // parameters of the scanned content instead of from the colon split.
                if (TextUtils.equals(brand, "zhongwu")) {
                    params.addProperty("deviceSn", ImageUrlUtils.extractParam(codeContent, "m"));
                    params.addProperty("deviceKey", ImageUrlUtils.extractParam(codeContent, "p"));
                }else {
                    params.addProperty("deviceSn", s[0]);
                    params.addProperty("deviceKey", s[1]);
                }
                presenter.bindDevice2(params);
            } else {
                // Without a colon, the whole scanned text is sent as the serial number and the key
                // is an empty string.
                JsonObject params = new JsonObject();
                params.addProperty("shopId", AppSession.getInstance().getShopId());
                params.addProperty("deviceSn", codeContent);
                params.addProperty("deviceKey", "");
                params.addProperty("brand", brand);
                presenter.bindDevice2(params);
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int i = view.getId();
        PrinterDetailBean printerDetailBean = (PrinterDetailBean) adapter.getData().get(position);
        if (i == R.id.checkbox) {
            // If the tapped printer is already the default (flag 1), the method returns before any
            // request is sent.
            if (printerDetailBean.getDefaultFlag() == 1) {
                return;
            }
            presenter.setDefaultPrinter(this, printerDetailBean.getId());
        }
    }

    @Override
    public void onRemoteDataCallBack(int id, Object ety) {
        if (id == 1011) {
            List list = (List) ety;
            // A null or empty list hands null to setPageData so the empty view appears, and it
            // shows the bind button instead of the add button. A non-empty list reverses both
            // visibilities.
            if (list == null || list.size() == 0) {
                printerAdapter.setPageData(null, false, 20);
                addPrinterView.setVisibility(View.GONE);
                bindPrinterView.setVisibility(View.VISIBLE);
            }else {
                printerAdapter.setPageData(list, false, 20);
                addPrinterView.setVisibility(View.VISIBLE);
                bindPrinterView.setVisibility(View.GONE);
            }
        }else if (id == 1012) {
            // The list is reloaded after this result.
            presenter.loadPrinterList(this);
        }else if (id == 8) {
            // For id 8 the payload is treated as the device serial and passed to the print test
            // dialog.
            showBindConfirm((String) ety);
        }else if (id == 9) {
            presenter.loadDevice(this);
        }
    }

    @Override
    public void onDeviceRefreshed() {
        // When the device data is refreshed, the printer list is reloaded so the screen matches.
        presenter.loadPrinterList(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded so the camera grant or denial reaches openScanner or
        // showCameraRationale.
        OrderPrinterPermission.handleRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void showBindConfirm(String deviceSn) {
        PrintTestDialog printerDialog = PrintTestDialog.newInstance();
        printerDialog.setResultListener(new PrintTestDialog.PrintTestListener() {
            @Override
            public void onLeftClick() {
                // The left button reports result 2 for the scanned serial and the right button
                // reports result 1.
                presenter.reportDebugResult(deviceSn, 2);
            }

            @Override
            public void onRightClick() {
                presenter.reportDebugResult(deviceSn, 1);
            }
        });
        printerDialog.show(getSupportFragmentManager());
    }
}
