/*
 * Binds each DeliveryManBean to one list row: the username, the mobile number after a fixed label,
 * and a picture chosen from the sex value.
 */
package com.belbeto.store.insurance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.DeliveryManBean;

import org.jetbrains.annotations.NotNull;

public class InsuranceAdapter extends BaseQuickAdapter<DeliveryManBean, BaseViewHolder> {

    public InsuranceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DeliveryManBean item) {
        helper.setText(R.id.delivery_name, item.getUsername());
        helper.setText(R.id.delivery_mobile, "手机号：" + item.getMobile());
        // A sex value of 0 selects img_delivery_female; every other value, not only 1, selects
        // img_delivery_male.
        helper.setImageResource(R.id.delivery_img, item.getSex() == 0 ? R.drawable.img_delivery_female : R.drawable.img_delivery_male);
    }
}
