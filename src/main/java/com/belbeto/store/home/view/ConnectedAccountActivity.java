/*
 * Links another shop account to the logged-in one using a phone number and SMS code. initViews
 * binds the phone field, code field, countdown and login button to each other. initListeners
 * creates the LoginPresenter and reads the current user's token. The countdown calls onSendCode to
 * request a code, and toLogin validates the input and sends mobile, code and token to addAccount2.
 * onRemoteDataCallBack closes the screen on success, or for code 5002 shows a dialog that offers
 * to log in again.
 */
package com.belbeto.store.home.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.MainActivity;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.login.LoginPresenter;
import com.belbeto.store.login.UserInfo;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.CodeEditText;
import com.belbeto.store.view.CountDownTextView;
import com.belbeto.store.view.PhoneEditText;
import com.belbeto.store.web.ActWebViewChrome;

import app.account.AppSession;
import app.dialog.TipDialog;
import app.util.DensityUtils;

import com.google.gson.JsonObject;

public class ConnectedAccountActivity extends StatusBarAct implements CountDownTextView
        .OnSendCodeListener, IPresenterListener {

    private CountDownTextView codeCountDown;
    private PhoneEditText phoneEdit;
    private CodeEditText codeEdit;
    private CheckImage checkImage;
    private LoginPresenter presenter;
    private UserInfo userInfo;
    private String token;
    /**
     * Created on the first warning and reused afterwards. Each show runs builder again, resetting
     * title, message and buttons.
     */
    private TipDialog warningDialog;

    private void openAgreement(View s) {
        Bundle args = new Bundle();
        args.putString("url", VarConfig.AGREEMENT_ASSOCIATED_ACCOUNT);
        args.putString("title", "商家授权关联账号安全须知");
        navigateTo(ActWebViewChrome.class, args);
    }

    /**
     * Left dialog button: only closes the dialog.
     */
    private boolean dismissDialog() {
        warningDialog.dismiss();
        return true;
    }

    /**
     * Right dialog button: starts MainActivity with the extra key "quit_app" and finishes this
     * screen.
     */
    private boolean quitApp() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("key", "quit_app");
        startActivity(intent);
        finish();
        return true;
    }

    private void showWarningDialog(String msg) {
        if (warningDialog == null) {
            warningDialog = new TipDialog(context);
        }

        warningDialog.builder()
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                .setTitleStyled("温馨提示", Color.parseColor("#333333"), 17,
                        Gravity.CENTER, true)
                .setMessageStyled(msg, Color.parseColor("#666666"), 15,
                        Gravity.CENTER, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setLeftButtonWithSize("暂不", Color.parseColor("#333333"), 17,
                        () -> dismissDialog())
                .setRightButtonWithSize("重新登录", Color.parseColor("#ff00c54b"), 17,
                        () -> quitApp());

        warningDialog.show();
    }

    @Override
    public void initListeners() {
        setToolbarTitle("添加关联店铺");
        presenter = new LoginPresenter(this, lifecycle, this);
        userInfo = AppSession.getInstance().getLoginUser();
        // With no logged-in user the token stays null, and toLogin then stops with a toast.
        if (userInfo != null) {
            token = userInfo.getToken();
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        codeCountDown = findViewById(R.id.get_code);
        phoneEdit = findViewById(R.id.edt_phone);
        codeEdit = findViewById(R.id.edt_code);
        checkImage = findViewById(R.id.checkImg);

        // Cross-binds the views so the countdown, phone field and code field reach each other and
        // the login button.
        codeCountDown.setListener(this, phoneEdit);
        phoneEdit.bindViews(codeCountDown, codeEdit, findViewById(R.id.login_btn),
                (ImageView) findViewById(R.id.delete));
        codeEdit.bindPhoneAndButton(phoneEdit, findViewById(R.id.login_btn));

        findViewById(R.id.tv2).setOnClickListener(v -> openAgreement(v));
    }

    //点击获取验证码
    @Override
    public void onSendCode(String value) {
        // Enables the login button as soon as a code is requested, before the server replies.
        setViewEnabled(R.id.login_btn, true);
        JsonObject entity = new JsonObject();
        entity.addProperty("mobile", value);
        presenter.requestVerifyCode(entity);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_associated_account;
    }


    @Override
    public void onRemoteDataCallBack(int requestCode, Object result) {
        // Code 2 means the account was added. Code 5002 carries the server message as a String for
        // the warning dialog. Other codes are ignored.
        if (requestCode == 2) {
            showToast("关联成功");
            finish();
        } else if (requestCode == 5002) {
            String msg = (String) result;
            showWarningDialog(msg);
        }

    }


    //确认授权
    public void toLogin(View v) {
        // Checks run in order: token, phone, code, then the agreement checkbox. An empty phone
        // returns silently, with no toast. The request is sent only when every check passes.
        if (TextUtils.isEmpty(token)) {
            showToast("登录账号异常");
            return;
        }
        //手机号
        String phone = phoneEdit.getPhoneText();
        //验证码
        String code = getViewText2(R.id.edt_code);
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // The toast shows the agreement title as a prompt to accept it.
        if (!checkImage.checked) {
            showToast("商家授权关联账号安全须知");
            return;
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("mobile", phone);
        entity.addProperty("code", code);
        entity.addProperty("primaryToken", token);
        presenter.addAccount2(entity);

    }

    public void clearPhone(View v) {
        phoneEdit.setText("");
    }
}
