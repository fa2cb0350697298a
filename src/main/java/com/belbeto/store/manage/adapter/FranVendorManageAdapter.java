/*
 * Binds each VendorManageBean of a paged list to a vendor card showing short name, address, order
 * count, delivery fee, logo, main industries and an opening-status label. The logo path is always
 * prefixed with the storage base address from AppSession. Only status 1 gets the highlighted label
 * style.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.VendorManageBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class FranVendorManageAdapter extends LoadMoreAdapter<VendorManageBean> {

    public FranVendorManageAdapter(int pageSize) {
        super(R.layout.item_vendor_manage, pageSize);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder, VendorManageBean data) {
        holder.setText(R.id.tv_name, AppUtils.orDash(data.getShopShort()));
        holder.setText(R.id.tv_address, AppUtils.orDash(data.getShopAddress()));
        // The empty-string suffix turns the count into text rather than a resource id.
        holder.setText(R.id.tv_delivery_num, data.getOrderNumber() + "");
        holder.setText(R.id.tv_amount, DecimalUtils.getInstance().centsToYuan(data.getDeliveryFee()));
        ImageLoader.loadUrlRoundedPlaceholder(getContext(), holder.getView(R.id.iv_avatar), AppSession.getInstance().getAliOss() + data.getShopLogo(), 4);

        StringBuilder builder = new StringBuilder();
        // A null industry list shows "--"; an empty list leaves the builder empty, so the label is
        // cleared.
        if (data.getShopIndustryInfoVOList() == null)
            holder.setText(R.id.tv_major, builder.append("--").toString());
        else {
            // The prefix goes before the first name and commas go between the rest, so industries
            // A and B give "主营：A,B".
            for (int i = 0; i < data.getShopIndustryInfoVOList().size(); i++) {
                if (i == 0) {
                    builder.append("主营：");
                } else {
                    builder.append(",");
                }
                builder.append(data.getShopIndustryInfoVOList().get(i).getIndustryName());
            }
            holder.setText(R.id.tv_major, builder.toString());
        }

        // Statuses -1, 0, 1, 2 and 4 have labels; any other value, such as 3, sets no text, so a
        // recycled row keeps its earlier label.
        switch (data.getShopStatus()) {
            case -1:
                holder.setText(R.id.tv_state, "未开通");
                break;
            case 0:
                holder.setText(R.id.tv_state, "暂停营业");
                break;
            case 1:
                holder.setText(R.id.tv_state, "营业中");
                break;
            case 2:
                holder.setText(R.id.tv_state, "营业终止");
                break;
            case 4:
                holder.setText(R.id.tv_state, "待营业");
                break;
        }
        // The style is chosen separately from the label text: status 1 gets the main-colour stroke
        // and every other status gets grey.
        if (data.getShopStatus()==1) {
            holder.setBackgroundResource(R.id.tv_state, R.drawable.shape_transparent_stroke_00c548_2dp);
            holder.setTextColorRes(R.id.tv_state, R.color.main);
        }else {
            holder.setBackgroundResource(R.id.tv_state, R.drawable.shape_transparent_stroke_d8d8d8_2dp);
            holder.setTextColorRes(R.id.tv_state, R.color.gray6);
        }
    }
}
