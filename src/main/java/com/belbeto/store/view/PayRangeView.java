/*
 * Edits one delivery-fee price range as a row: a minimum label, an editable maximum and an
 * editable fee. The row can show a bounded range, an open-ended "above" range, or a fixed one.
 * Values come in either as strings (initView, setRangeValues) or from a DeliveryFeeRangeNewDto
 * (setData) converted with DecimalUtils, and getData reads the three fields back, converts them
 * and writes them into the stored DTO. The attribute constructor installs PriceInputFilter on both
 * edit fields, while the programmatic one fills in values instead. addMaxLimitWatcher caps the
 * maximum field and reports changes to a PriceLimitListener.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.dto.DeliveryFeeRangeNewDto;

import app.util.AppUtils;
import app.util.DecimalUtils;
import app.util.PriceInputFilter;
import app.account.AppSession;

public class PayRangeView extends RelativeLayout {
    private EditText rightEdit,priceEdit;

    private PriceLimitListener priceListener;
    private TextView minText, rightText, rangeLine;
    private Context context;
    /**
     * Holds one of the TYPE_ constants; the hidden views and the range label depend on it.
     */
    private int rangeType = 0;
    /**
     * For example, a maximum of "20" gives "- 20 元(含)" as the range label in fixed mode.
     */
    private String rangeFormat = "- %s 元(含)";
    private DeliveryFeeRangeNewDto rangeData;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ABOVE = 1;
    public static final int TYPE_FIXED = 2;
    private Fragment fragment;

    /**
     * Inflates and installs the filters but sets no values, so a caller fills the fields later
     * through setData or setRangeValues.
     */
    public PayRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_pay_range, this);
        rightEdit = findViewById(R.id.edt_range_right);
        minText = findViewById(R.id.tv_range);
        priceEdit = findViewById(R.id.edt_price);
        rangeLine = findViewById(R.id.tv_range_line);
        rightText = findViewById(R.id.tv_range_right);
        InputFilter[] filters = new InputFilter[]{new PriceInputFilter()};
        rightEdit.setFilters(filters);
        priceEdit.setFilters(filters);
    }


    /**
     * Builds the row in code and fills it at once from fen-valued strings through initView.
     */
    public PayRangeView(Context context, String leftRange, String right, String price, int type) {
        super(context);
        initView(context, leftRange, right, price, type);
    }


    private void initView(Context context, String leftRange, String right, String price, int type) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_pay_range, this);
        rightEdit = findViewById(R.id.edt_range_right);
        minText = findViewById(R.id.tv_range);
        rightText = findViewById(R.id.tv_range_right);
        rangeLine = findViewById(R.id.tv_range_line);
        priceEdit = findViewById(R.id.edt_price);

        // All three fields first get the fenToYuan form of the arguments, which the default type
        // keeps.
        minText.setText(DecimalUtils.getInstance().fenToYuan(leftRange));
        rightEdit.setText(DecimalUtils.getInstance().fenToYuan(right));
        priceEdit.setText(DecimalUtils.getInstance().fenToYuan(price));

        rangeType = type;
        if (rangeType == TYPE_DEFAULT) {
        } else if (rangeType == TYPE_ABOVE) {
            rightEdit.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            // Above and fixed modes then overwrite the minimum label and the hidden maximum field
            // with the strings exactly as passed; the field stays hidden but still holds the value
            // that getData reads.
            minText.setText(leftRange);
            rightEdit.setText(right);
            rangeLine.setText("元以上");
        } else if (rangeType == TYPE_FIXED) {
            rightEdit.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            minText.setText(leftRange);
            rightEdit.setText(right);
            rangeLine.setText(String.format(rangeFormat, right));
        }
    }

    public void setPriceListener(PriceLimitListener myTextWatcher) {
        // Uses a fixed cap of 4999.99 for the maximum field.
        addMaxLimitWatcher(myTextWatcher, 4999.99);
    }

    public interface PriceLimitListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        /**
         * 超过最大值回调
         */
        void onError(String msg);
    }

    /**
     * Only the maximum field is watched; the fee field has no cap here.
     */
    public void addMaxLimitWatcher(final PriceLimitListener listener, final double maxPrice) {
        rightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit to the maximum field is forwarded to the listener.
                listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    // For example, "5000" gives 500000, which is above 499999, so the field is
                    // reset to the cap.
                    if (Double.parseDouble(text) * 100 > maxPrice * 100) {
                        // Setting the text runs this watcher again, but the new value equals the
                        // cap and is not greater, so it stops after one pass.
                        getRightEdit(PayRangeView.this).setText(String.valueOf(maxPrice));
                        // Moves the cursor to the end of the replaced text.
                        getRightEdit(PayRangeView.this).setSelection(getRightEdit(PayRangeView.this).getText().toString().length());
                        if (listener != null) {
                            listener.onError("输入的实付金额不可大于" + maxPrice);
                        }
                    }
                }
            }
        });
    }

    /**
     * Whitespace-only input counts as empty.
     */
    public boolean isRightRangeFilled() {
        return !TextUtils.isEmpty(rightEdit.getText().toString().trim());
    }

    /**
     * Keeps the DTO, so a later getData writes the edited values back into this same object.
     */
    public void setData(DeliveryFeeRangeNewDto data, int type) {
        rangeData = data;
        rangeType = type;
        if (rangeType == TYPE_DEFAULT) {
            if (rightEdit != null) {
                // The DTO's values are turned into display strings with centsToYuanStripped.
                String rightValue = DecimalUtils.getInstance().centsToYuanStripped(data.getMaxPrice());
                rightEdit.setText(AppUtils.or(rightValue, ""));
            }
        } else if (rangeType == TYPE_ABOVE) {
            rightEdit.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);

            String rightValue = DecimalUtils.getInstance().centsToYuanStripped(data.getMaxPrice());
            rightEdit.setText(AppUtils.or(rightValue, ""));
            String minValue = DecimalUtils.getInstance().centsToYuanStripped(data.getMinPrice());
            minText.setText(minValue);
            rangeLine.setText("元以上");
        } else if (rangeType == TYPE_FIXED) {
            rightEdit.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            String rightValue = DecimalUtils.getInstance().centsToYuanStripped(data.getMaxPrice());
            rightEdit.setText(AppUtils.or(rightValue, ""));
            String minValue = DecimalUtils.getInstance().centsToYuanStripped(data.getMinPrice());
            minText.setText(minValue);
            rangeLine.setText(String.format(rangeFormat, rightValue));
        }
        // Runs after the type branches, so the minimum label always ends with this value whatever
        // a branch set.
        if (minText != null) {
            String minValue = DecimalUtils.getInstance().centsToYuanStripped(data.getMinPrice());
            minText.setText(AppUtils.or(minValue, ""));
        }
        if (priceEdit != null) {
            String baseFeeValue = DecimalUtils.getInstance().centsToYuanStripped(data.getBaseFee());
            priceEdit.setText(AppUtils.or(baseFeeValue, ""));
        }
    }

    /**
     * Works like setData, but the strings are shown without conversion and no DTO is stored.
     */
    public void setRangeValues(String minRange, String maxRange, String baseFee, int type) {
        rangeType = type;
        if (rangeType == TYPE_DEFAULT) {
            if (rightEdit != null) {
                rightEdit.setText(AppUtils.or(maxRange, ""));
            }
        } else if (rangeType == TYPE_ABOVE) {
            rightEdit.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            minText.setText(minRange);
            rightEdit.setText(AppUtils.or(maxRange, ""));
            rangeLine.setText("元以上");
        } else if (rangeType == TYPE_FIXED) {
            rightEdit.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            rightEdit.setText(AppUtils.or(maxRange, ""));
            minText.setText(minRange);
            // The fixed label is built from maxRange as passed.
            rangeLine.setText(String.format(rangeFormat, maxRange));
        }
        if (minText != null) {
            minText.setText(AppUtils.or(minRange, ""));
        }
        if (priceEdit != null) {
            priceEdit.setText(AppUtils.or(baseFee, ""));
        }
    }

    /**
     * 返回数据
     */
    public DeliveryFeeRangeNewDto getData() {
        // Without setData, a new DTO is made with the shop ID from AppSession.getShopId().
        if (rangeData == null) {
            // Created only on the first call without setData; later calls reuse it.
            rangeData = new DeliveryFeeRangeNewDto();
            rangeData.setShopId(AppSession.getInstance().getShopId());
        }
        String left = minText.getText().toString();
        String right = rightEdit.getText().toString();
        String fee = priceEdit.getText().toString();
        // An empty fee field is shown as 0 in the view.
        if (TextUtils.isEmpty(fee)) {
            priceEdit.setText("0");
        }
        // Clears focus from the fee field, so it is no longer the field being edited.
        priceEdit.clearFocus();
        // Each field is converted with yuanToFen and written into the same DTO on every call, so a
        // reference returned earlier sees these later values.
        rangeData.setBaseFee(DecimalUtils.getInstance().yuanToFen(fee));
        rangeData.setMaxPrice(DecimalUtils.getInstance().yuanToFen(right));
        rangeData.setMinPrice(DecimalUtils.getInstance().yuanToFen(left));
        return rangeData;
    }

    /**
     * Static accessor the watcher in addMaxLimitWatcher uses to reach this view's maximum field.
     */
    public static EditText getRightEdit(PayRangeView instance) {
        return instance.rightEdit;
    }

    /**
     * Each setter below does nothing if its view was not found.
     */
    public void setEdtPrice(String value) {
        if (priceEdit != null) {
            priceEdit.setText(AppUtils.or(value, ""));
        }
    }

    public void setEdtRightRange(String value) {
        if (rightEdit != null) {
            rightEdit.setText(AppUtils.or(value, ""));
        }
    }

    public void setTvLeftRange(String value) {
        if (minText != null) {
            minText.setText(AppUtils.or(value, ""));
        }
    }
}
