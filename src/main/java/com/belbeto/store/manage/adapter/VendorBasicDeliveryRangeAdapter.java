/*
 * Shows each delivery-fee tier as a range label and a base fee, converting the stored amounts with
 * DecimalUtils.divideScaled using the divisor "100".
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.DeliveryFeeRangeBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.util.DecimalUtils;

import org.jetbrains.annotations.NotNull;

public class VendorBasicDeliveryRangeAdapter extends LoadMoreAdapter<DeliveryFeeRangeBean> {

    public VendorBasicDeliveryRangeAdapter(int pageSize) {
        super(R.layout.item_vendor_basic_delivery_range, pageSize);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder, DeliveryFeeRangeBean deliveryFeeRangeBean) {
        holder.getView(R.id.tv_range);
        String minPrice, maxPrice;
        // Both bounds are converted with scale 0, while the fee on the price line uses scale 2, so
        // range labels carry no decimals and the fee keeps two.
        minPrice = DecimalUtils.getInstance().divideScaled(deliveryFeeRangeBean.getMinPrice() + "", "100", 0);
        maxPrice = DecimalUtils.getInstance().divideScaled(deliveryFeeRangeBean.getMaxPrice() + "", "100", 0);
        // The last data row uses the range2 string, which takes no bounds; with three tiers,
        // positions 0 and 1 show their min and max and position 2 shows only the closing label.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setText(R.id.tv_range, getContext().getString(R.string.set_order_delivery_fee_range2));
        } else {
            holder.setText(R.id.tv_range, getContext().getString(R.string.set_order_delivery_fee_range1, minPrice, maxPrice));
        }
        holder.setText(R.id.tv_price, DecimalUtils.getInstance().divideScaled(deliveryFeeRangeBean.getBaseFee() + "", "100", 2));
    }

    public interface OnRangeClickListener {
        void onItemClick(int p);
    }
}
