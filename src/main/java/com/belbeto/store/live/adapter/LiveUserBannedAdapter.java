/*
 * Paged list of banned users showing avatar and nickname. The unban button is the only child-click
 * target, so lifting a ban is left to the child-click listener. The avatar is passed to the loader
 * as given, without the ImageUrlUtils conversion that other adapters here use.
 */
package com.belbeto.store.live.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveUserBannedBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;

public class LiveUserBannedAdapter extends LoadMoreAdapter<LiveUserBannedBean> {

    public LiveUserBannedAdapter(int pageSize) {
        super(R.layout.item_new_live_user_banned, pageSize);
        addChildClickViewIds(R.id.tv_unban);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveUserBannedBean item) {
        ImageLoader.loadImage(getContext(), holder.getView(R.id.iv_head), item.getAvatar());
        holder.setText(R.id.tv_name, item.getNickName());
    }
}
