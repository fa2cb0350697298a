/*
 * Binds income entries to rows, showing the delivery number, the order amount in yuan, the pay
 * time and the title, with the page size supplied by the caller.
 */
package com.belbeto.store.manage.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.DrawCouponIncome;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.util.DecimalUtils;

import org.jetbrains.annotations.NotNull;

public class DrawCouponIncomeAdapter extends LoadMoreAdapter<DrawCouponIncome.IncomeData> {

    public DrawCouponIncomeAdapter(int pageSize) {
        super(R.layout.item_draw_coupon_income2, pageSize);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DrawCouponIncome.IncomeData item) {
        helper.setText(R.id.tv_order_num, "订单号：" + item.getDeliveryNo());
        // The order amount is held in fen and converted to a yuan string before the ¥ sign is
        // added.
        helper.setText(R.id.tv_amount, "¥" + DecimalUtils.getInstance().fenToYuan(item.getOrderAmount()));
        helper.setText(R.id.tv_time, "交易时间：" + item.getPayTime());
        helper.setText(R.id.tv_order_type, item.getTitle());
    }
}
