/*
 * Lists group-buy orders across five ViewPager2 tabs, filtered by a date range and search text,
 * and verifies orders by hand entry or QR scan. A code from either path goes to
 * presenter.loadWriteOffDetail. Callback 5001 shows the detail dialog, whose confirm calls
 * writeOff, and callback 5002 shows a toast and posts refresh events over LiveEventBus. The range
 * and search text live in this activity and are exposed through getters. Changing the range or
 * searching marks every created page for refresh and reloads the visible one.
 */
package com.belbeto.store.manage.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.WriteOffDetailBean;
import com.belbeto.store.manage.view.DataAnalysisActivity;
import com.belbeto.store.manage.view.presenter.VerifyOrderPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.DateSelectView;
import com.vallevan.baselib.tools.DrawableTextView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.toast.ClickUtils;
import app.toast.ToastUtils2;
import app.toast.DateUtils2;
import app.dialog2.NoSpaceInputDialog;
import app.dialog2.CommonTipDialog;
import app.dialog2.VerifyOrderDialog;
import app.manage.adapter.HomeTabAdapter;
import app.manage.permission.TogetherOrderCallback;
import app.manage.permission.TogetherOrderPermission;
import app.delivery.fee.ui.TogetherOrderFragment;
import app.util.AppUtils;
import store.permission.PermissionManager;

