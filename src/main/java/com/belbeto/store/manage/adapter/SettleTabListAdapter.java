/*
 * Shows settlement records, each with the payer's avatar and name, the collected and settled
 * amounts, the payment time and a settlement time. A status of 0 counts as unsettled and shows the
 * predicted time; every other status shows the actual settlement time. Item types 3 and 4 map to
 * the same layout, so convert binds them identically.
 */
package com.belbeto.store.manage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.SettleOrderBean;
import com.vallevan.baselib.tools.LoadMoreMultiAdapter;

import app.toast.ImageLoader;

public class SettleTabListAdapter extends LoadMoreMultiAdapter<SettleOrderBean> {
    public SettleTabListAdapter(int pageSize) {
        super(pageSize);
        addItemType(3, R.layout.item_tab_list_settled_history);
        addItemType(4, R.layout.item_tab_list_settled_history);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SettleOrderBean item) {
        ImageView ivAvatar = holder.getView(R.id.iv_avater);
        //0，待结算，其他，已结算
        if (item.getSettleStatus() == 0) {
            //未结算展示 预计结算时间
            holder.setText(R.id.tv_settled_time, "预计结算时间：" + item.getPredictSettleTime());
        } else {
            //已结算展示 结算时间
            holder.setText(R.id.tv_settled_time, "结算时间：" + item.getSettleTime());
        }
        // The context comes from the attached RecyclerView, so binding needs the adapter to be
        // attached.
        ImageLoader.loadCouponImage(getRecyclerView().getContext(), ivAvatar, item.getAvatar());
        holder.setText(R.id.tv_nickname, item.getUsername());
        holder.setText(R.id.tv_collected_money, "实收：" + item.getTradeAmount());
        holder.setText(R.id.tv_settleed_money, "结算：" + item.getSettleAmount());
        holder.setText(R.id.tv_collected_time, "收款时间：" + item.getPayTime());
        TextView tv_collected_money = holder.getView(R.id.tv_collected_money);
        TextView tv_settleed_money = holder.getView(R.id.tv_settleed_money);
        // SpanUtils rebuilds both amount lines and replaces the plain text set above. The label
        // keeps the default color and the ￥ amount is drawn in the vff3f30 color.
        SpanUtils.with(tv_collected_money).append("实收：").append("￥" + item.getTradeAmount()).setForegroundColor(getRecyclerView().getContext().getResources().getColor(R.color.vff3f30)).create();
        SpanUtils.with(tv_settleed_money).append("结算：").append("￥" + item.getSettleAmount()).setForegroundColor(getRecyclerView().getContext().getResources().getColor(R.color.vff3f30)).create();
    }


}
