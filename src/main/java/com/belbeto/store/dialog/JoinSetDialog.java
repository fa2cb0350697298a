package com.belbeto.store.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.belbeto.store.R;
import com.belbeto.store.utils.BigDecimalUtil;
import com.belbeto.store.utils.CashierInputFilter;
import com.vallevan.baselib.tools.BaseDialog;
import com.vallevan.baselib.tools.CustomToast;

/**
 * Centered form for a featured price and two purchase limits. The confirm button passes the raw
 * strings to the callback only after all three checks pass.
 */
public class JoinSetDialog extends BaseDialog implements View.OnClickListener {
    private OnCheckDialogCallback mListener;
    TextView btnLeft, btnRight;
    EditText edtPrice, edtPersonalLimit, edtDoorLimit;

    public static JoinSetDialog newInstance() {
        return new JoinSetDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_join_set;
    }

    @Override
    public void bindView(View v) {
        btnLeft = (TextView) v.findViewById(R.id.btn_left);
        btnRight = (TextView) v.findViewById(R.id.btn_right);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        edtPrice = v.findViewById(R.id.edt_price);
        edtPersonalLimit = v.findViewById(R.id.edt_personal_limit);
        edtDoorLimit = v.findViewById(R.id.edt_door_limit);
        // Only the price gets the cashier filter. The limits take their input rules from the
        // layout alone.
        InputFilter[] inputFilters = new InputFilter[]{new CashierInputFilter()};
        edtPrice.setFilters(inputFilters);
    }

    /**
     * Has an effect only after bindView. Before that the button is null and the call is ignored.
     */
    public void setLeftBtnColor(@ColorInt int color) {
        if (btnLeft != null) {
            btnLeft.setTextColor(color);
        }
    }

    public void setRightBtnColor(@ColorInt int color) {
        if (btnRight != null) {
            btnRight.setTextColor(color);
        }
    }

    public void addOnDialogClickListener(OnCheckDialogCallback listener) {
        this.mListener = listener;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getAnimations() {
        return 0;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public boolean getCancelBack() {
        return true;
    }

    @Override
    public float getPercent() {
        return 0.85f;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            if (mListener != null) {
                mListener.onClickLeftBtn();
            }
            dismiss();
        } else if (v.getId() == R.id.btn_right) {
            String price = edtPrice.getText().toString();
            String personalLimit = edtPersonalLimit.getText().toString();
            String doorLimit = edtDoorLimit.getText().toString();
            // Checks run in order and stop at the first failure, so only one toast shows and the
            // dialog stays open. The price must be non-empty and pass compareToZero.
            if (TextUtils.isEmpty(price) || !BigDecimalUtil.getInstance().compareToZero(price)) {
                CustomToast.show(getContext(), "请输入爆款价格", 2);
                return;
            }
            // Only an empty field or the exact text "0" is rejected here. The value is passed on
            // as typed.
            if (TextUtils.isEmpty(personalLimit) || TextUtils.equals("0", personalLimit)) {
                CustomToast.show(getContext(), "请输入单人限购数", 2);
                return;
            }
            if (TextUtils.isEmpty(doorLimit ) || TextUtils.equals("0", doorLimit)) {
                CustomToast.show(getContext(), "请输入门店限购数", 2);
                return;
            }
            if (mListener != null) {
                mListener.onClickRightBtn(price, personalLimit, doorLimit);
            }
            dismiss();
        }
    }

    public interface OnCheckDialogCallback {
        void onClickRightBtn(String price, String personalLimit, String doorLimit);

        void onClickLeftBtn();
    }
}
