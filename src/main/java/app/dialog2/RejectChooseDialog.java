/*
 * Lets the user tick one of two rejection reasons in a bottom sheet and passes the ticked label
 * text, plus a flag, to an OnReasonChosenListener. The mode given to newInstance decides which
 * string resources fill the two options. selectedChoice tracks the ticked option, and onClick both
 * toggles the ticks and validates the commit. The reported flag depends on both mode and choice.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;
import com.vallevan.baselib.tools.DrawableTextView;

import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import app.toast.DensityUtils;

public class RejectChooseDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Mode values compared against type. Any value other than modeZero selects the second set of
     * labels.
     */
    public final int modeZero = 0;
    public final int modeOne = 1;

    private DrawableTextView identificationOption;
    private DrawableTextView otherOption;

    private OnReasonChosenListener listener;
    private int type = modeZero;

    // -1: nothing selected, 1: first option, 2: second option
    private int selectedChoice = -1;
    /**
     * Flags passed to the listener on commit. They are separate from selectedChoice, which uses 1
     * and 2.
     */
    private final int flagOne = 1;
    private final int flagZero = 0;

    public static RejectChooseDialog newInstance(int type) {
        RejectChooseDialog fragment = new RejectChooseDialog();
        fragment.type = type;
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_reject_choose;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        // Fixed 280 dp height converted to pixels. The width fills the screen and the gravity pins
        // the sheet to the bottom.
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
        contentView.findViewById(R.id.dtv_identification).setOnClickListener(this);
        contentView.findViewById(R.id.dtv_other).setOnClickListener(this);
        identificationOption = contentView.findViewById(R.id.dtv_identification);
        otherOption = contentView.findViewById(R.id.dtv_other);
        // Mode zero shows the id and enough reasons. Any other mode shows enough and others, so
        // the enough text can sit in either slot.
        if (type == modeZero) {
            identificationOption.setText(getString(R.string.delivery_reject_id));
            otherOption.setText(getString(R.string.delivery_reject_enough));
        } else {
            identificationOption.setText(getString(R.string.delivery_reject_enough));
            otherOption.setText(getString(R.string.delivery_reject_others));
        }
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
            // Committing with nothing ticked shows a toast and keeps the dialog open.
            if (selectedChoice == -1) {
                Toast.makeText(getContext(), "请选择驳回原因", Toast.LENGTH_LONG).show();
                return;
            }
            String reason = "";
            // The reason is the visible label of the ticked option, so it follows the mode chosen
            // in initViews.
            if (selectedChoice == flagOne) {
                reason = identificationOption.getText().toString();
            } else if (selectedChoice == 2) {
                reason = otherOption.getText().toString();
            }
            // An empty label, such as a blank string resource, also blocks the commit with a
            // toast.
            if (TextUtils.isEmpty(reason)) {
                ToastUtils2.show(getContext(), "驳回理由不能为空", 2);
                return;
            }
            if (listener != null) {
                // Example: in mode zero, the first option reports (1, its label) and the second
                // reports (0, its label). Any other mode reports 0 for either option.
                if (type == modeZero) {
                    if (selectedChoice == flagOne) {
                        listener.onReasonSelected(flagOne, reason);
                    } else {
                        listener.onReasonSelected(flagZero, reason);
                    }
                } else {
                    listener.onReasonSelected(flagZero, reason);
                }
            }
            // The dialog closes after a valid commit even when no listener is set.
            dismiss();
        } else if (id == R.id.dtv_identification) {
            // Tapping the ticked option clears it back to -1. Tapping an unticked option ticks it
            // and unticks the other, so at most one option is ticked at a time.
            if (selectedChoice == flagOne) {
                selectedChoice = -1;
                identificationOption.setDrawableRight(ContextCompat.getDrawable(getContext(), R.drawable.img_cb_un));
            } else {
                selectedChoice = flagOne;
                identificationOption.setDrawableRight(ContextCompat.getDrawable(getContext(), R.drawable.img_cb_selected));
                otherOption.setDrawableRight(ContextCompat.getDrawable(getContext(), R.drawable.img_cb_un));
            }
        } else if (id == R.id.dtv_other) {
            if (selectedChoice == 2) {
                selectedChoice = -1;
                otherOption.setDrawableRight(ContextCompat.getDrawable(getContext(), R.drawable.img_cb_un));
            } else {
                selectedChoice = 2;
                otherOption.setDrawableRight(ContextCompat.getDrawable(getContext(), R.drawable.img_cb_selected));
                identificationOption.setDrawableRight(ContextCompat.getDrawable(getContext(), R.drawable.img_cb_un));
            }
        } else {
            // The only other view wired here is btn_close, which closes the dialog without a
            // callback.
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(OnReasonChosenListener listener) {
        this.listener = listener;
    }

    public interface OnReasonChosenListener {
        void onReasonSelected(int type, String reason);
    }

}
