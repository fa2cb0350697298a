/*
 * Binds quote rows in pages of 20, each showing the broadcast schedule, the hours per broadcast
 * and the unit price per broadcast.
 */
package com.belbeto.store.match.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchQuoteBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.util.DecimalUtils;

public class MatchQuoteAdapter extends LoadMoreAdapter<MatchQuoteBean> {

    public MatchQuoteAdapter() {
        super(R.layout.item_quote_match, 20);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchQuoteBean item) {

        if (item.dayWeek == null) {
            holder.setText(R.id.tvTime, "开播：无");
        } else {
            String timeStr = item.startTime + "-" + item.endTime;
            // A dayWeek list of seven or more entries is shown as "每天" before the start-end range;
            // shorter lists use the getDayWeek() text, and a null list shows "无".
            if (item.dayWeek.size() >= 7) {
                holder.setText(R.id.tvTime, "开播：每天" + timeStr);
            } else {
                holder.setText(R.id.tvTime, "开播：" + item.getDayWeek() + timeStr);
            }
        }

        holder.setText(R.id.tvTimeDuration, String.format("直播时长：%s小时", item.broadcastHours));

        // uitPrice is converted from fen to yuan before "/次" is appended.
        holder.setText(R.id.tvPrice, String.format("￥%s/次", DecimalUtils.getInstance().fenToYuanPlain(item.uitPrice)));
    }
}
