/*
 * Lists live sessions and trailers, each row showing cover, title, start time and a status label
 * with icon. Four buttons are registered as child-click targets, but each row shows only the two
 * that match its status.
 */
package com.belbeto.store.live.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveTrailerBean;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class LiveWorkbenchTrailerAdapter extends BaseQuickAdapter<LiveTrailerBean, BaseViewHolder> {

    public LiveWorkbenchTrailerAdapter() {
        super(R.layout.item_live_workbench_trailer);
        addChildClickViewIds(R.id.btn_deleted);
        addChildClickViewIds(R.id.btn_share);
        addChildClickViewIds(R.id.btn_edit);
        addChildClickViewIds(R.id.btn_join);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveTrailerBean item) {

        ImageLoader.loadImage(getContext(), holder.getView(R.id.img), ImageUrlUtils.getImageUrl(item.getCover()));
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.time, "开播时间：" + item.getStartTime());

        // All four buttons are hidden first because rows are recycled. The status branch then
        // reveals its own pair, so no button left over from a previous item stays visible.
        holder.setGone(R.id.btn_join, true);
        holder.setGone(R.id.btn_share, true);
        holder.setGone(R.id.btn_edit, true);
        holder.setGone(R.id.btn_deleted, true);
        // Status 1 shows "直播中" (live) with join and share. Any other value is treated as a trailer
        // with edit and delete.
        if (item.getLiveStatus() == 1) {
            holder.setText(R.id.tv_status, "直播中");
            holder.setImageResource(R.id.img_status, R.drawable.ic_live_workbench_live);

            holder.setGone(R.id.btn_join, false);
            holder.setGone(R.id.btn_share, false);
        } else {
            holder.setText(R.id.tv_status, "预告");
            holder.setImageResource(R.id.img_status, R.drawable.ic_live_workbench_trailer);
            holder.setGone(R.id.btn_edit, false);
            holder.setGone(R.id.btn_deleted, false);
        }


    }
}
