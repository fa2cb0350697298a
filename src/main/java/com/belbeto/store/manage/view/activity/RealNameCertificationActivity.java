/*
 * Collects a real name and an ID number of up to 18 characters, checks both, and sends them with
 * the vipId extra through LifeCirclePresent. initViews subscribes to text changes on both fields.
 * These subscriptions keep the name and idCardNo fields current and switch the submit button's
 * selected look, and they are disposed in onDestroy. The certifyFlag extra picks which of two
 * layouts is visible. Both the agreement link and the submit path report back through
 * onRemoteDataCallBack, which either finishes with a result or opens the protocol page.
 */
package com.belbeto.store.manage.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.web.ProtocolBaseActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import com.ruffian.library.widget.RTextView;

import app.toast.ToastUtils2;
import com.blankj.utilcode.util.RegexUtils;
import com.jakewharton.rxbinding4.widget.RxTextView;
import app.util.AppUtils;

public class RealNameCertificationActivity extends StatusBarAct implements IPresenterListener {

    /**
     * Holds every RxTextView subscription added through addDisposable so that onDestroy can end
     * them all with one dispose call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private LifeCirclePresent presenter;
    private CheckImage checkImage;
    private RTextView submitButton;
    private TextView editNameText, idCardNoText, showIdNoText, showNameText,protocolText;
    /**
     * Written on every text change and read by submit and by the selected-state checks;
     * TextUtils.isEmpty treats null and empty alike, so idCardNo's null start behaves like an
     * empty field.
     */
    private String name = "",idCardNo;
    private ConstraintLayout constrainCertified, constrainNoFilter;

    /**
     * A certifyFlag of 1 shows constrain2 and hides constrain1; any other value, including the
     * default 0, does the reverse.
     */
    private int certifyFlag;
    /**
     * Only startForResult puts this extra; when opened through start, getString yields null and
     * that null is what submit passes on.
     */
    private String vipId;

