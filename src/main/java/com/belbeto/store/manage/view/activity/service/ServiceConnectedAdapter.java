/*
 * Binds one player entry per list row: status and role tags, the fee block with four commission
 * rates, the avatar, name, mobile, and a styled line with the order count and commission amount.
 * The constructor passes the row layout and a page size of 20 to LoadMoreAdapter.
 */
package com.belbeto.store.manage.view.activity.service;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ServicePlayerListBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import com.blankj.utilcode.util.SizeUtils;
import app.util.ImageUrlUtils;

public class ServiceConnectedAdapter extends LoadMoreAdapter<ServicePlayerListBean> {
    public ServiceConnectedAdapter() {
        super(R.layout.item_service_connected, 20);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ServicePlayerListBean item) {
        // True for any flag other than 3, so the cancel-status label is visible only for sign flag
        // 3.
        boolean signFlag = item.getSignFlag() != 3;
        holder.setGone(R.id.tvCancelStatus, signFlag);
        holder.setGone(R.id.tvAnchorTag, !item.getArtistFlag());
        holder.setGone(R.id.tvLifeTag, !item.getPlayerFlag());

        // Like the anchor tag, the fee block is shown only for artists.
        if (item.getArtistFlag()) {
            holder.setGone(R.id.clFee, false);
        } else {
            holder.setGone(R.id.clFee, true);
        }

        holder.setText(R.id.tvSaleNum, item.getAnchorSalesCommissionRate() + "%");//主播销售
        holder.setText(R.id.tvVarietyNum, item.getLiveTaskCommissionRate() + "%");//直播任务
        holder.setText(R.id.tvInteraNum, item.getAnchorInteractionCommissionRate() + "%");//主播互动
        holder.setText(R.id.tvEnrollNum, item.getSignUpCommissionRate() + "%");//报名

        ImageLoader.loadCouponImage(getContext(), (ImageView) holder.getView(R.id.img), ImageUrlUtils.getImageUrl(item.getAvatar()));
        holder.setText(R.id.tv_name, item.getNickname());
        holder.setText(R.id.tv_mobile, item.getMobile());
        TextView tvOrder = holder.getView(R.id.tv_order);
        // Each SpanUtils style applies to the segment appended just before it. The count and the
        // amount are bold red, the separator is 12dp grey, and "单" and the labels stay plain.
        SpanUtils.with(tvOrder)
                .append("订单数：")
                .append("" + item.getOrderCount()).setForegroundColor(getContext().getResources().getColor(R.color.color_e73d33)).setBold()
                .append("单").append("  |  ").setFontSize(SizeUtils.dp2px(12.0F)).setForegroundColor(getContext().getResources().getColor(R.color.color_1a2e3238))
                .append("提成金额：")
                .append("¥" + item.getCommissionAmount()).setForegroundColor(getContext().getResources().getColor(R.color.color_e73d33)).setBold().create();
    }
}
