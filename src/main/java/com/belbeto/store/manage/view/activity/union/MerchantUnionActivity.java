/*
 * Manages the merchant's aggregated delivery service: it loads the service status, lets an owner
 * open the service after agreeing to its notice, and lets the service be closed. initViews builds
 * MerchantUnionPresenter and binds the views, initListeners requests the status, and each
 * presenter reply arrives in onRemoteDataCallBack keyed by code: 1 after opening, 2 after closing,
 * 3 with the status bean. Opening and closing both end by reloading the status, so the screen is
 * redrawn from the server reply rather than updated locally.
 */
package com.belbeto.store.manage.view.activity.union;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.MerchantUnionBean;
import com.belbeto.store.manage.view.presenter.MerchantUnionPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.vallevan.baselib.tools.DrawableTextView;

import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.dialog2.MerchantAgreementDialog;
import app.dialog2.MessageDialog;
import app.toast.ToastUtils2;
import app.util.AppUtils;

public class MerchantUnionActivity extends StatusBarAct implements IPresenterListener {
    public MerchantUnionPresenter presenter;
    public DrawableTextView statusTextView;
    public TextView codeTextView;
    public TextView openTimeTextView;
    public TextView agreementTextView;
    /**
     * Kept so the agreement dialog opened from the not-opened row can be dismissed once the open
     * request succeeds (code 1).
     */
    public MerchantAgreementDialog confirmDialog;
    public LinearLayout serviceInfoLayout;

    /**
     * Only a user type of 1 may open the service; any other user gets a tip dialog saying the
     * feature is for the owner, and no request is sent.
     */
    private void openService() {
        Boolean isShop = AppSession.getInstance().getShopInfo().getUserType() == 1;
        if (!isShop) {
            String content =
                    "您好！该功能只对老板开放，\n给您造成的不便，敬请谅解！";
            CommonTipDialog.newInstance(content, "温馨提示", "", "我知道了").show(getSupportFragmentManager());
            return;
        }
        presenter.openMerchantShop();
    }

    @Override
    public void initListeners() {
        presenter.loadMerchantShop();
    }

    @Override
    public void onRemoteDataCallBack(int whatService, Object data) {
        // Code 1: opening succeeded, and data is the message text shown in the success dialog.
        if (whatService == 1) {
            String text = (String) data;
            CommonTipDialog.newInstance(text, "开通成功", "", "好的").show(getSupportFragmentManager());
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            presenter.loadMerchantShop();
        } else if (whatService == 2) {
            ToastUtils2.show(this, "关闭成功", 2);
            presenter.loadMerchantShop();
        } else if (whatService == 3) {
            MerchantUnionBean bean = (MerchantUnionBean) data;
            bean.getSettingStatus();
            // Status 1 means not opened: the row gets an arrow and becomes clickable to start the
            // open flow, and the service number and open time are hidden. Any other status is
            // treated as opened and shows the id and open time.
            if (bean.getStatus() == 1) {
                statusTextView.setText("未开通");
                Drawable drawableRight = ContextCompat.getDrawable(this, R.drawable.icon_arrow_right);
                statusTextView.setDrawableRight(drawableRight);
                statusTextView.setTextColor(getResources().getColor(R.color.gray6));
                AppUtils.setDebouncedClick(findViewById(R.id.lin_open_service), this::onOpenServiceClick);
                serviceInfoLayout.setVisibility(View.GONE);
            } else {
                statusTextView.setDrawableRight(null);
                statusTextView.setText("已开通");
                statusTextView.setTextColor(getResources().getColor(R.color.main));
                codeTextView.setText("服   务   号：" + bean.getId());
                openTimeTextView.setText("开 通 时 间：" + bean.getOpenTime());
                serviceInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initToolbar() {
        // Uses agreementTextView, so initViews must already have run to assign it.
        AppUtils.setDebouncedClick(findViewById(R.id.tv_close_service), this::onCloseServiceClick);
        AppUtils.setDebouncedClick(agreementTextView, this::onAgreementClick);
    }

    @Override
    public void initViews(@Nullable Bundle state) {
        super.initViews(state);
        setToolbarTitle("聚合配送");

        presenter = new MerchantUnionPresenter(this, lifecycle, this);
        statusTextView = findViewById(R.id.tv_status);
        codeTextView = findViewById(R.id.tv_code);
        openTimeTextView = findViewById(R.id.tv_open_time);
        agreementTextView = findViewById(R.id.tv_agreement);
        // The green font tag highlights only the notice title inside the view-notice link, and
        // Html.fromHtml turns the markup into styled text.
        String fromHtml = String.format("查看<font color='#00C54B'>《聚合配送服务须知》</font>");
        Spanned text = Html.fromHtml(fromHtml);
        agreementTextView.setText(text);
        serviceInfoLayout = findViewById(R.id.line_service_info_parent);
    }

    private void onCloseServiceClick(View view) {
        showCloseServiceDialog();
    }

    private void onAgreementClick(View view) {
        navigateTo(MerchantAgreementActivity.class, null);
    }

    private void onOpenServiceClick(View view) {
        showConfirmDialog();
    }

    /**
     * Fallback shown when the agreement dialog is declined. Tapping the text opens the notice
     * page, the right button (agree and open) dismisses and calls openService, and the left button
     * only dismisses.
     */
    private void showOpenServiceDialog() {
        String contentHint = String.format("阅读并同意<font color=\"#00C54B\">《聚合配送服务须知》</font>可继续开通");
        MessageDialog dialog = MessageDialog.createWithButtons(contentHint, "温馨提示", "取消", "同意开通");
        dialog.show(getSupportFragmentManager());
        dialog.setContentListener(new MessageDialog.MessageContentListener() {
            @Override
            public void onContentClick() {
                navigateTo(MerchantAgreementActivity.class, null);
            }
        });
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                openServiceAction(MerchantUnionActivity.this);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * These helpers are called from the anonymous dialog listeners with the enclosing activity
     * passed in, and each forwards to the matching instance method.
     */
    private static void openServiceAction(MerchantUnionActivity activity) {
        activity.openService();
    }

    private static void closeServiceAction(MerchantUnionActivity activity) {
        activity.closeService();
    }

    private static void showOpenDialogAction(MerchantUnionActivity activity) {
        activity.showOpenServiceDialog();
    }

    private void closeService() {
        presenter.closeMerchantShop();
    }

    /**
     * Closing needs a second confirmation. Only the right button sends closeMerchantShop, whose
     * success arrives as code 2.
     */
    private void showCloseServiceDialog() {
        MessageDialog dialog = MessageDialog.createWithButtons("确认关闭该服务", "服务关闭", "再想想", "确认关闭");
        dialog.show(getSupportFragmentManager());
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                closeServiceAction(MerchantUnionActivity.this);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Agreeing goes straight to openService, which still checks the user type. Declining falls
     * back to the message dialog, where the user can read the notice and agree there.
     */
    private void showConfirmDialog() {
        confirmDialog = new MerchantAgreementDialog();
        confirmDialog.show(getSupportFragmentManager());
        confirmDialog.setListener(new MerchantAgreementDialog.AgreementListener() {
            @Override
            public void onAgreed() {
                openServiceAction(MerchantUnionActivity.this);
            }

            @Override
            public void onDisagreed() {
                showOpenDialogAction(MerchantUnionActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_union;
    }
}
