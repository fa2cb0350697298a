/*
 * Binds school entries into rows with a title, a "人已学习" study count and a cover, choosing image or
 * video display from the entry's item type.
 */
package com.belbeto.store.match.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.SchoolBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.config2.UrlUtils;

public class SchoolListAdapter extends LoadMoreAdapter<SchoolBean> {


    /**
     * The layout and the second value are both passed in, so one adapter class can back lists with
     * different row layouts.
     */
    public SchoolListAdapter(int layoutResId,int size) {
        super(layoutResId,size);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SchoolBean schoolBean) {
        holder.setText(R.id.tv_title, schoolBean.getTitle());
        holder.setText(R.id.tv_num, schoolBean.getStudyNum() + "人已学习");
        // Only ITEM_TYPE_DATA_IMG counts as an image entry; every other type gets the play icon
        // and a video thumbnail.
        if(schoolBean.getItemType() == SchoolBean.ITEM_TYPE_DATA_IMG){
            holder.setGone(R.id.iv_play, true);
            ImageLoader.loadUrlWithPlaceholder(getContext(),holder.getView(R.id.iv_cover), UrlUtils.resolveMediaUrl(schoolBean.getCover()));
        }else{
            holder.setGone(R.id.iv_play, false);
            // The thumbnail URL is loaded as given, without resolveMediaUrl, and through the
            // no-cache loader.
            ImageLoader.loadUrlNoCache(getContext(),holder.getView(R.id.iv_cover), schoolBean.getVideoThumbnail());
        }
    }
}
