/*
 * Shows a static confirmation layout with a single sure button and reports the tap to an optional
 * OnSureListener. newInstance only attaches an empty arguments Bundle, and initViews wires the
 * button with its own anonymous click handler.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class PinDialog extends BaseDialog implements View.OnClickListener {

    private OnSureListener sureListener;

    public static PinDialog newInstance() {
        Bundle bundle = new Bundle();
        PinDialog dlg = new PinDialog();
        dlg.setArguments(bundle);
        return dlg;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pin_static;
    }

    public void setSureListener(OnSureListener sureListener) {
        this.sureListener = sureListener;
    }

    @Override
    public void initViews(View view) {
        // This handler dismisses first and notifies afterwards. It reads the listener through
        // getSureListener on each tap, so a listener set after the view is built is still used.
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getSureListener(PinDialog.this) != null) {
                    getSureListener(PinDialog.this).onSure();
                }
            }
        });
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * Same outcome as the anonymous handler but in reverse order: callback first, then dismiss.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            if (sureListener != null)
                sureListener.onSure();
            dismiss();
        }
    }

    public interface OnSureListener {
        void onSure();
    }

    /**
     * Static accessor through which the anonymous click handler reads the private listener field.
     */
    public static OnSureListener getSureListener(PinDialog mDialog) {
        return mDialog.sureListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
