/*
 * Shows the delivery-fee distance ranges, each with an editable base fee. Range bounds and fees
 * are stored as integers scaled by 100, and they are divided back for display. Edits write the fee
 * straight into the bean, multiplied by 100. The clearInput flag lets a caller render every field
 * empty without changing the stored fees.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.DeliveryFeeRangeBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.util.DecimalUtils;
import app.util.PriceInputFilter;

import org.jetbrains.annotations.NotNull;

public class DeliveryFeeBasicRangeAdapter extends LoadMoreAdapter<DeliveryFeeRangeBean> {

    private RangeRemoveListener rangeListener;
    /**
     * When true, binding shows an empty field instead of the stored fee; the beans keep their
     * values until the user edits them.
     */
    private boolean clearInput = false;

    public DeliveryFeeBasicRangeAdapter(int pageSize, RangeRemoveListener rangeListener) {
        super(R.layout.item_delivery_fee_basic_range, pageSize);
        this.rangeListener = rangeListener;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder helper, DeliveryFeeRangeBean item) {
        helper.getView(R.id.tv_range);

        // Bounds are divided by 100 to whole units, so a stored 300 shows as "3".
        String minRange = DecimalUtils.getInstance().divideScaled("" + item.getMinPrice(), "100", 0);
        String maxRange = DecimalUtils.getInstance().divideScaled(""+item.getMaxPrice(), "100", 0);

        // The last row uses the open-ended range text without bounds; all other rows show their
        // min and max.
        if (helper.getAdapterPosition() == getData().size()-1) {
            helper.setText(R.id.tv_range, getContext().getString(R.string.set_order_delivery_fee_range2));

        }else {
            helper.setText(R.id.tv_range, getContext().getString(R.string.set_order_delivery_fee_range1,
                    minRange,maxRange));
        }


        // Fee is divided by 100 to two decimals, so 550 shows as "5.50".
        String baseFee = DecimalUtils.getInstance().divideScaled(""+ item.getBaseFee(), "100", 2); //起步价

        EditText edtPrice = helper.getView(R.id.edt_price);
        // Detaching the recycled field's old watcher before setText keeps the displayed value from
        // being written into the previous item; the new watcher is only attached after the text is
        // set.
        Object oldWatcher = edtPrice.getTag(R.id.edt_price);
        if (oldWatcher instanceof TextWatcher) {
            edtPrice.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.edt_price, clearInput ? "" : baseFee);  //起步价
        edtPrice.setFilters(new InputFilter[]{new PriceInputFilter()});
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(edtPrice.getText().toString())) {
                    item.setBaseFee(0);
                }else {
                    // Typed yuan is scaled back by 100 and rounded, so "5.5" stores 550, and an
                    // empty field stores 0.
                    item.setBaseFee((int) Math.round(DecimalUtils.getInstance().parseDouble(edtPrice.getText().toString()) * 100));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edtPrice.addTextChangedListener(watcher);
        edtPrice.setTag(R.id.edt_price, watcher);
    }


    public boolean isClearInput() {
        return clearInput;
    }

    public void setClearInput(boolean clear) {
        this.clearInput = clear;
    }

    public interface RangeRemoveListener {
        void onRangeRemove(int position);
    }
}
