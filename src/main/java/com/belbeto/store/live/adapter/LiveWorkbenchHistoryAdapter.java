/*
 * Paged list of past sessions, ten per page, showing cover, title, duration and start time. Edit
 * and delete buttons are the child-click targets.
 */
package com.belbeto.store.live.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveTrailerBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class LiveWorkbenchHistoryAdapter extends LoadMoreAdapter<LiveTrailerBean> {

    public LiveWorkbenchHistoryAdapter() {
        super(R.layout.item_live_workbench_history, 10);
        addChildClickViewIds(R.id.btn_edit);
        addChildClickViewIds(R.id.btn_deleted);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveTrailerBean item) {

        ImageLoader.loadImage(getContext(), holder.getView(R.id.img), ImageUrlUtils.getImageUrl(item.getCover()));

        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.duration, "直播时长：" + DateUtils2.getInstance().formatHourMinute(item.getLiveDuration()));
        // The start time must be a string of digits, because Long.parseLong throws
        // NumberFormatException on null or non-numeric text and the bind then fails. The parsed
        // value is formatted as yyyy-MM-dd HH:mm.
        holder.setText(R.id.time, "开播时间：" + DateUtils2.getInstance().formatMillis(Long.parseLong(item.getStartTime()), "yyyy-MM-dd HH:mm"));


    }
}
