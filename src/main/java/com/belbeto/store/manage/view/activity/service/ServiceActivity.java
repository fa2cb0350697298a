/*
 * Shows the operator dashboard, made of summary figures and service status from ServicePresenter,
 * three tabs of player lists, and an invite poster that can be saved to the gallery or shared to
 * WeChat. initViews creates the presenter and the WeChat API and builds the tabs. onInitListeners
 * then requests the business data and the share data, and both results come back through
 * onRemoteDataCallBack keyed by task id. Task 1 fills the summary and shows or hides the invite
 * area. Task 2 makes the invite button open the poster dialog, whose download callback saves JPEG
 * bytes to the gallery and whose share callback sends a bitmap to WeChat.
 */
package com.belbeto.store.manage.view.activity.service;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.ServiceShareBean;
import com.belbeto.store.manage.entity.ServiceShopBusinessBean;
import com.belbeto.store.manage.view.presenter.ServicePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.toast.ToastUtils2;
import service.invite.ServiceInviteDialog;
import service.invite.ServiceListFragment;
import app.widget.util.GalleryUtil;
import app.widget.util.WeChatShareHelper;
import app.util.AppUtils;

import java.io.ByteArrayOutputStream;

/**
 * 服务商列表页面
 */
public class ServiceActivity extends StatusBarAct implements IPresenterListener {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    /**
     * Tab titles in order. Tab position plus one is the status handed to each list fragment, so
     * these three labels correspond to statuses 1, 2 and 3.
     */
    private String[] statusLabels = {"已关联", "待确认", "已解除"};

    /**
     * Kept in a field so that saveImageBytes can dismiss the same dialog it showed.
     */
    public ProgressDialog progressDialog;
    private IWXAPI wxApi;
    public LinearLayout inviteLayout;//邀请视图容器

    public ServicePresenter presenter;
    public TextView serviceStatusView;
    public TextView locationView;//服务城市地点
    public TextView signPlayerCountView;//签约人数
    public TextView commissionAmountView;//提成收入
    public TextView commissionOrderCountView;//提成订单数


    @Override
    public int getLayoutId() {
        return R.layout.activity_service;
    }

    /**
     * Uses the presenter that initViews creates, so it must run after initViews.
     */
    @Override
    public void onInitListeners() {
        //加载运营商基本信息
        presenter.loadShopBusinessData();
        //加载分享信息
        presenter.loadShopWxShare();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // This activity is passed as the IPresenterListener, and its onRemoteDataCallBack sorts
        // the results by task id.
        presenter = new ServicePresenter(this, getLifecycle(), this);
        setToolbarTitle("运营商");
        // wxApi must exist before the share callback runs, because onShare calls it directly.
        initWxApi();
        inviteLayout = findViewById(R.id.llInvite);

        serviceStatusView = findViewById(R.id.tvServiceStatus);
        locationView = findViewById(R.id.tvServeLocation);
        signPlayerCountView = findViewById(R.id.tv_sign_playerCount);
        commissionAmountView = findViewById(R.id.tv_commissionAmount);
        commissionOrderCountView = findViewById(R.id.tv_commission_orderCount);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager2);

