/*
 * Lists VipGroupBean group members: the nickname, with "(团长)" appended when getGroupLeaderFlag is
 * 1, a formatted phone number, an avatar, a call button that dials the member's mobile, an
 * order-status label and three amounts. Whether the status label is visible depends on playModel,
 * which setPlayModel sets for every row and which applies from the next bind. The label text comes
 * from order status codes 1 to 7; any other code gives empty text.
 */
package com.belbeto.store.lifecircle.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.VipGroupBean;

import app.toast.ImageLoader;
import app.toast.PhoneFormatter;
import app.util.AppUtils;
import app.util.ImageUrlUtils;

public class GroupMemberAdapter extends BaseQuickAdapter<VipGroupBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the status label stays hidden until setPlayModel(4) is called.
     */
    private int playModel;
    public GroupMemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    private void callMobile(VipGroupBean vipGroupBean, View view) {
        AppUtils.dialPhone(getContext(), vipGroupBean.getMobile());
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VipGroupBean vipGroupBean) {
        if (vipGroupBean.getGroupLeaderFlag()==1) {
            holder.setText(R.id.tv_name,vipGroupBean.getNickname() + "(团长)");
        }else {
            holder.setText(R.id.tv_name,vipGroupBean.getNickname());
        }
        holder.setText(R.id.tv_phone, PhoneFormatter.formatPhone(vipGroupBean.getMobile()));
        ImageLoader.loadCouponImage(getContext(),holder.getView(R.id.img_head),ImageUrlUtils.toFullUrl(vipGroupBean.getAvatar()));
        // The lambda captures this row's bean, and the click handler is replaced on every bind, so
        // a recycled holder dials the member it currently shows.
        AppUtils.setDebouncedClick(holder.getView(R.id.tv_call), view -> callMobile(vipGroupBean, view));
        if (playModel==4) {
            holder.setVisible(R.id.tv_status,true);
        }else {
            holder.setGone(R.id.tv_status,true);
        }
        // The text is set even while the label is hidden, so it is already correct if playModel
        // later becomes 4 and the rows are bound again.
        switch (vipGroupBean.getOrderStatus()) {
            case 1:
                holder.setText(R.id.tv_status,"待支付");
                break;
            case 2:
                holder.setText(R.id.tv_status,"拼团中");
                break;
            case 3:
                holder.setText(R.id.tv_status,"待核销");
                break;
            case 4:
                holder.setText(R.id.tv_status,"已核销");
                break;
            case 5:
                holder.setText(R.id.tv_status,"退款中");
                break;
            case 6:
                holder.setText(R.id.tv_status,"已退款");
                break;
            case 7:
                holder.setText(R.id.tv_status,"已取消");
                break;
            default:
                holder.setText(R.id.tv_status,"");
                break;
        }
        // Only status 7 hides the bottom block; setGone with false makes it visible, so every
        // other code, including unknown ones, shows it.
        holder.setGone(R.id.containerBottom, vipGroupBean.getOrderStatus()==7);
        holder.setText(R.id.pinPrice,"￥" + vipGroupBean.getOrderPrice());
        holder.setText(R.id.couponPrice,"￥" + vipGroupBean.getCouponAmount());
        holder.setText(R.id.realPayPrice,"￥" + vipGroupBean.getActualPrice());
    }

    public void setPlayModel(int playModel) {
        this.playModel = playModel;
    }
}