    @Override
    public int getLayoutId() {
        return R.layout.act_realname_certification;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("实名认证");
        checkImage = findViewById(R.id.checkImg);
        submitButton = findViewById(R.id.btnSubmit);
        AppUtils.setDebouncedClick(submitButton, this::submit);

        idCardNoText = findViewById(R.id.tvIdCardNo);
        // Caps the field at 18 characters, the length that RegexUtils.isIDCard18Exact requires in
        // submit.
        idCardNoText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        // RxTextView.textChanges emits the current text as soon as it is subscribed, so idCardNo
        // and the button state are set before the user types.
        addDisposable(RxTextView.textChanges(idCardNoText).subscribe(this::onIdCardChanged));

        editNameText = findViewById(R.id.tvEditName);
        addDisposable(RxTextView.textChanges(editNameText).subscribe(this::onNameChanged));

        showIdNoText = findViewById(R.id.tvShowIdNo);
        showNameText = findViewById(R.id.tvShowName);
        constrainNoFilter = findViewById(R.id.constrain2);
        constrainCertified = findViewById(R.id.constrain1);
        // getExtras() is used directly, so the page expects to be opened through start or
        // startForResult, both of which attach a bundle.
        certifyFlag = getIntent().getExtras().getInt("certifyFlag", 0);
        vipId = getIntent().getExtras().getString("vipId");

        if (certifyFlag == 1) {
            constrainCertified.setVisibility(View.GONE);
            constrainNoFilter.setVisibility(View.VISIBLE);
        } else {
            constrainCertified.setVisibility(View.VISIBLE);
            constrainNoFilter.setVisibility(View.GONE);
        }

        protocolText = findViewById(R.id.tvProt);

        // Only the bracketed title is underlined, coloured and clickable; a tap asks the presenter
        // for the protocol copy, and onRemoteDataCallBack opens it when action code 222 arrives.
        SpanUtils.with(protocolText)
                .append("我同意").append("《实名认证授权》").setUnderline()
                .setForegroundColor(getResources().getColor(R.color.color_ee7521))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setClickSpan(getResources().getColor(R.color.color_ee7521), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadCopyWriting("real_name_authentication_protocol");
                    }
                })
                .create();

        // Judges each inserted chunk as a whole: reaching a '·' accepts the chunk unchanged, and
        // reaching any non-matching character first drops all of it. Pasting "张·A" is kept because
        // the dot comes before 'A', while "A·张" is rejected at 'A'.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (source.charAt(i) == '·') {
                        return null;
                    }
                    if (!isChineseCharacter(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }

        };
        // Filters apply in array order, so a chunk is first kept or dropped whole, and only then
        // is it trimmed to the 20-character cap.
        editNameText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20)});
    }

    /**
     * The middle dot '·' falls outside every block listed here, which is why the filter tests for
     * it separately before calling this. Full-width forms are accepted too, so a full-width Latin
     * letter passes.
     */
    private boolean isChineseCharacter(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                ub == Character.UnicodeBlock.GENERAL_PUNCTUATION ||      // 引号、破折号等
                ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||  // 中日韩符号和标点
                ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;  // 半角及全角形式
    }

    /**
     * Checks run in this order and the first failure shows its toast and stops: empty name, empty
     * ID, agreement not checked, ID rejected by RegexUtils.l, name shorter than 2.
     */
    private void submit(View view) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show(this, "请输入姓名", 2);
            return;
        }
        if (TextUtils.isEmpty(idCardNo)) {
            ToastUtils2.show(this, "请输入身份证号", 2);
            return;
        }

        if (!checkImage.checked) {
            ToastUtils2.show(this, "请先同意实名认证授权", 2);
            return;
        }

        if (!RegexUtils.isIDCard18Exact(idCardNo)) {
            ToastUtils2.show(this, "请输入正确的身份证", 2);
            return;
        }

        // length() counts UTF-16 units, so a one-ideograph name such as "张" is rejected here while
        // "张三" passes.
        if (name.length() < 2) {
            ToastUtils2.show(this, "请输入真实姓名", 2);
            return;
        }
        presenter.updateVipRealName(idCardNo, name, vipId);
    }

    /**
     * Uses the same rule as onNameChanged: the button looks selected only when both fields are
     * non-empty. The click stays live either way, which is why submit repeats the emptiness
     * checks.
     */
    private void onIdCardChanged(CharSequence charSequence) throws Throwable {
        idCardNo = charSequence.toString();
        if (TextUtils.isEmpty(idCardNo) || TextUtils.isEmpty(name)) {
            submitButton.setSelected(false);
        } else {
            submitButton.setSelected(true);
        }
    }

    private void onNameChanged(CharSequence charSequence) throws Throwable {
        name = charSequence.toString();

        if (TextUtils.isEmpty(idCardNo) || TextUtils.isEmpty(name)) {
            submitButton.setSelected(false);
        } else {
            submitButton.setSelected(true);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Both the protocol link and submit call into this presenter, and it reports results to
        // this activity as the listener.
        presenter = new LifeCirclePresent(this, lifecycle, this);
    }

    /**
     * The caller receives result code 122 once the update reports action code 104.
     */
    public static void startForResult(Activity activity, int flag, String vipId , int requestCode) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, RealNameCertificationActivity.class);
        bundle.putInt("certifyFlag", flag);
        bundle.putString("vipId", vipId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends no vipId and no request code, so no result returns to the caller.
     */
    public static void start(Context context, int flag) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, RealNameCertificationActivity.class);
        bundle.putInt("certifyFlag", flag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onRemoteDataCallBack(int actionCode, Object variableObj) {
        // For 104, focus is cleared and the keyboard hidden before setting the result and
        // finishing. For 222, variableObj is cast to String and handed to the protocol page.
        if (actionCode == 104) {
            editNameText.clearFocus();
            idCardNoText.clearFocus();
            KeyboardUtils.hideSoftInput(this);
            setResult(122);
            finish();
        } else if (actionCode == 222) {
            ProtocolBaseActivity.start(this, "实名认证授权", (String) variableObj);
        }
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Ends the text-change subscriptions so their callbacks no longer touch the views once the
        // activity is gone.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Hides the keyboard whenever the page leaves the screen, repeating the steps taken before
        // finishing on success.
        editNameText.clearFocus();
        idCardNoText.clearFocus();
        KeyboardUtils.hideSoftInput(this);
        super.onStop();
    }
}
