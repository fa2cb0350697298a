/*
 * Binds each switchable shop account to a list row. It shows the shop's short name, the user type
 * and mobile, and the logo loaded from the session's OSS base plus the logo path. A tag image is
 * chosen by the adapter-wide tagType.
 */
package com.belbeto.store.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.SwitchShopData;

import app.toast.ImageLoader;
import app.account.AppSession;

/**
 * 账号切换列表
 */
public class ConnectedAccountAdapter extends BaseQuickAdapter<SwitchShopData, BaseViewHolder> {

    /**
     * One value applies to every row: 1 sets the deleted icon, 2 sets the unbound icon, and any
     * other value leaves the layout's own image.
     */
    public int tagType;

    public ConnectedAccountAdapter(int layoutResId, int tagType) {
        super(layoutResId);
        this.tagType = tagType;
        // Registers the tag image for child click events, so the host receives taps on that icon.
        addChildClickViewIds(R.id.tag_img);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SwitchShopData data) {
        // A null state hides the invalidated group; otherwise the group is hidden only when the
        // state equals 1.
        if (data.getState() == null) {
            holder.setGone(R.id.group_invalidated, true);
        } else {
            holder.setGone(R.id.group_invalidated, data.getState() == 1);
        }
        holder.setText(R.id.title, data.getShopShort());
        holder.setText(R.id.sub_title, "当前身份:" + data.getUserType() + "  账号:" + data.getMobile());
        ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.img), AppSession.getInstance().getAliOss() + data.getShopLogo());
        if (tagType == 1) {//被删除
            holder.setImageResource(R.id.tag_img, R.drawable.ic_account_deleted);
        }
        if (tagType == 2) {//未绑定
            holder.setImageResource(R.id.tag_img, R.drawable.ic_account_unbind);
        }
    }
}
