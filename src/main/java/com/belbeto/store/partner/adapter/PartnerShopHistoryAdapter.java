/*
 * Binds PartnerShopBean rows into item_partner_shop2 as read-only history entries. Every bind
 * hides tv_fc_iv and both action buttons, fills shop details, share ratio and validity, and
 * registers no click handling. The call button uses getMobile, not the shop mobile used by
 * PartnerShopAdapter.
 */
package com.belbeto.store.partner.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.partner.bean.PartnerShopBean;
import com.belbeto.store.partner.view.CallPhoneButton;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class PartnerShopHistoryAdapter extends LoadMoreAdapter<PartnerShopBean> {

    public PartnerShopHistoryAdapter() {
        super(R.layout.item_partner_shop2, 10);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PartnerShopBean item) {
        holder.setGone(R.id.tv_fc_iv, true);
        holder.setGone(R.id.btn_01, true);
        holder.setGone(R.id.btn_02, true);
        CallPhoneButton callPhoneButton = holder.getView(R.id.btn_call);
        callPhoneButton.setPhone(item.getMobile());

        ImageLoader.load(getContext(), (ImageView) holder.getView(R.id.iv_shop), ImageUrlUtils.toFullUrl(item.getShopLogo()));
        holder.setText(R.id.tv_shop, item.getShopShort());
        holder.setText(R.id.tv_address, item.getShopAddress());
        holder.setText(R.id.tv_distance, item.getDistance());
        // shareRatio is a double, so a ratio of 15 displays as "15.0%".
        holder.setText(R.id.tv_fc, item.getShareRatio() + "%");
        // getValidity returns empty text when either date is missing, which leaves only the prefix
        // showing.
        holder.setText(R.id.tv_validity, "有效期：" + item.getValidity());
    }
}
