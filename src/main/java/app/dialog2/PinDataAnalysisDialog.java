/*
 * Shows a centered confirmation dialog, sized by BaseDialog from wrap-content bounds and a 0.85
 * width ratio. The only control wired here is the sure button in its layout. Pressing it closes
 * the dialog and then calls the optional OnConfirmListener. Touching outside does not cancel it.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class PinDataAnalysisDialog extends BaseDialog implements View.OnClickListener {
    private OnConfirmListener listener;

    public static PinDataAnalysisDialog newInstance() {
        Bundle args = new Bundle();
        PinDataAnalysisDialog fragment = new PinDataAnalysisDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pin_data_analysis;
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
        return 0.85f;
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
        // The button gets its own anonymous listener here, so this handler runs on a press, not
        // the class's onClick.
        contentView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before the callback here, the reverse of the order in onClick
                // below. A listener that opens another screen therefore runs after this dialog has
                // started closing.
                dismiss();
                if (null != listener) {
                    listener.onConfirm();
                }
            }
        });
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
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
