/*
 * Binds service records into rows showing time, description, a colored status tag, an image strip
 * and, by status, an action button or a rating. The serviceType given at construction decides
 * whether the button can appear: only the value 1 reveals it, for statuses 1 and 2.
 */
package com.belbeto.store.partner.adapter;

import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.partner.bean.PartnerServiceBean;
import com.belbeto.store.partner.view.ImageLayout;
import com.ruffian.library.widget.RTextView;

public class PartnerLongAdapter extends BaseQuickAdapter<PartnerServiceBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime and compared with 1 in convert to allow the action button.
     */
    private final int serviceType;

    public PartnerLongAdapter(int serviceType) {
        super(R.layout.item_partner_long);
        addChildClickViewIds(R.id.button);
        this.serviceType = serviceType;

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PartnerServiceBean item) {
        holder.setText(R.id.tv_time, item.getServiceTime());
        holder.setText(R.id.tv_content, item.getDescription());
        RTextView textView = holder.getView(R.id.tv_tag);
        RTextView button = holder.getView(R.id.button);

        //隐藏
        holder.setGone(R.id.button, true);
        // The button and the rating group are hidden at the start of every bind, so a recycled row
        // does not keep views from an earlier record. Each status branch then reveals only what it
        // needs.
        holder.setGone(R.id.group_ratingBar, true);

        /**
         * 服务状态：1.待确认 2.已完成待[评价] 3.已完成已[评价]
         */
        int serviceStatus = item.getServiceStatus();
        if (serviceStatus == 1) {
            if (serviceType == 1) holder.setGone(R.id.button, false);
            // The label is set even when serviceType keeps the button hidden.
            button.setText("确认");
            textView.setText("待确认");
            textView.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_ee7521));
        } else if (serviceStatus == 2) {
            if (serviceType == 1) holder.setGone(R.id.button, false);
            button.setText("评价");
            textView.setText("已完成");
            textView.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_03bf9d));
        } else if (serviceStatus == 3) {
            textView.setText("已完成");
            textView.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_03bf9d));
            // Status 3 shows the rating group in place of a button, filled from getEvaluate and
            // ratingBar.
            holder.setGone(R.id.group_ratingBar, false);
            RatingBar ratingBar = holder.getView(R.id.ratingBar);
            ratingBar.setRating(item.getEvaluate());
            holder.setText(R.id.tv_ratingBar, item.ratingBar());
        }

        ImageLayout layout = holder.getView(R.id.layout);
        layout.setList(item.getImages());
    }

}
