/*
 * Fills each item_finance row from a SettleBean with the settle date, order amount, cost, order
 * count, price and other income. Money values are shown after a ￥ sign exactly as the bean returns
 * them.
 */
package com.belbeto.store.manage.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.SettleBean;

public class FinanceAdapter extends BaseQuickAdapter<SettleBean, BaseViewHolder> {

    /**
     * These fields hold the views of the row bound last and are overwritten on every convert call.
     */
    private TextView timeView;
    private TextView detailView;

    private TextView priceView;
    private TextView expensesView;

    private TextView orderCountView;
    private TextView costView;
    private TextView otherRevenueView;
    public FinanceAdapter() {
        super(R.layout.item_finance);
    }


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SettleBean item) {
        timeView = baseViewHolder.getView(R.id.itemTime);
        detailView = baseViewHolder.getView(R.id.detailTV);

        priceView = baseViewHolder.getView(R.id.itemPrice);
        expensesView = baseViewHolder.getView(R.id.expensesTV);

        orderCountView = baseViewHolder.getView(R.id.orderCount);
        costView = baseViewHolder.getView(R.id.costTV);
        otherRevenueView = baseViewHolder.getView(R.id.tv_other_revenue);

        timeView.setText("结算日期：" + item.getSettleTime());

        priceView.setText("￥" + item.getOrderPrice());
        expensesView.setText("￥" + item.getCostPrice());

        // Concatenating with an empty string turns the count into a CharSequence, so setText does
        // not treat the number as a string resource id.
        orderCountView.setText("" + item.getOrderCount());
        costView.setText("￥" + item.getPrice());

        otherRevenueView.setText("￥"+item.getOtherIncome());
    }


}
