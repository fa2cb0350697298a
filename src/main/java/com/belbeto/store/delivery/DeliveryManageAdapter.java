/*
 * Binds one rider per row of a paged list: name, avatar, delivery totals and pending withdrawal
 * fee. Tapping the name dials the rider's phone. Paging behaviour comes from LoadMoreAdapter,
 * built with the row layout and the page size given by the caller.
 */
package com.belbeto.store.delivery;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.delivery.bean.DeliveryManage;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.util.AppUtils;
import app.util.DecimalUtils;

/**
 * 骑士列表适配器
 */
public class DeliveryManageAdapter extends LoadMoreAdapter<DeliveryManage> {
    public DeliveryManageAdapter(int pageSize) {
        super(R.layout.item_delivery_manage, pageSize);
    }

    private void callMobile(DeliveryManage item, View v) {
        AppUtils.dialPhone(getContext(), item.getMobile());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DeliveryManage item) {
        helper.setText(R.id.tv_name, item.getUsername());
        // Without an avatar path, a default picture is chosen by sex: 0 gets the female image and
        // any other value the male one.
        if (TextUtils.isEmpty(item.getAvatar())) {
            helper.setImageResource(R.id.iv_avatar,
                    item.getSex() == 0 ? R.drawable.img_delivery_female : R.drawable.img_delivery_male);
        } else {
            // The stored avatar is a relative path appended to the session's OSS base address, and
            // it is drawn rounded with a radius value of 40.
            ImageLoader.loadUrlRoundedPlaceholder(getContext(), helper.getView(R.id.iv_avatar),
                    AppSession.getInstance().getAliOss() + item.getAvatar(), 40);
        }
        helper.setText(R.id.tv_total_num, Html.fromHtml("累计配送：<font color='#333333'>" + item.getTotalDeliveryNum() + "单</font>"));
        // The total amount is turned into text and passed with "100" and a scale of 2 to
        // divideScaled.
        helper.setText(R.id.tv_total_fee, "累计配送费：¥" + DecimalUtils.getInstance().divideScaled(item.getTotalDeliveryAmount() + "", "100", 2));
        // The listener is set on every bind, so a recycled row always dials its current rider.
        AppUtils.setDebouncedClick(helper.getView(R.id.tv_name), v -> callMobile(item, v));
        helper.setText(R.id.tv_withdraw_fee, Html.fromHtml(String.format("待提现配送费：<font color='#333333'>¥" + DecimalUtils.getInstance().fenToYuan(item.getTotalCanWithdrawAmount()) + "</font>")));
        // The pending-fee line is hidden for all other shop types. For type-one shops it is hidden
        // only when the amount text is exactly "0".
        if (AppSession.getInstance().isShopTypeOne()) {
            if (item.getTotalCanWithdrawAmount().equals("0")) {
                helper.setGone(R.id.tv_withdraw_fee, true);
            } else {
                helper.setVisible(R.id.tv_withdraw_fee, true);
            }
        } else {
            helper.setGone(R.id.tv_withdraw_fee, true);
        }
    }
}
