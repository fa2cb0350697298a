/*
 * Shows the user's store-join audit state and routes them into the join flow. Each time the screen
 * resumes, the presenter requests the audit status; the reply arrives through onRemoteDataCallBack
 * with code 3. The button label is set according to the returned status. toClick then uses that
 * label to choose the next step, and the last AuditInfo received is kept for that decision.
 */
package com.belbeto.store.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.join.view.activity.JoinIdTypeActivity;
import com.belbeto.store.login.entity.AuditInfo;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.dialog.TipDialog;
import app.util.DensityUtils;

public class AuditStatusActivity extends StatusBarAct implements IPresenterListener {

    private LoginPresenter presenter;
    private AuditInfo auditInfo;
    private TipDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.act_audit_status;
    }

    @Override
    public void initListeners() {
        setToolbarTitle("工作台");
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Created here so it exists before onResume fires the first status request.
        presenter = new LoginPresenter(this, lifecycle, this);
    }


    @Override
    public void onRemoteDataCallBack(int what, Object response) {
        // Only request code 3, the audit check, is handled; other codes are ignored.
        switch (what) {
            case 3://验证入职状态

                // A null response leaves the current labels and visibility untouched.
                if (response == null) {
                    break;
                }
                auditInfo = ((ObjectEty<AuditInfo>) response).getData();
                // Hidden first on every reply, so a failure reason left from an earlier result
                // disappears when the status changes.
                setViewVisibility(R.id.tv3, View.GONE);
                setViewVisibility(R.id.tv_reason, View.GONE);
                // No record means the user has never applied. Status 0 continues an application, 1
                // is under review and 11 is a rejection. Any other status leaves the button label
                // as it was.
                if (auditInfo == null) {
                    setViewTex(R.id.btn, "申请入驻");
                } else if (auditInfo.getAuditStatus() == 0) {
                    setViewTex(R.id.btn, "继续入驻");
                } else if (auditInfo.getAuditStatus() == 1) {
                    setViewTex(R.id.btn, "入驻审核中");
                } else if (auditInfo.getAuditStatus() == 11) {
                    setViewTex(R.id.btn, "重新入驻");
                    //审核失败
                    setViewVisibility(R.id.tv3, View.VISIBLE);
                    setViewVisibility(R.id.tv_reason, View.VISIBLE);
                    setViewTex(R.id.tv_reason, "原因：" + auditInfo.getRemark());
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-checks on every return to the foreground, so changes made in the join flow show up
        // here.
        presenter.checkShopAudit();
    }


    private void showAuditDialog(String text, String btntext) {
        // One dialog is reused. builder() clears earlier settings before each configuration.
        if (dialog == null) dialog = new TipDialog(this);
        // Reuses the single dialog, reconfiguring it from builder() on every call.
        dialog.builder()
                .setRootPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 24))
                .setMessageStyled(text, Color.parseColor("#666666"), 15f, 17, false)
                .setOutsideCancelable(false)
                .setDialogCancelable(true)
                .hideTitle()
                .hideLeftButton()
                .setDividersVisible(false, true)
                .setRightButtonWithSize(btntext, Color.parseColor("#ff00c54b"), 17, () -> finishPage());
        // Avoids calling show() a second time while the dialog is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * "申请入驻" and "继续入驻" enter the join flow. For "重新入驻", user type 2 is blocked with a notice,
     * and everyone else enters the join flow with this screen's extras.
     */
    public void toClick(View view) {
        // The visible label is the dispatch key, so it must match exactly the strings set in
        // onRemoteDataCallBack.
        final String text = ((TextView) view).getText().toString();
        if (TextUtils.equals(text, "申请入驻") || TextUtils.equals(text, "继续入驻")) {
            navigateTo(JoinIdTypeActivity.class, getIntent().getExtras());
        } else if (TextUtils.equals(text, "重新入驻")) {
            // A retry is only possible once an audit record has been loaded.
            if (auditInfo == null) return;
            if (auditInfo.getUserType() == 2) {
                showAuditDialog("您当前身份是店长，无法进行重新入驻申请，请联系老板处理！", "我知道了");
            } else {
                navigateTo(JoinIdTypeActivity.class, getIntent().getExtras());
            }
        }
    }

    /**
     * Closes this screen when the dialog button is pressed, and returns true to the button
     * callback.
     */
    private boolean finishPage() {
        finish();
        return true;
    }
}
