/*
 * Collects a free-text rejection reason in a bottom sheet and hands it to an OnReasonInputListener
 * on commit. The character cap from newInstance is applied both as an input filter and in the live
 * counter under the text box. The commit button passes on only non-empty text. Both the commit
 * button and the close button end by dismissing the dialog.
 */
package app.dialog2;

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

import androidx.annotation.Nullable;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import app.toast.DensityUtils;

public class RejectReasonDialog extends BaseDialog implements View.OnClickListener {
    private OnReasonInputListener listener;

    private EditText reasonEdit;

    private TextView countText;

    /**
     * Default cap of 200 characters, replaced by the value given to newInstance.
     */
    private int maxCount = 200;

    public static RejectReasonDialog newInstance(int maxCount) {
        RejectReasonDialog fragment = new RejectReasonDialog();
        fragment.maxCount = maxCount;
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_reject_reason;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return DensityUtils.dp2px(context, 280.0F);
    }

    @Override
    public float getWidthRatio() {
        return 0f;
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
    public void initViews(View contentView) {
        contentView.findViewById(R.id.btn_commit_reason).setOnClickListener(this);
        contentView.findViewById(R.id.btn_close).setOnClickListener(this);
        reasonEdit = contentView.findViewById(R.id.edt_reason);
        countText = contentView.findViewById(R.id.tv_count);
        // LengthFilter stops input beyond maxCount, so the counter never exceeds
        // maxCount/maxCount. A cap of zero blocks all typing.
        reasonEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        // Initial counter text matching the empty box, for example 0/200. It is set before the
        // watcher is added.
        countText.setText("0/" + maxCount);
        reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the length from the whole field after every change. Typing five
                // characters with the default cap passes 5 and 200 to the
                // dialog_reject_reason_count format.
                countText.setText(getString(R.string.dialog_reject_reason_count, reasonEdit.getText().toString().length(), maxCount));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_commit_reason) {
            String reason = reasonEdit.getText().toString();
            // An empty box shows a toast and keeps the dialog open. Whitespace alone counts as
            // non-empty.
            if (TextUtils.isEmpty(reason)) {
                ToastUtils2.show(getContext(), "驳回理由不能为空", 2);
                return;
            }
            if (listener != null) {
                listener.onReasonSubmitted(reason);
            }
            dismiss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(OnReasonInputListener listener) {
        this.listener = listener;
    }

    public interface OnReasonInputListener {
        void onReasonSubmitted(String reason);
    }

}
