/*
 * Paged fan list showing avatar and nickname. The layout id comes from the caller, so any layout
 * passed in must contain views with the ids head and name. No child clicks are registered.
 */
package com.belbeto.store.live.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveFansBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class LiveWorkbenchFansAdapter extends LoadMoreAdapter<LiveFansBean> {

    public LiveWorkbenchFansAdapter(int layoutResId, int pageSize) {
        super(layoutResId, pageSize);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveFansBean item) {

        ImageLoader.loadImage(getContext(), holder.getView(R.id.head), ImageUrlUtils.getImageUrl(item.getAvatar()));
        holder.setText(R.id.name, item.getNickname());
    }
}
