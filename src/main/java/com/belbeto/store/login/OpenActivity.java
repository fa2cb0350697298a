/*
 * Runs the launch screen, which holds the app until the user has accepted the privacy agreement
 * and global settings have loaded. initListeners reads the stored "agreement_agree" flag. If it is
 * not set, a dialog that cannot be dismissed is shown: accepting stores the flag, runs the
 * NjApplication init stages and calls loadGlobal, and declining finishes the activity. Once the
 * flag is set, loadGlobal runs at once. The result, under code 100, stores the OSS domain and
 * opens the login or main screen according to AppSession.
 */
package com.belbeto.store.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.MainActivity;
import com.belbeto.store.base.NjApplication;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.module.GlobalEty;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.web.ActWebViewChrome;

import app.toast.SpUtils;
import app.account.AppSession;
import app.util.DensityUtils;
import app.dialog.TipDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OpenActivity extends StatusBarAct implements IPresenterListener {
    private LoginPresenter presenter;
    private TipDialog agreementDialog;
    /**
     * Assigned only in startCountDown and cleared in toFinish. Both onDestroy and toFinish check
     * it for null first.
     */
    private CountDownTimer countDownTimer;

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_open2;
    }

    /**
     * A one-second timer whose tick and finish callbacks both do nothing.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    private boolean onDisagreeAgreement() {
        finish();
        return true;
    }

    /**
     * The flag is stored first, then the four init stages run in this order, and loadGlobal comes
     * last.
     */
    private boolean onAgreeAgreement() {
        SpUtils.putValue("agreement_agree", true);
        NjApplication.initCore();
        NjApplication.initServices();
        NjApplication.initLibraries();
        NjApplication.initThirdParty();
        presenter.loadGlobal();
        return true;
    }

    private void showAgreementDialog() {
        if (agreementDialog == null) {
            agreementDialog = new TipDialog(this);
        }
        // Dialog padding values are converted from dp to pixels. Both dismiss paths are disabled,
        // so only the two buttons can close the dialog.
        agreementDialog.builder()
                .setRootPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 14), DensityUtils.dp2px(this, 40), DensityUtils.dp2px(this, 14), DensityUtils.dp2px(this, 92))
                .setMessageHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setTitleStyled("温馨提示", Color.parseColor("#333333"), 18, Gravity.CENTER, true)
                .setMessageWithLinkHandler(getString(R.string.txt_privacy_agreement), Color.parseColor("#333333"), 14, Gravity.START, true, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        // Link tag "2" opens the privacy policy and tag "1" opens the merchant
                        // cooperation agreement, each in ActWebViewChrome with a url and title.
                        // Any other tag does nothing.
                        if (TextUtils.equals(s, "2")) {
                            Intent intent = new Intent(OpenActivity.this, ActWebViewChrome.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", VarConfig.AGREEMENT_PRIVACY);
                            bundle.putString("title", "隐私政策");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (TextUtils.equals(s, "1")) {
                            Intent intent = new Intent(OpenActivity.this, ActWebViewChrome.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", VarConfig.AGREEMENT_COOPERATION);
                            bundle.putString("title", "商户合作协议");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        return null;
                    }
                })
                .setButtonHeight(54)
                .setDividersVisible(true, true)
                .setOutsideCancelable(false)
                .setDialogCancelable(false)
                .setRightBackgroundResource(R.drawable.bg_solid_ff00c54b_r_8_2)
                .setLeftButtonWithSize("不同意", Color.parseColor("#333333"), 16, () -> onDisagreeAgreement())
                .setRightButtonWithSize("同意并继续", Color.parseColor("#ffffff"), 16, () -> onAgreeAgreement());
        // The builder is called on every invocation, but the dialog is shown only when it is not
        // already visible.
        if (!agreementDialog.isShowing()) {
            agreementDialog.show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        // Only code 100 with data is handled. A null model still navigates, just without storing
        // the OSS domain, and the screen always finishes after navigating.
        if (what == 100 && data != null) {
            GlobalEty model = ((ObjectEty<GlobalEty>) data).getData();
            if (model != null) {
                AppSession.getInstance().setAliOss(model.getAliyunOssDomain());
            }
            if (!AppSession.getInstance().isLogin()) {
                navigateTo(LoginActivity.class, null);
            } else {
                navigateTo(MainActivity.class, null);
            }
            finish();
        }
    }

    /**
     * Left empty, so back cannot close the screen while the agreement or the global load is
     * pending.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initListeners() {
        // A missing value reads as false, which shows the agreement dialog.
        Boolean agree = (Boolean) SpUtils.getValue("agreement_agree", false);
        if (!agree) {
            showAgreementDialog();
        } else {
            presenter.loadGlobal();
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new LoginPresenter(this, lifecycle, this);
    }

    /**
     * Cancels the timer, runs its onFinish by hand, and clears the field so onDestroy does not
     * cancel it again. It does nothing when no timer exists.
     */
    public void toFinish(View view) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }
}