        initViewPager();
        onViewsReady();
    }


    private void onViewsReady() {

    }


    // ==================== 业务逻辑 ====================

    private void initViewPager() {
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Tab position 0 to 2 becomes status 1 to 3; for example, the third tab shows
                // status 3.
                int status = position + 1;
                return ServiceListFragment.newInstance(status);
            }

            @Override
            public int getItemCount() {
                // The page count follows the label array, which keeps the pages and the tab titles
                // the same length.
                return statusLabels.length;
            }
        });

        // attach links tab clicks and page swipes, and each tab title is taken from the label
        // array at the same position.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(statusLabels[position]);
        }).attach();
    }

    /**
     * 检查并申请存储(读写)权限
     *
     * @param activity Activity实例（用于权限申请）
     * @return 是否已授权（true: 已授权，false: 未授权）
     */
    public static boolean checkStoragePermission(Activity activity) {
        // Only the write permission is checked. If it is missing, both are requested and false is
        // returned, so the caller skips this save and the user must tap again after granting.
        // From Android 13 the legacy storage permissions are never granted, so none is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查写权限是否已授予
            boolean isWriteGranted = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;

            if (!isWriteGranted) {
                int REQUEST_CODE = 1;
                activity.requestPermissions(
                    new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    REQUEST_CODE
                );
                return false;
            }
            return true;
        } else {
            // Android 6.0以下版本默认已授予权限（需在AndroidManifest中声明）
            return true;
        }
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap and returns it as JPEG at
     * quality 90. The view must already be laid out, because Bitmap.createBitmap throws for a zero
     * width or height.
     */
    private byte[] captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);  // 绘制到画布

        // 将bitmap 转成jpg byte字节
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        }
        return null;
    }

    private void onInviteShareClick(ServiceShareBean data, View view) {
        //分享服务商邀请
        showShareDialog(data);
    }

    /**
     * 初始化微信API
     */
    private void initWxApi() {
        // Created with signature checking on, then registered under the same VarConfig app id
        // before any share is sent.
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    /**
     * Turns the poster view into a bitmap and passes it, with wxApi, to WeChatShareHelper to share
     * as an image to a chat session.
     */
    private void saveViewAsImage(View view) {
        Bitmap bitmap = ImageUtils.view2Bitmap(view);
        new WeChatShareHelper()
                .shareImageToSession(bitmap, wxApi);
    }

    /**
     * Each invite click builds a new dialog for the given share data. The listener receives the
     * poster view from the dialog and either saves it or shares it.
     */
    private void showShareDialog(ServiceShareBean shopWeChatShare) {
        ServiceInviteDialog dialog = ServiceInviteDialog.newInstance(shopWeChatShare);
        dialog.showAllowingStateLoss(getSupportFragmentManager());
        dialog.setListener(new ServiceInviteDialog.PosterActionListener() {
            @Override
            public void onDownload(View posterView) {
                //保存海报本地相册
                if (checkStoragePermission(ServiceActivity.this)) {
                    // A null bitmap ends the save early. Otherwise captureView renders the same
                    // view a second time, this time into JPEG bytes.
                    if (ImageUtils.view2Bitmap(posterView) == null) {
                        return;
                    }
                    // bitmap转jpg byte字节
                    byte[] byteArray = captureView(posterView);
                    saveImageBytes(byteArray);
                }
            }

            @Override
            public void onShare(View posterView) {
                //分享海报到微信
                if (wxApi.isWXAppInstalled()) {
                    saveViewAsImage(posterView);
                } else {
                    showToast("请先安装微信");
                }
            }
        });
    }

    public void saveImageBytes(byte[] bytes) {
        // The dialog cannot be cancelled during the synchronous gallery write and is dismissed
        // afterwards whether the save succeeds or not. Only success shows a toast.
        progressDialog = ProgressDialog.show(this, "", "正在保存图片...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        boolean bRet = GalleryUtil.saveImageToGalleryForResult(bytes, this);
        if (bRet) {
            ToastUtils2.show(this, "图片已保存到本地相册",2);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRemoteDataCallBack(int taskId, Object object) {
        // Task 1 carries the business data and task 2 the share data; any other id is ignored.
        switch (taskId) {
            case 1:
                //服务商基本信息
                ServiceShopBusinessBean resultBean = (ServiceShopBusinessBean) object;
                // A null result leaves the summary views and the invite area as they were.
                if (resultBean != null) {
                    signPlayerCountView.setText(resultBean.getSignPlayerCount());
                    commissionAmountView.setText(resultBean.getCommissionAmount());
                    commissionOrderCountView.setText(resultBean.getCommissionOrderCount());
                    locationView.setText(resultBean.getCityName());
                    // Status 1 is shown as in service in green, and any other value as paused in
                    // red. The same test decides whether the invite area is shown.
                    SpanUtils.with(serviceStatusView)
                            .append("服务状态:")
                            .setForegroundColor(getResources().getColor(R.color.color_666666))
                            .append(resultBean.getServiceStatus() == 1 ? "服务中" : "服务暂停")
                            .setForegroundColor(getResources().getColor(resultBean.getServiceStatus() == 1 ? R.color.color_00c54b : R.color.color_ff565e))
                            .create();
                    inviteLayout.setVisibility(resultBean.getServiceStatus() == 1 ? View.VISIBLE : View.GONE);
                }
                break;

            case 2:
                ServiceShareBean result = (ServiceShareBean) object;
                // The invite button only gets a click handler once share data has arrived. The
                // handler captures this result for the dialog, and AppUtils.setDebouncedClick
                // wraps it.
                AppUtils.setDebouncedClick(findViewById(R.id.tv_invite), v -> {
                    //点击分享服务商邀请
                    onInviteShareClick(result, v);
                });
                break;
        }

    }

}
