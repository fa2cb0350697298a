/*
 * Centered modal asking the user to confirm whether a test print succeeded. It reuses the
 * interrupt layout and relabels its two buttons as failure (left, red) and success (right). It
 * also highlights the failure label inside the message. Each button reports to IBaseListener and
 * then dismisses, and touches outside the dialog do not cancel it.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belbeto.store.R;
import app.toast.BaseDialog;

/**
 *
 * 确认是否打印测试
 */
public class DeviceDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Optional; when null, both buttons only dismiss.
     */
    private IBaseListener mListener;


    public static DeviceDialog newInstance() {
        Bundle bundle = new Bundle();
        DeviceDialog dialog = new DeviceDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_interrupt;
    }

    @Override
    public void initViews(View v) {
        TextView btnCancel = v.findViewById(R.id.btn_left);
        TextView btnConfirm = v.findViewById(R.id.btn_right);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        TextView content = v.findViewById(R.id.content);
        TextView title = v.findViewById(R.id.title);
        // The left button is the failure answer, so it and its onBtnLeft callback mean the print
        // did not work.
        btnCancel.setText("失败");
        btnCancel.setTextColor(ContextCompat.getColor(context,R.color.red));
        btnConfirm.setText("成功");
        title.setText("确认测试结果");
        content.setText("你好，是否能成功打印？若不能打印请点击“失败”，并立即联系市场人员反馈");
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("你好，是否能成功打印？若不能打印请点击“失败”，并立即联系市场人员反馈");
        // Offsets 19 to 23 (end exclusive) cover the quoted failure label, quotation marks
        // included, and color it red to match the left button; any edit to the message text means
        // recounting these offsets.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.red)),19,23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setText(span);
    }

    public void addOnDialogClickListener(IBaseListener listener) {
        this.mListener = listener;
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

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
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
    public float getWidthRatio() {
        return 0.75f;
    }

    @Override
    public void onClick(View v) {
        // Only the two answer buttons react: right maps to onBtnRight (success) and left to
        // onBtnLeft (failure), and both close afterwards.
        int id = v.getId();
        if (id == R.id.btn_left) {
            if (mListener != null) {
                mListener.onBtnLeft();
            }
            dismiss();
        } else if (id == R.id.btn_right) {
            if (mListener != null) {
                mListener.onBtnRight();
            }
            dismiss();
        }
    }

    public interface IBaseListener {

        void onBtnRight();

        void onBtnLeft();
    }
}
