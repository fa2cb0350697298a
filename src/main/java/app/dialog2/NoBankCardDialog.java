/*
 * Centered prompt with two buttons. The left one notifies an optional listener and closes the
 * dialog; the right one dials a fixed service number and closes it. A tap outside does not close
 * it.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.util.AppUtils;

public class NoBankCardDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Assigned in initViews, so they are null until the dialog's view has been created.
     */
    public TextView rightButton,phoneView,leftButton;
    private OnLeftButtonClickListener listener;

    public static NoBankCardDialog newInstance() {
        NoBankCardDialog dialog = new NoBankCardDialog();
        return dialog;
    }

    @Override
    public void initViews(View view) {
        rightButton = view.findViewById(R.id.btn_right);
        rightButton.setOnClickListener(this);
        phoneView = view.findViewById(R.id.tv_mobile);
        phoneView.setOnClickListener(this);
        leftButton = view.findViewById(R.id.btn_left);
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener is notified before dismiss, and the dialog closes even when no listener is
        // set.
        if (id == R.id.btn_left) {
            if (listener!=null){
                listener.onLeftClick();
            }
            dismiss();
        }else if (id==R.id.btn_right){
            // The number is fixed in the code, not read from phoneView.
            AppUtils.dialPhone(getContext(),"400-000-0000");
            dismiss();
        }
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // Returning false keeps the dialog open on outside taps, unlike the bottom-sheet dialogs
        // here, which return true.
        return false;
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
    public int getLayoutRes() {
        return R.layout.dialog_no_bank_card_bind;
    }

    @Override
    public float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(OnLeftButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    public interface OnLeftButtonClickListener {
        void onLeftClick();
    }
}
