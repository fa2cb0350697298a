/*
 * Shows the merchant's application state for opening the life circle, taken from the status and
 * reason intent extras, and lets the merchant apply or read the rejection reason. The presenter
 * loads the application rules and sends the apply request. Its results come back through
 * onRemoteDataCallBack: what == 1 means the apply succeeded, and what == 2 carries the rules as an
 * HTML string. initViews must run before initListeners and initToolbar, since it creates the
 * presenter and finds the views they use.
 */
package com.belbeto.store.lifecircle.view;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import app.dialog2.CommonTipDialog;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.network.IPresenterListener;
import app.util.AppUtils;

import e.a0.b.a_2;
import app.toast.ToastUtils2;

public class OpenLifeActivity extends StatusBarAct implements IPresenterListener {
    private TextView statusButton;
    private LinearLayout auditReasonLayout;
    private String reason;
    private LifeCirclePresent presenter;
    public TextView reasonView;
    public TextView ruleView;
    /**
     * Read in restoreState. 0 shows the under-review state, 2 shows the apply button with the
     * reason row, and 3 shows the apply button alone. A missing extra reads as 0.
     */
    private int status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_life;
    }


    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        status = getIntent().getIntExtra("status", 0);
        reason = getIntent().getStringExtra("reason");
    }

    @Override
    public void initListeners() {
        presenter.loadOpenApplyRule();
    }

    @Override
    public void initToolbar() {
        AppUtils.setDebouncedClick(statusButton, view -> {
            onStatusButtonClick(view);
        });
        AppUtils.setDebouncedClick(auditReasonLayout, view -> {
            onReasonLayoutClick(view);
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("开通生活圈");
        presenter = new LifeCirclePresent(this, getLifecycle(), this);
        statusButton = findViewById(R.id.tv_open_life_circle);
        auditReasonLayout = findViewById(R.id.lin_audit_reason);
        reasonView = findViewById(R.id.tv_reason);
        ruleView = findViewById(R.id.tv_rule);
        // String concatenation turns a null reason into the text null instead of throwing.
        reasonView.setText("" + reason);
        a_2.k("mStatus" + status);
        // Any status other than 0, 2 or 3 leaves the button and reason row as the layout defines
        // them.
        switch (status) {
            case 0:
                statusButton.setBackgroundResource(R.drawable.open_life_button2);
                statusButton.setText("审核中...");
                statusButton.setEnabled(false);
                auditReasonLayout.setVisibility(View.GONE);
                break;
            case 2:
                statusButton.setBackgroundResource(R.drawable.open_life_button1);
                statusButton.setText("马上开通生活圈");
                statusButton.setEnabled(true);
                auditReasonLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                statusButton.setBackgroundResource(R.drawable.open_life_button1);
                statusButton.setText("马上开通生活圈");
                statusButton.setEnabled(true);
                auditReasonLayout.setVisibility(View.GONE);
                break;
        }
    }


    private void onStatusButtonClick(View view) {
        presenter.applyOpenLifeCircle2();
    }

    private void onReasonLayoutClick(View view) {
        showRejectReasonDialog();
    }


    private void showRejectReasonDialog() {
        // Without a reason no dialog appears, even though the reason row is visible for status 2.
        if (reason == null) {
            return;
        }
        // The reason is added to the message after a <br /> tag.
        CommonTipDialog dialog = CommonTipDialog.newInstance("尊敬的示例平台商户，你申请的开通拼玩权限被平台驳回!<br />驳回原因：" + reason,
                "开通生活圈被驳回", "", "我知道了");
        dialog.setGravity(Gravity.LEFT);
        dialog.show(getSupportFragmentManager());

    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        if (what == 1) {
            // After a successful apply the button takes the same disabled under-review look as
            // status 0, so it cannot be sent again from this screen.
            statusButton.setBackgroundResource(R.drawable.open_life_button2);
            statusButton.setText("审核中...");
            statusButton.setEnabled(false);
            ToastUtils2.show(this, "申请成功！预计5个工作日内完成审核", 2);
        } else if (what == 2) {
            // The payload must be a String here, or the cast throws.
            Spanned spanned = Html.fromHtml((String) t);
            ruleView.setText(spanned);
        }
    }
}
