/*
 * Shows a centered confirm dialog with an optional title, HTML content and two buttons. All texts
 * travel in the arguments Bundle built by newInstance, and initViews reads them back. Each button
 * click notifies the optional listener and then dismisses the dialog.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeto.store.R;
import app.toast.BaseDialog;

public class CommonCheckDialog extends BaseDialog implements View.OnClickListener {
    private OnCheckDialogCallback mListener;
    TextView tvContent;
    TextView tvTitle;
    TextView btnLeft, btnRight;

    public CommonCheckDialog() {
    }

    /**
     * The shorter overloads fill in a default title and default left and right labels.
     */
    public static CommonCheckDialog newInstance(String content) {
        return newInstance(content, "提示", "取消", "确认");
    }

    public static CommonCheckDialog newInstance(String content, String title) {
        return newInstance(content, title, "取消", "确认");
    }

    public static CommonCheckDialog newInstance(String content, String title, String l, String r) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("title", title);
        args.putString("btn_r", r);
        args.putString("btn_l", l);
        CommonCheckDialog fragment = new CommonCheckDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initViews(View v) {
        btnLeft = v.findViewById(R.id.btn_left);
        btnRight = v.findViewById(R.id.btn_right);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        tvContent = v.findViewById(R.id.content);
        tvTitle = v.findViewById(R.id.title);
        // Assumes creation through newInstance; a dialog built with the bare constructor has no
        // arguments to read.
        Bundle arguments = getArguments();
        btnRight.setText(arguments.getString("btn_r"));
        btnLeft.setText(arguments.getString("btn_l"));
        // A null or empty title hides the title view instead of showing a blank line.
        if (TextUtils.isEmpty(arguments.getString("title"))) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(arguments.getString("title"));
        }
        // Content goes through Html.fromHtml, so simple markup in the text is rendered rather than
        // shown as tags.
        tvContent.setText(Html.fromHtml(arguments.getString("content")));
    }

    /**
     * Has an effect only after initViews has bound the buttons; earlier calls are ignored.
     */
    public void setLeftBtnColor(int color) {
        if (btnLeft != null) {
            btnLeft.setTextColor(color);
        }
    }

    public void setRightBtnColor(int color) {
        if (btnRight != null) {
            btnRight.setTextColor(color);
        }
    }

    public void addOnDialogClickListener(OnCheckDialogCallback listener) {
        this.mListener = listener;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_interrupt;
    }

    @Override
    public float getWidthRatio() {
        return .75f;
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
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public interface OnCheckDialogCallback {

        void onClickLeftBtn();

        void onClickRightBtn();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_left:
                // The listener is called before dismiss; without one the button simply closes the
                // dialog.
                if (mListener != null) {
                    mListener.onClickLeftBtn();
                }
                dismiss();
                break;
            case R.id.btn_right:
                if (mListener != null) {
                    mListener.onClickRightBtn();
                }
                dismiss();

                break;
            default:
                break;
        }
    }
}
