/*
 * Lists the coupon options as chips whose text describes a threshold and a discount, both
 * converted from cents to yuan. The checked item gets a filled background with white text, and the
 * others get an outlined gray style. Taps on the chip go to child-click handling.
 */
package com.belbeto.store.manage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.OptionalCouponBean;

import app.util.DecimalUtils;

import org.jetbrains.annotations.NotNull;

public class CouponAmountAdapter extends BaseQuickAdapter<OptionalCouponBean, BaseViewHolder> {

    public CouponAmountAdapter() {
        super(R.layout.item_coupon_amount);
        // Registering the text view is what lets callers receive taps through the child-click
        // listener instead of the row click.
        addChildClickViewIds(R.id.tv_name);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, OptionalCouponBean item) {
        // Both amounts arrive in cents; centsToYuanStripped converts them to yuan text before they
        // are put into the string resource.
        String conditionYuan = DecimalUtils.getInstance().centsToYuanStripped(item.getConditionPrice());
        String couponYuan = DecimalUtils.getInstance().centsToYuanStripped(item.getCouponPrice());
        String desc = getContext().getString(R.string.set_invited_info_coupon, conditionYuan, couponYuan);
        holder.setText(R.id.tv_name, desc);
        if (item.isCheck()) {
            holder.setBackgroundResource(R.id.tv_name, R.drawable.shape_pure_00c548_4dp);
            holder.setTextColorRes(R.id.tv_name, R.color.white);
        } else {
            holder.setBackgroundResource(R.id.tv_name, R.drawable.shape_transparent_stroke_d8d8d8_4dp);
            holder.setTextColorRes(R.id.tv_name, R.color.gray6);
        }
    }
}
