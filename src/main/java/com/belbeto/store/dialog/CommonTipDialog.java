/*
 * Follows the same flow as CommonTip2Dialog. newInstance packs content, title, tip and button text
 * into the arguments, and initViews binds them, hiding the title or tip view when its string is
 * empty. The single button reports through OnCheckDialogCallback and then dismisses.
 * setContentLeftGravity works on views created in initViews, so callers must wait until the view
 * exists before using it.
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

/**
 * Single-button tip dialog. Same layout rules as CommonTip2Dialog, but getWidthRatio is 0.75 instead
 * of 0.85, and the text can be switched to left alignment.
 */
public class CommonTipDialog extends BaseDialog implements View.OnClickListener {

    TextView tvContent;
    TextView tvRedTip;
    TextView btnSure;
    TextView tvTitle;
    private OnCheckDialogCallback mListener;

    /**
     * 创建对象
     */
    public static CommonTipDialog newInstance(String content) {
        return newInstance(content, "提示","","确认");
    }

    public static CommonTipDialog newInstance(String content, String title) {
        return newInstance(content, title,"","确认");
    }

    /**
     * Here the third argument is the red tip text and the button keeps its default label, which is
     * the reverse of CommonTip2Dialog's three-argument form.
     */
    public static CommonTipDialog newInstance(String content, String title, String tip) {
        return newInstance(content, title,tip,"确认");
    }

    /**
     * The strings are stored under the keys initViews reads. A null tip or title is accepted,
     * because initViews hides those views for null as well as for empty text.
     */
    public static CommonTipDialog newInstance(String content, String title, String tip, String btn) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("title", title);
        args.putString("tip", tip);
        args.putString("btn", btn);
        CommonTipDialog fragment = new CommonTipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_common_tip;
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
        // Arguments are set only by newInstance, so a dialog created with the plain constructor
        // would reach this line with args null.
        Bundle args = getArguments();
        btnSure.setText(args.getString("btn"));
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

    public void setBtnColor(int color) {
        if (btnSure != null)
            btnSure.setTextColor(color);
    }

    /**
     * Neither view is null-checked, so this must run after initViews has assigned tvContent and
     * tvRedTip. Calling it before the view exists throws a NullPointerException.
     */
    public void setContentLeftGravity() {
        tvContent.setGravity(Gravity.LEFT);
        tvRedTip.setGravity(Gravity.LEFT);
    }

    @Override
    public float getWidthRatio() {
        return 0.75f;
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
                // The confirm button maps to onClickRightBtn. dismiss follows whether or not a
                // callback was registered.
                if (mListener != null) {
                    mListener.onClickRightBtn();
                }
                dismiss();
               break;
        }
    }

    public interface OnCheckDialogCallback {
        void onClickLeftBtn();
        void onClickRightBtn();
    }
}
