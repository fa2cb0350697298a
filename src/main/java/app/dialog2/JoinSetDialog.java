/*
 * Centered dialog that collects a price plus per-person and per-store purchase limits. initViews
 * binds the two buttons and three inputs and puts PriceInputFilter on the price field. The right
 * button checks the three strings in order and, once all pass, hands them unchanged to
 * JoinSetListener.onConfirm, then dismisses. The left button reports onCancel and dismisses.
 * isCanceledOnTouchOutside returns false, so outside touches do not close it.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import app.util.DecimalUtils;
import app.util.PriceInputFilter;

/**
 * 设置秒杀信息
 */
public class JoinSetDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Public so callers can reach the views, but all stay null until initViews runs.
     */
    public TextView leftButton;
    public TextView rightButton;
    public EditText priceInput;
    public EditText personalLimitInput;
    public EditText doorLimitInput;
    private JoinSetListener listener;

    public static JoinSetDialog newInstance() {
        JoinSetDialog dialog = new JoinSetDialog();
        return dialog;
    }

    /**
     * The null check lets this be called before the views exist, in which case it has no effect;
     * the value goes straight to setTextColor.
     */
    public void setLeftButtonColor(int resId) {
        if (leftButton != null) {
            leftButton.setTextColor(resId);
        }
    }

    public void setRightButtonColor(int resId) {
        if (rightButton != null) {
            rightButton.setTextColor(resId);
        }
    }

    @Override
    public void initViews(View view) {
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        priceInput = view.findViewById(R.id.edt_price);
        personalLimitInput = view.findViewById(R.id.edt_personal_limit);
        doorLimitInput = view.findViewById(R.id.edt_door_limit);

        // Only the price input is filtered; the two limit fields are checked only in onClick.
        InputFilter[] filters = new InputFilter[]{new PriceInputFilter()};
        priceInput.setFilters(filters);

    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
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
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_join_set;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            if (listener != null) {
                // Cancel is reported before dismissing.
                listener.onCancel();
            }
            dismiss();

        } else if (id == R.id.btn_right) {
            String price = priceInput.getText().toString();
            String personalLimit = personalLimitInput.getText().toString();
            String doorLimit = doorLimitInput.getText().toString();

            // The price must be non-empty and positive according to DecimalUtils.isPositive.
            if (TextUtils.isEmpty(price) || !DecimalUtils.getInstance().isPositive(price)) {
                ToastUtils2.show(getContext(), "请输入爆款价格", 2);
            } else if (TextUtils.isEmpty(personalLimit) || TextUtils.equals("0", personalLimit)) {
                // Each limit fails only when empty or exactly the string "0". The first failing
                // field gets a toast and the dialog stays open.
                ToastUtils2.show(getContext(), "请输入单人限购数", 2);
            } else if (TextUtils.isEmpty(doorLimit) || TextUtils.equals("0", doorLimit)) {
                ToastUtils2.show(getContext(), "请输入门店限购数", 2);
            } else {
                if (listener != null) {
                    // The strings are passed as typed, and the listener gets them before the
                    // dialog closes.
                    listener.onConfirm(price, personalLimit, doorLimit);
                }
                dismiss();
            }
        }
    }

    public interface JoinSetListener {

        void onConfirm(String price, String personalLimit, String doorLimit);

        void onCancel();
    }

    public void setListener(JoinSetListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
