/*
 * Binds live-session statistics to item_variety_data rows in a load-more list with a page size of
 * 10. Each row is styled by its place in the list. It shows numbers, or a dash when the live
 * status is 1, and switches its layout between a single-session row and a summary row according to
 * isAll.
 */
package com.belbeto.store.variety.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.variety.bean.VarietyLiveDataBean;
import com.ruffian.library.widget.RConstraintLayout;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.DateUtils2;
import app.util.DensityUtils;

public class VarietyLiveDataAdapter extends LoadMoreAdapter<VarietyLiveDataBean> {

    public VarietyLiveDataAdapter() {
        super(R.layout.item_variety_data, 10);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VarietyLiveDataBean item) {
        // Subtracting the header count turns the adapter position into an index into getData().
        // For example, with one header and 5 items, the holder at adapter position 5 is index 4,
        // the last item.
        int    position    = helper.getAdapterPosition() - getHeaderLayoutCount();
        boolean isLastItem = position == getData().size() - 1;
        helper.setVisible(R.id.v_bottom_1, !isLastItem);
        RConstraintLayout layout = helper.getView(R.id.layout);
        // Only the last row gets 8dp bottom corners and hides its bottom divider, so the list ends
        // like a rounded card.
        layout.getHelper().setCornerRadiusBottomRight(DensityUtils.dp2px(getContext(), isLastItem ? 8 : 0));
        layout.getHelper().setCornerRadiusBottomLeft(DensityUtils.dp2px(getContext(), !isLastItem ? 0 : 8));
        // live status 1: statistics are not available yet, shown as "-"
        helper.setText(R.id.tv_guest, item.getLiveStatus() == 1 ? "-" : String.valueOf(item.getImportMemberNumber()));
        helper.setText(R.id.tv_watch, item.getLiveStatus() == 1 ? "-" : String.valueOf(item.getViewNumber()));
        helper.setText(R.id.tv_order, item.getLiveStatus() == 1 ? "-" : String.valueOf(item.getDealOrderNumber()));
        helper.setText(R.id.tv_amount, item.getLiveStatus() == 1 ? "-" : item.getDealOrderAmount() + "咖妃");
        helper.setText(R.id.tv_price, item.getLiveStatus() == 1 ? "-" : item.getLiveRevenue() + "咖妃");

        // A single-session row shows duration, title, broadcast id, anchor name and start time,
        // plus a status icon when the status is 1. A summary row shows only the session count.
        if (!item.isAll()) {
            helper.setVisible(R.id.layout_broadcast, false);
            helper.setVisible(R.id.layout_broadcast_duration, true);
            // The 1000L literal makes the multiplication long, so a large duration does not
            // overflow int. For example, 90 becomes 90000 before formatting.
            helper.setText(R.id.tv_broadcast_duration, item.getLiveStatus() == 1 ? "-" : DateUtils2.getInstance().formatDuration(item.getLiveDuration() * 1000L));
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_broadcast, item.getLiveBroadcastId());
            helper.setText(R.id.tv_anchor_name, item.getNickName());
            helper.setText(R.id.tv_time, item.getStartTime());
            helper.setVisible(R.id.iv_status, item.getLiveStatus() == 1);
        } else {
            helper.setVisible(R.id.layout_broadcast, true);
            helper.setVisible(R.id.layout_broadcast_duration, false);
            helper.setText(R.id.tv_broadcast_count, String.valueOf(item.getLiveFrequency()));
        }
        // The top section is hidden for summary rows and shown for single-session rows.
        helper.setGone(R.id.layout_top, item.isAll());
    }
}
