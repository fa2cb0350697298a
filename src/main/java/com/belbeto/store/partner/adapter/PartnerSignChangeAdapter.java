/*
 * Binds PartnerShopBean rows into item_partner_shop3 for choosing among shops, mirroring each
 * bean's selected flag on the row background and the check image. The adapter only reads
 * isSelected; whoever toggles it through setSelected must refresh the row for the change to show.
 */
package com.belbeto.store.partner.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.partner.bean.PartnerShopBean;
import com.belbeto.store.partner.view.CallPhoneButton;
import com.ruffian.library.widget.RConstraintLayout;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.util.ImageUrlUtils;

public class PartnerSignChangeAdapter extends LoadMoreAdapter<PartnerShopBean> {

    public PartnerSignChangeAdapter() {
        super(R.layout.item_partner_shop3, 10);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PartnerShopBean item) {
        CallPhoneButton callPhoneButton = holder.getView(R.id.btn_call);
        callPhoneButton.setPhone(item.getMobile());
        RConstraintLayout rConstraintLayout = holder.getView(R.id.background);
        rConstraintLayout.setSelected(item.isSelected());
        // BaseViewHolder.setVisible hides with INVISIBLE, so the check image keeps its space and
        // unselected rows do not shift.
        holder.setVisible(R.id.iv_selected, item.isSelected());
        ImageLoader.load(getContext(), (ImageView) holder.getView(R.id.iv_shop), ImageUrlUtils.toFullUrl(item.getShopLogo()));
        holder.setText(R.id.tv_shop, item.getShopShort());
        holder.setText(R.id.tv_address, item.getShopAddress());
        holder.setText(R.id.tv_distance, item.getDistance());
        holder.setText(R.id.tv_fc, item.getShareRatio() + "%");
        // charge is passed to NumberUtils.fenToYuanNonNegative and prefixed with the yuan sign, as
        // in PartnerShopAdapter.
        holder.setText(R.id.tv_dc, "￥" + NumberUtils.fenToYuanNonNegative(item.getCharge()));
    }
}
