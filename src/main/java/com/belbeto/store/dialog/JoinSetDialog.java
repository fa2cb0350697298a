/*
 * Centered form dialog collecting a price, a per-person purchase limit and a per-store limit.
 * initViews binds the fields and puts PriceInputFilter on the price field. onClick checks the
 * three values in order and passes them, as raw strings, to OnCheckDialogCallback only when all
 * pass. The left button reports onClickLeftBtn and closes without any checks.
 */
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
import app.util.PriceInputFilter;
import app.toast.BaseDialog;
import app.toast.ToastUtils2;

public class JoinSetDialog extends BaseDialog implements View.OnClickListener {
    private OnCheckDialogCallback mListener;
    /**
     * Package-private and null until initViews runs.
     */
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
    public void initViews(View v) {
        btnLeft = (TextView) v.findViewById(R.id.btn_left);
        btnRight = (TextView) v.findViewById(R.id.btn_right);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        edtPrice = v.findViewById(R.id.edt_price);
        edtPersonalLimit = v.findViewById(R.id.edt_personal_limit);
        edtDoorLimit = v.findViewById(R.id.edt_door_limit);
        // setFilters replaces the price field's filters with PriceInputFilter alone; the two limit
        // fields keep whatever the layout defines.
        InputFilter[] inputFilters = new InputFilter[]{new PriceInputFilter()};
        edtPrice.setFilters(inputFilters);
    }

    /**
     * Takes effect only once initViews has bound btnLeft; an earlier call is silently ignored, so
     * call it after the dialog's views exist.
     */
    public void setLeftBtnColor(@ColorInt int color) {
        if (btnLeft != null) {
            btnLeft.setTextColor(color);
        }
    }

    /**
     * Same rule as the left button: it does nothing until initViews has bound btnRight.
     */
    public void setRightBtnColor(@ColorInt int color) {
        if (btnRight != null) {
            btnRight.setTextColor(color);
        }
    }

    public void addOnDialogClickListener(OnCheckDialogCallback listener) {
        this.mListener = listener;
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
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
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
    public float getWidthRatio() {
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
            // Checks stop at the first failure, which shows a toast and returns without
            // dismissing, so the user can correct that field. The price must be non-empty and
            // accepted by BigDecimalUtil's compareToZero.
            if (TextUtils.isEmpty(price) || !BigDecimalUtil.getInstance().compareToZero(price)) {
                ToastUtils2.show(getContext(), "请输入爆款价格", 2);
                return;
            }
            // Limits are compared as text: an empty value or exactly "0" is refused, so "5" passes
            // while "0" fails, and no numeric parsing happens here.
            if (TextUtils.isEmpty(personalLimit) || TextUtils.equals("0", personalLimit)) {
                ToastUtils2.show(getContext(), "请输入单人限购数", 2);
                return;
            }
            if (TextUtils.isEmpty(doorLimit ) || TextUtils.equals("0", doorLimit)) {
                ToastUtils2.show(getContext(), "请输入门店限购数", 2);
                return;
            }
            // Values are handed over unparsed; with no listener registered, a valid form still
            // closes.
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
