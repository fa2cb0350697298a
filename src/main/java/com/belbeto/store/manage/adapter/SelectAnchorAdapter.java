/*
 * Lists anchors with name, avatar and a check icon drawn from each bean's isSelect flag. Taps on
 * the icon are reported as child clicks. This class never changes isSelect itself, so whoever
 * handles the click must update the flag and refresh the row.
 */
package com.belbeto.store.manage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.AnchorInfoBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;

public class SelectAnchorAdapter extends LoadMoreAdapter<AnchorInfoBean> {
    public SelectAnchorAdapter(int pageSize) {
        super(R.layout.item_select_anchor, pageSize);
        addChildClickViewIds(R.id.itsv_check);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, AnchorInfoBean data) {
        holder.setText(R.id.tvUserName, data.getNickName());
        ImageLoader.loadCouponImage(getContext(), holder.getView(R.id.ivAvatar),data.getAvatar());
        ((ImageView) holder.getView(R.id.itsv_check)).setImageResource(data.isSelect? R.drawable.img_cb_orange_check:R.drawable.img_cb_orange_uncheck);
    }

}
