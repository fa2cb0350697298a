/*
 * Screen where a shop applies to become an operator and follows its audit result. restoreState
 * creates the presenter and requests the audit detail at once. The what-2 reply sets the scrolling
 * name list and the button's state from auditStatus. Pending disables everything. Approved opens
 * ServiceActivity and closes this screen. Rejected turns the button into a link to a dialog with
 * the reason and a reapply option. Status 3 allows a new application once the agreement box is
 * ticked. A what-11 reply shows the server message and asks for the audit detail again. A what-12
 * reply shows the failure text.
 */
package com.belbeto.store.manage.view.activity.service;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.ServiceBean;
import com.belbeto.store.manage.view.presenter.ServicePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.web.ActWebViewChrome;
import com.sunfusheng.marqueeview.MarqueeView;

import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.dialog2.MessageDialog;
import e.a0.b.a_2;

import java.util.List;

public class ServiceOpenActivity extends StatusBarAct implements IPresenterListener {

    public ImageView explainImage;
    public MarqueeView marqueeView;
    public CheckBox agreementCheckBox;
    /**
     * openButton's text, colour, enabled state and click action all change with each audit status.
     */
    public TextView agreementView, openButton;
    public ServicePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_open;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        presenter = new ServicePresenter(this, getLifecycle(), this);
        // The audit detail is requested as soon as the presenter exists, so the button state comes
        // from the server before the user can act.
        presenter.loadProviderAuditDetail(10);
    }


    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // After a successful application, the audit detail is requested again so the button
        // reflects the new status.
        if (what == 11) {  //申请开通服务商
            ObjectEty ety = (ObjectEty) t;
            ToastUtils2.showText(this, ety.getMessage(), 2);
            ServiceBean serviceBean = (ServiceBean) ety.getData();
            int auditStatus = serviceBean.getAuditStatus();
            //刷新状态
            presenter.loadProviderAuditDetail(10);
        } else if (what == 12) {//申请开通服务商失败
            String msg = (String) t;
            ToastUtils2.showText(this, msg, 2);
        } else if (what == 2) {
            ServiceBean serviceBean = (ServiceBean) t;
            List<String> vestNames = serviceBean.getVestNames();
            marqueeView.startWithList(vestNames);
            marqueeView.startWithList(vestNames, R.anim.anim_bottom_in, R.anim.anim_top_out);
            int auditStatus = serviceBean.getAuditStatus();
            String rejectReason = serviceBean.getRejectReason();
            // Status values not listed leave the button as laid out.
            switch (auditStatus) {
                case 0://审核中
                    // Pending and rejected both lock the agreement box in the ticked state, since
                    // an application was already sent.
                    agreementCheckBox.setChecked(true);
                    agreementCheckBox.setEnabled(false);
                    openButton.setText("审核中");
                    openButton.setBackgroundResource(R.drawable.shape_pure_7bdda0_8dp);
                    openButton.setEnabled(false);
                    break;
                case 1://审核通过
                    ToastUtils2.show(this, "运营商开通成功", 2);
                    navigateTo(ServiceActivity.class, null);
                    // Closing here keeps the application screen out of the back stack once
                    // approved.
                    finish();
                    break;
                case 2://审核驳回
                    agreementCheckBox.setChecked(true);
                    agreementCheckBox.setEnabled(false);
                    openButton.setText("审核驳回（查看原因）");
                    openButton.setBackgroundResource(R.drawable.shape_pure_ff3f30_8dp);
                    openButton.setEnabled(true);
                    // The click action captures the reject reason from this reply, so the dialog
                    // shows the reason from the latest detail.
                    AppUtils.setDebouncedClick(openButton, view -> onRejectClick(rejectReason, view));
                    break;
                case 3:
                    agreementCheckBox.setChecked(false);
                    agreementCheckBox.setEnabled(true);
                    openButton.setText("申请开通");
                    openButton.setBackgroundResource(R.drawable.button_press_8dp);
                    openButton.setEnabled(true);
                    AppUtils.setDebouncedClick(openButton, view -> onOpenClick(view));
                    break;
            }
        }
    }

    private void onRejectClick(String rejectReason, View view) {
        showRejectDialog(rejectReason);
    }

    private void onOpenClick(View view) {
        // An application is sent only with the agreement box ticked; otherwise a toast asks the
        // user to tick it.
        if (agreementCheckBox.isChecked()) {
            presenter.loadApplyProvider();
        } else {
            ToastUtils2.showText(this, "请先阅读并勾选《生活圈运营商业务须知》", 2);
        }
    }

    @Override
    public void initToolbar() {
        // explainImage is assigned in initViews, so this handler needs initViews to have run
        // first.
        AppUtils.setDebouncedClick(explainImage, view -> openExplain(view));
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("运营商");
        explainImage = findViewById(R.id.img_service_explain);
        marqueeView = findViewById(R.id.marqueeView);
        openButton = findViewById(R.id.tv_open_service);
        agreementCheckBox = findViewById(R.id.check_agreement);
        agreementView = findViewById(R.id.tv_agreement);
        // Builds the agreement sentence with two clickable titles, each opening the web page whose
        // URL comes from VarConfig, with a matching title.
        SpanUtils.with(agreementView)
                .append("已阅读并同意")
                .setForegroundColor(getResources().getColor(R.color.gray9))
                .append("《生活圈运营商业务须知》，")
                .setForegroundColor(getResources().getColor(R.color.main))
                .setClickSpan(getResources().getColor(R.color.main), false, new View.OnClickListener() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", VarConfig.AGREEMENT_SERVICE_NOTES);
                        bundle.putString("title", "生活圈运营商业务须知");
                        navigateTo(ActWebViewChrome.class, bundle);
                    }
                })
                .append("《商户与玩家合作须知》")
                .setForegroundColor(getResources().getColor(R.color.main))
                .setClickSpan(getResources().getColor(R.color.main), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", VarConfig.AGREEMENT_SERVICE_PLAYS);
                        bundle.putString("title", "商户与玩家合作须知");
                        navigateTo(ActWebViewChrome.class, bundle);
                    }
                }).create();
    }

    private void openExplain(View view) {
        Bundle bundle = new Bundle();
        a_2.k("url=" + VarConfig.AGREEMENT_SERVICE_EXPLAIN);
        bundle.putString("url", VarConfig.AGREEMENT_SERVICE_EXPLAIN);
        bundle.putString("title", "生活圈运营商业务说明");
        navigateTo(ActWebViewChrome.class, bundle);
    }

    /**
     * Dismisses the dialog on either button. "重新申请" also sends a new application without checking
     * the agreement box again.
     */
    private void showRejectDialog(String rejectReason) {
        MessageDialog dialog = MessageDialog.createWithButtons("原因：" + rejectReason, "申请失败", "取消", "重新申请");
        dialog.show(getSupportFragmentManager());
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                //重新申请
                presenter.loadApplyProvider();
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }
}
