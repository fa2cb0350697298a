/*
 * Binds one row per invite record into a paged list built on LoadMoreAdapter. Each row shows the
 * rider's avatar, name, date and copy text, plus a status cell chosen by the record's awardType.
 * The activity pushes the order target used in that status through updateSummary.
 */
package com.belbeto.store.invitedelivery;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.invitedelivery.entity.InviteDeliveryManRecord;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class InviteDeliveryManAdapter extends LoadMoreAdapter<InviteDeliveryManRecord> {

    /**
     * Default target shown in the progress text until updateSummary delivers the plan's value.
     */
    private int orderTotal = 10;
    private String rewardAmount = "10";

    public InviteDeliveryManAdapter(int pageSize) {
        super(R.layout.item_invite_delivery_man, pageSize);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void convert(@NonNull BaseViewHolder helper, InviteDeliveryManRecord item) {
        ImageLoader.loadImage(getContext(), helper.getView(R.id.iv_logo), ImageUrlUtils.getImageUrl(item.getInviteDeliveryAvatar()));
        helper.setText(R.id.tv_title, item.getInviteDeliveryUserName());
        helper.setText(R.id.tv_date, item.getCreateTime());
        // Type 0 shows progress, for example 3 finished orders against a target of 10 reads
        // "3/10单". Type 1 shows rewarded and type 2 shows no reward. Any other value sets nothing,
        // so a recycled row keeps its old status text.
        switch (item.getAwardType()) {
            case 0:
                helper.setText(R.id.tv_status, String.format("%d/%d单", item.getComplateOrderNumber(), orderTotal));
                break;
            case 1:
                helper.setText(R.id.tv_status, "已奖励");
                break;
            case 2:
                helper.setText(R.id.tv_status, "无奖励");
                break;
        }
        helper.setText(R.id.tv_content, item.getCopyWrite());
    }

    public void updateSummary(int orderNum, String amount) {
        this.orderTotal = orderNum;
        this.rewardAmount = amount;
        // Rebinds every row so that progress texts already on screen pick up the new target.
        notifyDataSetChanged();
    }
}
