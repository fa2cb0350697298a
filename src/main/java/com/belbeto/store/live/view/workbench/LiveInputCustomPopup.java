/*
 * Centered dialog with a title, an optional message, one text field with an optional character
 * counter, and cancel and confirm buttons. Both constructors only store their arguments in public
 * fields, which onCreate reads when it builds the views. Cancel calls the cancel listener and
 * closes. Confirm passes the trimmed, non-empty input to the confirm listener and closes.
 */
package com.belbeto.store.live.view.workbench;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.belbeto.store.R;
import com.ruffian.library.widget.REditText;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import app.util.DensityUtils;

import java.text.MessageFormat;

public class LiveInputCustomPopup extends CenterPopupView {

    public OnCancelListener cancelListener;
    public OnInputConfirmListener confirmListener;

    /**
     * A null or empty value keeps the layout's own label. The exception is cancelText, whose
     * absence hides the cancel button and its divider.
     */
    public CharSequence title, confirmText;
    public CharSequence cancelText;
    public CharSequence content;
    public CharSequence inputContent;
    public CharSequence inputHint;
    /**
     * editHeight is in dp and also chooses the field style. editInputLength caps the input when
     * positive and is the second number of the counter.
     */
    public int editHeight;
    public int editInputLength;

    public LiveInputCustomPopup(final @NonNull Context context,
                                final CharSequence title,
                                final CharSequence content,
                                final CharSequence cancelText,
                                CharSequence confirmText,
                                final CharSequence inputContent,
                                final CharSequence inputHint,
                                final int editHeight,
                                final int editInputLength,
                                OnCancelListener cancelListener,
                                OnInputConfirmListener confirmListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.inputContent = inputContent;
        this.inputHint = inputHint;
        this.editHeight = editHeight;
        this.editInputLength = editInputLength;
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    /**
     * Shorter form with no message; the button labels default to 取消 and 保存.
     */
    public LiveInputCustomPopup(final @NonNull Context context,
                                final CharSequence title,
                                final CharSequence inputContent,
                                final CharSequence inputHint,
                                final int editHeight,
                                final int editInputLength,
                                OnCancelListener cancelListener,
                                OnInputConfirmListener confirmListener) {
        super(context);
        this.title = title;
        this.inputContent = inputContent;
        this.inputHint = inputHint;
        this.editHeight = editHeight;
        this.editInputLength = editInputLength;
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        this.cancelText = "取消";
        this.confirmText = "保存";
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_live_input_confim_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final TextView tvTitle = findViewById(R.id.tv_title);
        final TextView tvContent = findViewById(R.id.tv_content);
        final TextView tvConfirm = findViewById(R.id.tv_confirm);
        final TextView tvCancel = findViewById(R.id.tv_cancel);
        final REditText edtInput = findViewById(R.id.edt_input);
        final TextView tvInputNum = findViewById(R.id.tv_input_num);
        final View xpopupDivider2 = findViewById(R.id.xpopup_divider2);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            // The message view is made visible only here, so without content it keeps the
            // visibility set in the layout.
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        } else {
            tvCancel.setVisibility(GONE);
            xpopupDivider2.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        if (editInputLength > 0) {
            // A positive limit replaces any existing input filters with a single length filter;
            // zero or less leaves the input unlimited.
            edtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editInputLength)});
        }
        if (!TextUtils.isEmpty(inputContent)) {
            edtInput.setText(inputContent);
            // The length filter also trims text set here. For example, 30 characters with a limit
            // of 20 keep 20, and the cursor moves to 20, the end of the kept text.
            edtInput.setSelection(edtInput.length());
        }
        if (!TextUtils.isEmpty(inputHint)) {
            edtInput.setHint(inputHint);
        }

        edtInput.getLayoutParams().height = DensityUtils.dpToPx(getContext(), editHeight);
        final int padding = DensityUtils.dpToPx(getContext(), 10);
        // Heights up to 40 dp get an even 10 dp padding and no counter. Taller fields show the
        // counter and get 18 dp bottom padding. For example, editHeight 120 with limit 200 and 15
        // characters of initial text starts the counter at 15/200.
        if (editHeight <= 40) {
            edtInput.setPadding(padding, padding, padding, padding);
            tvInputNum.setVisibility(GONE);
        } else {
            edtInput.setPadding(padding, padding, padding, DensityUtils.dpToPx(getContext(), 18));
            tvInputNum.setVisibility(VISIBLE);
            tvInputNum.setText(MessageFormat.format("{0}/{1}",
                    TextUtils.isEmpty(inputContent) ? 0 : inputContent.length(), editInputLength));
        }

        // Updates the counter after every edit, even while the counter is hidden; typing one more
        // character turns 15/200 into 16/200.
        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                tvInputNum.setText(MessageFormat.format("{0}/{1}", s.length(), editInputLength));
            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, input of only spaces counts as empty: a toast appears and
                // the dialog stays open. For "  abc " the listener receives "abc".
                final String result = edtInput.getText().toString().trim();
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(getContext(), "不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm(result);
                }
                dismiss();
            }
        });

    }
}
