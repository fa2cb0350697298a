/*
 * Binds each VendorOrderBean of a paged list to an order row showing the order number, the pay
 * time and the settled delivery fee as income with a leading plus sign.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.VendorOrderBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.util.DecimalUtils;

import org.jetbrains.annotations.NotNull;

public class FranVendorOrderAdapter extends LoadMoreAdapter<VendorOrderBean> {

    public FranVendorOrderAdapter(int pageSize) {
        super(R.layout.item_fran_vendor_order, pageSize);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder, VendorOrderBean data) {
        holder.setText(R.id.tv_order_no, "订单编号：" + data.getOrderSn());
        // Appending an empty string turns the pay time into text whatever its type.
        holder.setText(R.id.tv_date, data.getPayTime() + "");
        holder.setText(R.id.tv_amount, "+" + DecimalUtils.getInstance().centsToYuan(data.getSettledMerchantDeliveryFee()));
    }
}
