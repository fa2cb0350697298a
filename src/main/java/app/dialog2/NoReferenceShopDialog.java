/*
 * Shows a centered, wrap-sized notice dialog with a confirm button and a tappable phone line,
 * using BaseDialog's layout and window hooks. The confirm button notifies an optional
 * OnSureListener and then closes the dialog. The phone line starts a dial through AppUtils and
 * leaves the dialog open. Touching outside does not cancel it.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.util.AppUtils;

public class NoReferenceShopDialog extends BaseDialog implements View.OnClickListener {
    public TextView sureView;
    public TextView mobileView;

    private OnSureListener listener;

    public static NoReferenceShopDialog newInstance() {
        NoReferenceShopDialog fragment = new NoReferenceShopDialog();

        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_no_reference_shop;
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
    public float getWidthRatio() {
        return 0.75f;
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
    public void initViews(View contentView) {
        sureView = contentView.findViewById(R.id.btn_sure);
        sureView.setOnClickListener(this);
        mobileView = contentView.findViewById(R.id.tv_mobile);
        mobileView.setOnClickListener(this);

    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, so the caller reacts while the dialog is still
        // showing. With no listener set, the button only closes the dialog.
        if (v.getId() == R.id.btn_sure) {
            if (listener != null) {
                listener.onSure();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_mobile) {
            // Dialling a fixed number does not dismiss the dialog.
            AppUtils.dialPhone(getContext(), "400-0000-000");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface OnSureListener {
        void onSure();
    }

    public void setListener(OnSureListener listener) {
        this.listener = listener;
    }
}
