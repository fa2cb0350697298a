/*
 * Binds each MartInfo of a paged list to a store card with name, creation time, address and logo,
 * plus a state label driven only by the bind status. The logo path is prefixed with the storage
 * base address from AppSession.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.MartInfo;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class FranVendorManageAdapter2 extends LoadMoreAdapter<MartInfo> {

    public FranVendorManageAdapter2(int pageSize) {
        super(R.layout.item_vendor_manage2, pageSize);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder, MartInfo data) {
        holder.setText(R.id.tv_name, data.getMartName());
        holder.setText(R.id.tv_time, data.getCreateTime());
        holder.setText(R.id.tv_address, "营业地址：" + data.getMartAddress());
        ImageLoader.loadUrlRoundedPlaceholder(getContext(), holder.getView(R.id.iv_avatar), AppSession.getInstance().getAliOss() + data.getMartLogo(), 4);

        // Bind status 0 shows the highlighted "营业中" label and every other value shows the grey
        // "已解绑" label. Both branches set the style and the text, so recycled rows are fully reset.
        if (data.getBindStatus() == 0) {
            holder.setBackgroundResource(R.id.tv_state, R.drawable.shape_transparent_stroke_00c548_2dp);
            holder.setTextColorRes(R.id.tv_state, R.color.main);
            holder.setText(R.id.tv_state, "营业中");
        } else {
            holder.setBackgroundResource(R.id.tv_state, R.drawable.shape_transparent_stroke_d8d8d8_2dp);
            holder.setTextColorRes(R.id.tv_state, R.color.gray6);
            holder.setText(R.id.tv_state, "已解绑");
        }
    }
}
