/*
 * Lets a store look up and confirm (write off) orders by a typed code or a scanned QR code, above
 * tabbed order lists filtered by status and date range. The tabs come from tabFilters and each
 * page may be an OrderListFragment found by its pager tag. VerifyOrderPresent fetches the order
 * detail, which returns through onRemoteDataCallBack as 5001 and opens VerifyOrderDialog.
 * Confirming calls writeOff; callback 5002 then shows a success toast, posts to the refresh bus
 * and flags every created page. A date change or a search reloads only the visible page directly
 * and flags the others.
 */
package com.belbeto.store.manage.view.activity;

import android.Manifest;
import android.app.Activity;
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.WriteOffDetailBean;
import com.belbeto.store.manage.view.presenter.VerifyOrderPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.DateSelectView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.dialog2.CommonTipDialog;
import app.dialog2.NoSpaceInputDialog;
import app.dialog2.VerifyOrderDialog;
import app.home.adapter.TypedTabFragmentAdapter;
import app.home.fragment.OrderListFragment;
import app.manage.permission.VerificationOrderCallback;
import app.manage.permission.VerificationOrderPermission;
import store.permission.PermissionManager;
import app.util.AppUtils;
import app.toast.ClickUtils;
import app.toast.DateUtils2;
import app.toast.ToastUtils2;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Date;

import permissions.dispatcher.RuntimePermissions;

/**
 * 核销订单
 */
@RuntimePermissions
public class VerificationOrderManageActivity extends StatusBarAct implements IPresenterListener {

    private ViewPager2 viewPager;
    // 格式：标签名,订单状态
    private final String[] tabFilters = new String[]{"全部,-10", "待核销,112", "已核销,106", "已失效,113", "已取消,105"};
    /**
     * Both bounds default to today's date as yyyy-MM-dd, so until the date picker reports a range,
     * start and end are the same day.
     */
    private String startTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd");
    private String endTime = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd");
    /**
     * Genre of the last order opened in the detail dialog, read on callback 5002 to choose the
     * success message; a value of 1 selects the pickup wording.
     */
    private int orderGenre;
    private VerifyOrderPresent presenter;

