/*
 * A centered confirmation dialog fragment that shows two count strings and reports a single
 * confirm tap. newInstance puts the strings in the arguments bundle, and initViews reads them back
 * into the two text views and wires the confirm button. onClick calls the listener and then
 * dismisses. The window overrides keep the dialog centered at wrap-content size and stop outside
 * taps from cancelling it.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class GuestCountDialog extends BaseDialog implements View.OnClickListener {
    public TextView confirmButton;
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Create the dialog through this method, because initViews reads its texts from the arguments,
     * which a bare constructor leaves unset.
     */
    public static GuestCountDialog newInstance(String guestCount, String userCount) {
        Bundle bundle = new Bundle();
        bundle.putString("guestCount", guestCount);
        bundle.putString("userCount", userCount);
        GuestCountDialog guestCountDialog = new GuestCountDialog();
        guestCountDialog.setArguments(bundle);
        return guestCountDialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_user_guest;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Takes effect only after initViews has bound confirmButton; earlier calls are ignored.
     */
    public void setConfirmTextColor(int color) {
        if (confirmButton != null) {
            confirmButton.setTextColor(color);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initViews(View view) {
        confirmButton = view.findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(this);
        TextView userGuest = view.findViewById(R.id.tv_guest);
        TextView userCount = view.findViewById(R.id.tv_user);
        Bundle arguments = getArguments();
        userGuest.setText(arguments.getString("guestCount"));
        userCount.setText(arguments.getString("userCount"));
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        listener = onConfirmListener;
    }

    @Override
    public void onClick(View view) {
        // The listener runs before dismiss, and the dialog still dismisses when no listener is
        // set.
        if (view.getId() == R.id.btn_sure) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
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
    public float getWidthRatio() {
        return 0.85f;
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
        // False keeps the dialog open when the user taps outside it.
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }
}
