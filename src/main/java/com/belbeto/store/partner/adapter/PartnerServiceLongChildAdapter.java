/*
 * Binds one signing's service records as nested rows, each with time, a descending sequence
 * number, a status tag and either an action button or a rating. Taps on the button are reported as
 * child clicks. The parent adapter reads the button's text to decide which action to run.
 */
package com.belbeto.store.partner.adapter;

import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.partner.bean.PartnerServiceBean;
import com.ruffian.library.widget.RTextView;

public class PartnerServiceLongChildAdapter
        extends BaseQuickAdapter<PartnerServiceBean, BaseViewHolder> {

    /**
     * Record count fixed at construction; it is not updated if the list later changes size.
     */
    private int recordCount;

    public PartnerServiceLongChildAdapter(int size) {
        super(R.layout.item_partner_service_long_child);
        this.recordCount = size;
        addChildClickViewIds(R.id.button);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PartnerServiceBean data) {
        holder.setText(R.id.tv_time, data.getServiceTime());
        // Numbers the rows from the count downward: with 3 records, positions 0, 1 and 2 show 3, 2
        // and 1.
        holder.setText(R.id.tv_number, String.valueOf((recordCount - holder.getBindingAdapterPosition())));

        RTextView textView = holder.getView(R.id.tv_tag);
        RTextView button = holder.getView(R.id.button);

        holder.setGone(R.id.ratingBar, true);
        holder.setGone(R.id.tv_ratingBar, true);
        // The rating views and the button are hidden at the start of each bind, so a row rebound
        // after a status change drops the views of its old state.
        holder.setGone(R.id.button, true);

        /**
         * 服务状态：1.待确认 2.已完成待[评价] 3.已完成已[评价]
         */
        int serviceStatus = data.getServiceStatus();

        if (serviceStatus == 1) {
            holder.setGone(R.id.button, false);
            // The parent's onChildButtonClick matches on these labels, so changing them changes
            // which presenter call runs.
            button.setText("确认");
            // The selected state tells status 1 from status 2 for the view's selected styling.
            button.setSelected(false);
            textView.setText("待确认");
            textView.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_ee7521));
        } else if (serviceStatus == 2) {
            holder.setGone(R.id.button, false);
            button.setText("评价");
            button.setSelected(true);
            textView.setText("已完成");
            textView.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_03bf9d));
        } else if (serviceStatus == 3) {
            textView.setText("已完成");
            textView.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_03bf9d));
            // Status 3 reveals the rating bar and its text, filled from getEvaluate and ratingBar.
            holder.setGone(R.id.ratingBar, false);
            holder.setGone(R.id.tv_ratingBar, false);
            RatingBar ratingBar = holder.getView(R.id.ratingBar);
            ratingBar.setRating(data.getEvaluate());
            holder.setText(R.id.tv_ratingBar, data.ratingBar());
        }
    }
}