    private final int scanRequestCode = 111;
    private AppCompatButton handVerificationButton;
    private AppCompatButton qrcodeVerificationButton;
    private DateSelectView dateSelectView;
    private EditText searchEdit;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        handVerificationButton = findViewById(R.id.handVerification);
        qrcodeVerificationButton = findViewById(R.id.qrcodeVerification);
        dateSelectView = findViewById(R.id.dateSelectView);
        initViewPager();
        initSearchEdit();
        // The presenter is created here, and the picker callback below stores the new range before
        // reloading the current page with it.
        presenter = new VerifyOrderPresent(context, lifecycle, this);
        dateSelectView.setiDateSelectView((type, start, end) -> {
            startTime = start;
            endTime = end;
            filterCurrentFragment(startTime, endTime);
        });
    }

    /**
     * These accessors expose the current date range as yyyy-MM-dd strings, along with the search
     * text.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSearchText() {
        // Returns the raw text, untrimmed and possibly empty.
        return searchEdit.getText().toString();
    }

    private void filterCurrentFragment(String startTime, String endTime) {
        // Flags every created page first and then reloads only the visible one, so the other tabs
        // are left marked for refresh.
        resetFragmentStates();
        int currentItem = viewPager.getCurrentItem();
        // The lookup relies on ViewPager2's FragmentStateAdapter tagging each fragment "f" plus
        // its item id, which equals the position unless item ids are overridden. A page not yet
        // created returns null and fails the instanceof check.
        Fragment f = getSupportFragmentManager().findFragmentByTag("f" + currentItem);
        if (f instanceof OrderListFragment) {
            ((OrderListFragment) f).reloadForDateRange(startTime, endTime);
        }
    }

    /**
     * Same steps as filterCurrentFragment but reloads with the current settings; the search action
     * uses it.
     */
    private void refreshCurrentFragment() {
        resetFragmentStates();
        int currentItem = viewPager.getCurrentItem();
        Fragment f = getSupportFragmentManager().findFragmentByTag("f" + currentItem);
        if (f instanceof OrderListFragment) {
            ((OrderListFragment) f).reloadAll();
        }
    }

    private void resetFragmentStates() {
        // getAdapter() is non-null because initViewPager sets it first; only fragments the pager
        // has already created are found.
        int count = viewPager.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            Fragment f = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (f != null && f instanceof OrderListFragment) {
                ((OrderListFragment) f).setNeedRefresh(true);
            }
        }
    }

    private void initSearchEdit() {
        searchEdit = findViewById(R.id.order_edt_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action hides the keyboard and reloads; returning
                // false passes other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ClickUtils.hideKeyboard(textView);
                    refreshCurrentFragment();
                    return true;
                }
                return false;
            }
        });
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.view_pager2);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        TypedTabFragmentAdapter fragmentAdapter = new TypedTabFragmentAdapter(this, tabFilters, "verificationOrder");
        viewPager.setAdapter(fragmentAdapter);
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabFilters[position].split(",")[0]);
            }
        }).attach();
    }

    @Override
    public void initListeners() {
        setToolbarTitle("核销订单");
        AppUtils.setDebouncedClick(handVerificationButton, this::onHandVerificationClick);
        AppUtils.setDebouncedClick(qrcodeVerificationButton, this::onQrcodeVerificationClick);
    }

    private void onHandVerificationClick(View view) {
        showManualVerificationDialog();
    }

    public void showManualVerificationDialog() {
        // Opens with empty text under a title, and the entered text goes to verifyByHand.
        NoSpaceInputDialog dialog = NoSpaceInputDialog.newInstanceWithTitle("", "手动核销");
        dialog.setListener(this::verifyByHand);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Marked as needing camera and storage permission; when it runs, it only starts the scanner.
     */
    @permissions.dispatcher.NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void permissionGranted(View view) {
        startScanCapture();
    }

    public void startScanCapture() {
        // The scanner uses a framed scan area and no album, and its text is read back as
        // codedContent under scanRequestCode.
        Intent intent = new Intent(context, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setScanLineColor(R.color.main);
        config.setFullScreenScan(false);
        config.setShowAlbum(false);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, scanRequestCode);
    }

    @permissions.dispatcher.OnPermissionDenied({Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    public void storagePermiNo() {
        ToastUtils2.show(this, "必须同意相机存储权限才能上传照片", 2);
    }

    private void onQrcodeVerificationClick(View view) {
        takePicture(view);
    }

    public void takePicture(View view) {
        // Camera access is checked through PermissionManager with a VerificationOrderCallback
        // wrapping this activity; onScanPermissionCheck is a public method that starts the scan.
        PermissionManager.getInstance().checkCamera(getActivity(), "是否授权摄像头权限实现扫一扫功能", new VerificationOrderCallback(this));
    }

    private void verifyByHand(String s) {
        // Whitespace-only input such as "   " trims to empty and is rejected with a toast;
        // otherwise the untrimmed text is sent.
        if (TextUtils.isEmpty(s.trim())) {
            ToastUtils2.show(context, "请输入正确的内容", 2);
            return;
        }
        presenter.loadWriteOffDetail(s);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            // An empty or missing scan result shows a data error toast instead of querying the
            // presenter.
            if (TextUtils.isEmpty(content)) {
                ToastUtils2.show(context, "数据出错", 2);
                return;
            }
            presenter.loadWriteOffDetail(content);
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // Callback 5001 wraps the detail in an ObjectEty, whose data is cast to
        // WriteOffDetailBean.
        if (what == 5001) {
            showWriteOffDetail((WriteOffDetailBean) ((ObjectEty) t).getData());
        } else if (what == 5002) {
            if (orderGenre == 1) {
                ToastUtils2.show(context, "已提货成功", 1);
            } else {
                ToastUtils2.show(context, "已核销成功", 1);
            }
            // After a write-off, posts -2 on the "refresh" bus and flags every created page; the
            // visible page is not reloaded here.
            LiveEventBus.get("refresh").post(-2);
            resetFragmentStates();
        } else if (what == 5101) {
            // Callback 5101 carries a message string, shown in a single-button tip dialog.
            CommonTipDialog confirmDialog = CommonTipDialog.
                    newInstance((String) t, "", "", "我知道了");
            confirmDialog.show(getSupportFragmentManager());
        }
    }

    public void showWriteOffDetail(WriteOffDetailBean detailBean) {
        // Stored before the dialog opens so the 5002 callback knows which success text to show;
        // the next detail lookup overwrites it.
        orderGenre = detailBean.getOrderGenre();
        VerifyOrderDialog dialog = VerifyOrderDialog.newInstance(
                detailBean, detailBean.getOrderGenre());
        dialog.setListener(new VerifyOrderDialog.VerifyOrderListener() {
            @Override
            public void onReject() {
            }

            @Override
            public void onConfirm() {
                // Confirming sends the write-off using the order id from the fetched detail.
                presenter.writeOff(detailBean.getOrderId());
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_verification_order_manage;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the permission helper so the annotated permission methods
        // can be dispatched.
        VerificationOrderPermission.handleRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void onScanPermissionCheck(Object obj) {
        scanAfterPermission(obj);
    }

    private void scanAfterPermission(Object obj) {
        startScanCapture();
    }

}
