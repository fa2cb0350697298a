/*
 * Binds one verification record: the avatar, or the default coupon image when the avatar is empty,
 * the nickname, the claim time and a date line whose text depends on orderStatus.
 */
package com.belbeto.store.manage.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.LiveActivateDetailProduct;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;

public class LiveVerificationAdapter extends LoadMoreAdapter<LiveActivateDetailProduct> {
    public LiveVerificationAdapter(int pageSize) {
        super(R.layout.item_live_verification, pageSize);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveActivateDetailProduct item) {
        if (TextUtils.isEmpty(item.getAvatar())) {
            holder.setImageResource(R.id.iv_logo, R.drawable.img_coupon_default);
        } else {
            ImageLoader.loadCouponImage(getContext(), holder.getView(R.id.iv_logo), item.getAvatar());
        }
        holder.setText(R.id.tv_title, item.getNickname());
        // Status 112 hides the date. 106 shows the completion time and 113 shows the write-off
        // effect time. Any other status leaves tv_date visible without setting its text here.
        holder.setGone(R.id.tv_date, item.getOrderStatus() == 112);
        if (item.getOrderStatus() == 106) {
            holder.setText(R.id.tv_date, "核销时间：" + item.getOrderCompleteTime());
        } else if (item.getOrderStatus() == 113) {
            holder.setText(R.id.tv_date, "失效时间：" + item.getWriteOffEffectTime());
        }
        holder.setText(R.id.tv_activate_time, "领取时间：" + item.getPayTime());

    }
}
