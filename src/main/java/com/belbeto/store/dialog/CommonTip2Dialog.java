/*
 * Shows a centred single-button message dialog. Its title, body, optional highlighted tip and
 * button label all come from the arguments Bundle that newInstance builds. initViews reads that
 * Bundle back and hides the title or tip view whenever its string is empty. Tapping the button
 * notifies the optional OnCheckDialogCallback first and then dismisses.
 */
package com.belbeto.store.dialog;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belbeto.store.R;
import app.toast.BaseDialog;

public class CommonTip2Dialog  extends BaseDialog implements View.OnClickListener {

    /**
     * These views are assigned only in initViews, so they stay null until the dialog's view has
     * been built.
     */
    TextView tvContent;
    TextView tvRedTip;
    TextView btnSure;
    TextView tvTitle;
    private OnCheckDialogCallback mListener;

    /**
     * 创建对象
     */
    public static CommonTip2Dialog newInstance(String content) {
        return newInstance(content, "提示","","确认");
    }

    public static CommonTip2Dialog newInstance(String content, String title) {
        return newInstance(content, title,"","确认");
    }

    /**
     * Unlike CommonTipDialog's three-argument overload, the third argument here is the button
     * label. The tip is left empty, so the tip view stays hidden.
     */
    public static CommonTip2Dialog newInstance(String content, String title, String btn) {
        return newInstance(content, title,"",btn);
    }

    /**
     * Every overload ends here. The four strings go into the arguments Bundle under the exact keys
     * initViews reads, so the dialog needs no other setup before it is shown.
     */
    public static CommonTip2Dialog newInstance(String content, String title,String tip, String btn) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("title", title);
        args.putString("tip", tip);
        args.putString("btn", btn);
        CommonTip2Dialog fragment = new CommonTip2Dialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_common_tip2;
    }
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }
    @Override
    public boolean handleBackKey() {
        return true;
    }
    @Override
    public void initViews(View v) {
        btnSure = v.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        tvContent = v.findViewById(R.id.content);
        tvRedTip = v.findViewById(R.id.tv_red_tip);
        tvTitle = v.findViewById(R.id.title);
        Bundle args = getArguments();
        btnSure.setText(args.getString("btn"));
        // TextUtils.isEmpty is true for both null and "", so a null or empty title hides the
        // header instead of leaving a blank row; for example, newInstance(text, "") shows no
        // title.
        if (TextUtils.isEmpty( args.getString("title"))) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(args.getString("title"));
        }

        tvContent.setText(args.getString("content"));
        if (TextUtils.isEmpty( args.getString("tip"))) {
            tvRedTip.setVisibility(View.GONE);
        } else {
            tvRedTip.setVisibility(View.VISIBLE);
            tvRedTip.setText(args.getString("tip"));
        }
    }

    /**
     * This has an effect only after initViews has assigned btnSure. Earlier calls are ignored, and
     * the colour is not stored for later.
     */
    public void setBtnColor(int color) {
        if (btnSure != null)
            btnSure.setTextColor(color);
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }
    @Override
    public int getWindowWidth() {
        return WRAP_CONTENT;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public int getWindowHeight() {
        return WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    public void addOnDialogClickListener(OnCheckDialogCallback listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // The callback runs before dismiss, and the dialog still closes when no callback
                // was registered.
                if (mListener != null) {
                    mListener.onClickSureBtn();
                }
                dismiss();
               break;
        }
    }

    public interface OnCheckDialogCallback {
        void onClickSureBtn();
    }
}
