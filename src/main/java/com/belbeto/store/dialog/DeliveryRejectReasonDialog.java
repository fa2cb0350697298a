/*
 * Bottom sheet that collects a delivery rejection reason. initViews wires the commit and close
 * buttons, caps the text field at maxCount characters and keeps a live count label in step with
 * the typing. onClick checks the text before handing it to the registered IDialogClickListener.
 * Set maxCount through getInstance and register the listener with addOnDialogClickListener before
 * the dialog is shown, since both live only in fields.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belbeto.store.R;
import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import com.vallevan.baselib.tools.DpSpUtils;

/**
 * 配送驳回理由的弹窗
 */


public class DeliveryRejectReasonDialog extends BaseDialog implements View.OnClickListener {


    private EditText edtReason;
    private TextView tvCount;
    private IDialogClickListener mListener;
    /**
     * Upper bound on reason length, used by both the input LengthFilter and the counter text. It
     * is 200 unless getInstance supplies another value, and it is not stored in the fragment
     * arguments.
     */
    private int maxCount = 200;

    public static DeliveryRejectReasonDialog getInstance(int maxCount) {
        DeliveryRejectReasonDialog dialog = new DeliveryRejectReasonDialog();
        dialog.maxCount = maxCount;
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_reject_reason;
    }

    @Override
    public void initViews(View v) {
        v.findViewById(R.id.btn_commit_reason).setOnClickListener(this);
        v.findViewById(R.id.btn_close).setOnClickListener(this);
        edtReason =v.findViewById(R.id.edt_reason);
        tvCount = v.findViewById(R.id.tv_count);
        // setFilters replaces any filters from the layout, so this LengthFilter is the only limit;
        // with maxCount 200, pasting 250 characters keeps the first 200.
        edtReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});

        // Initial counter before any typing, for example 0/200; later updates use the string
        // resource format instead of this concatenation.
        tvCount.setText("0/" + maxCount);
        edtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's full text rather than s, and passes the current length and
                // maxCount as the two format arguments, so typing 12 characters with the default
                // maximum gives 12 and 200.
                tvCount.setText(getString(R.string.dialog_reject_reason_count,edtReason.getText().toString().length(),maxCount));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public void addOnDialogClickListener(IDialogClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return DpSpUtils.dip2px(context, 280);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }


    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public float getWidthRatio() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit_reason) {
            String reason = edtReason.getText().toString();
            // Only emptiness is checked, so a reason made only of spaces is accepted; an empty
            // field shows a toast and returns early, leaving the dialog open for correction.
            if (TextUtils.isEmpty(reason)) {
                ToastUtils2.show(getContext(), "驳回理由不能为空", 2);
                return;
            }
            if (mListener != null) {
                mListener.onClickReject(reason);
            }
        }
        // Reached both by the close button and by a successful commit, so the listener is notified
        // before dismissal; with no listener a commit simply closes.
        dismiss();
    }

    public interface IDialogClickListener {
        void onClickReject(String reason);
    }
}