import java.util.Date;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class TogetherOrderActivity extends StatusBarAct implements IPresenterListener {

    private EditText searchEdit;
    private DateSelectView timeSelectView;
    private VerifyOrderPresent presenter;
    /**
     * Ties startScan to onActivityResult, so both must use the same value.
     */
    private final int scanRequestCode = 111;
    public DrawableTextView analysisView;
    private ViewPager2 viewPager;
    private TextView handVerificationView;
    private TextView qrcodeVerificationView;
    /**
     * Holds the genre of the last order whose detail was shown. It is set in showWriteOffDetail
     * and read for the success toast, so a detail must arrive before a write-off succeeds.
     */
    private int orderGenre;

    /**
     * The default range is the current day, from midnight to the last second. onDateSelected
     * overwrites both fields with the same time-of-day suffixes.
     */
    private String startTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd") + " 00:00:00";
    private String endTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd") + " 23:59:59";
    /**
     * Each entry is "label,number". Tabs show only the part before the comma, while the full
     * strings go to HomeTabAdapter.
     */
    private String[] tabTitles = {"拼单中,1", "待拣货,2", "待提货,3", "已完成,4", "取消单,5"};

    /**
     * The parameters shadow the fields: the fragment gets the picker's bare dates, while the
     * fields hold them with time-of-day suffixes added.
     */
    private void reloadByTime(String startTime, String endTime) {
        refreshFragments();
        int pos = viewPager.getCurrentItem();
        // Finds the visible page by the tag "f" plus position, which is the tag ViewPager2's
        // FragmentStateAdapter gives when item ids equal positions. A page not yet created yields
        // null and is skipped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + pos);
        if (fragment instanceof TogetherOrderFragment) {
            ((TogetherOrderFragment) fragment).reloadByDateRange(startTime, endTime);
        }
    }

    // 刷新当前 Tab 的数据
    private void reloadCurrent() {
        refreshFragments();
        int pos = viewPager.getCurrentItem();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + pos);
        if (fragment instanceof TogetherOrderFragment) {
            ((TogetherOrderFragment) fragment).reloadOrders();
        }
    }

    private void initSearch() {
        searchEdit = findViewById(R.id.order_edt_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled, and returning true consumes it. Other actions
                // return false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 收起键盘
                    ClickUtils.hideKeyboard(v);
                    // 刷新当前 Fragment
                    reloadCurrent();
                    return true;
                }
                return false;
            }
        });
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.view_pager2);
        TabLayout tabLayout = findViewById(R.id.tab_layout);

        // 设置适配器
        HomeTabAdapter adapter = new HomeTabAdapter(this, tabTitles, "togetherOrder");
        viewPager.setAdapter(adapter);

        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position].split(",")[0]);
            }
        }).attach();
    }

    private void onAnalysisClick(View v) {
        navigateTo(DataAnalysisActivity.class, null);
    }

    private void onHandVerifyClick(View v) {
        showHandVerifyDialog();
    }

    private void onScanClick(View v) {
        takePicture(v);
    }

    /**
     * Blank or whitespace-only input shows a toast and sends no request. Non-blank input is passed
     * on untrimmed.
     */
    private void verifyByCode(final String code) {
        if (TextUtils.isEmpty(code.trim())) {
            ToastUtils2.show(context, "请输入正确的内容", 2);
            return;
        }
        presenter.loadWriteOffDetail(code);
    }

    /**
     * Starts the scanner once camera access is granted, doing the same as permissionGranted.
     */
    public void onScanPermissionGranted(Object data) {
        startScan();
    }

    /**
     * Flags every created page for refresh so hidden tabs reload as well. Pages not yet created
     * are null and skipped, and each page found is cast to TogetherOrderFragment.
     */
    private void refreshFragments() {
        int count = viewPager.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            Fragment f = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (f != null) {
                ((TogetherOrderFragment) f).setNeedRefresh(true);
            }
        }
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Reads the edit box live, so it returns whatever is typed even before search is pressed.
     */
    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result for scanRequestCode that carries an intent. The scanned
        // text comes from the "codedContent" extra, and an empty value shows an error toast
        // instead of starting a lookup.
        if (requestCode == scanRequestCode && resultCode == RESULT_OK && data != null) {
            String scan = data.getStringExtra("codedContent");
            if (TextUtils.isEmpty(scan)) {
                ToastUtils2.show(context, "数据出错", 2);
            } else {
                presenter.loadWriteOffDetail(scan);
            }
        }
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
        // 5001 carries a WriteOffDetailBean wrapped in ObjectEty, and 5002 follows a confirmed
        // writeOff. 5101 carries a plain message string, which is shown in a tip dialog.
        if (type == 5001) {
            ObjectEty ety = (ObjectEty) data;
            WriteOffDetailBean bean = (WriteOffDetailBean) ety.getData();
            showWriteOffDetail(bean);
        } else if (type == 5002) {
            // orderGenre 1 gets the picked-up wording, and every other genre gets the verified
            // wording.
            if (orderGenre == 1) {
                ToastUtils2.show(context, "已提货成功", 1);
            } else {
                ToastUtils2.show(context, "已核销成功", 1);
            }
            // Posts -2 on "refresh" and 112 on "pin_refresh" so subscribers can reload their
            // lists.
            LiveEventBus.get("refresh").post(-2);
            LiveEventBus.get("pin_refresh").post(112);
        } else if (type == 5101) {
            String message = (String) data;
            CommonTipDialog.newInstance(message, "", "", "我知道了").show(getSupportFragmentManager());
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result and this activity to TogetherOrderPermission so the pending camera
        // request can be resolved.
        TogetherOrderPermission.handleRequestPermissionsResult(this, requestCode, grantResults);

    }

    @Override
    public void initListeners() {

        setToolbarTitle("拼购订单");
        // The presenter is created here, so onActivityResult, verifyByCode and the confirm in
        // showWriteOffDetail all need initListeners to have run first.
        presenter = new VerifyOrderPresent(context, lifecycle, this);

        // Debounced clicks keep a fast double tap from opening two screens, dialogs or scanners.
        AppUtils.setDebouncedClick(analysisView, this::onAnalysisClick);
        AppUtils.setDebouncedClick(handVerificationView, this::onHandVerifyClick);
        AppUtils.setDebouncedClick(qrcodeVerificationView, this::onScanClick);
    }


    /**
     * PermissionsDispatcher calls this once camera and storage permissions are held. takePicture
     * goes through PermissionManager instead.
     */
    @NeedsPermission({
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    public void permissionGranted(View view) {
        startScan();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        handVerificationView = findViewById(R.id.handVerification);
        qrcodeVerificationView = findViewById(R.id.qrcodeVerification);
        analysisView = findViewById(R.id.tv_analysis);
        timeSelectView = findViewById(R.id.tv_time);

        // The pager must exist before the date picker is wired, because a picked range calls
        // reloadByTime, which reads viewPager.
        initViewPager();
        initSearch();

        // 1. 默认设置最开始时间 为 2022-01-01
        timeSelectView.setDefaultDate(2022, 0, 1);
// 2. 开启日期段选择模式
        timeSelectView.enableRangeMode();
// 3. 设置回调接口
        timeSelectView.setiDateSelectView(new DateSelectView.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int type, String startTime, String endTime) {
                // startTime and endTime here are the callback parameters, so the outer fields are
                // reached through TogetherOrderActivity.this.
                TogetherOrderActivity.this.startTime = startTime + " 00:00:00";
                TogetherOrderActivity.this.endTime = endTime + " 23:59:59";

                reloadByTime(startTime, endTime);
            }
        });

        // 4. 设置初始日期段
        String time = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy年MM月dd日");
        // Sets today as both the start and the end of the initial range, formatted with year,
        // month and day characters.
        timeSelectView.onResult(time, time, 1);
    }

    @OnPermissionDenied(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    public void onCameraPermissionDenied() {
        ToastUtils2.show(this, "必须同意相机存储权限才能上传照片", 2);
    }

    public void takePicture(View view) {
        // Asks for camera access through PermissionManager with a rationale text, and
        // TogetherOrderCallback receives the outcome.
        PermissionManager.getInstance().checkCamera(getActivity(), "是否授权摄像头权限实现扫一扫功能", new TogetherOrderCallback(this));
    }

    public void showHandVerifyDialog() {
        NoSpaceInputDialog dialog =
                NoSpaceInputDialog.newInstanceWithTitle("", "手动核销");

        // Entered text goes through verifyByCode, so blank input is rejected before any request is
        // made.
        dialog.setListener(text -> verifyByCode(text));
        // 显示
        dialog.show(getSupportFragmentManager());
    }

    public void showWriteOffDetail(final WriteOffDetailBean bean) {
        // Stored before the dialog opens so the later success toast can pick its wording.
        orderGenre = bean.getOrderGenre();
        VerifyOrderDialog dialog = VerifyOrderDialog.newInstance(bean, bean.getOrderGenre());
        dialog.setListener(new VerifyOrderDialog.VerifyOrderListener() {
            @Override
            public void onConfirm() {
                presenter.writeOff(bean.getOrderId());
            }

            @Override
            public void onReject() {

            }
        });
        dialog.show(getSupportFragmentManager());
    }

    public void startScan() {
        Intent intent = new Intent(context, CaptureActivity.class);

        // Configures the scanner with a scan-line color from R.color.main, a framed scan area
        // rather than full screen, and no album picker.
        ZxingConfig config = new ZxingConfig();
        config.setScanLineColor(R.color.main);
        config.setFullScreenScan(false);
        config.setShowAlbum(false);
        intent.putExtra("zxingConfig", config);

        startActivityForResult(intent, scanRequestCode);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_together_order;
    }
}
