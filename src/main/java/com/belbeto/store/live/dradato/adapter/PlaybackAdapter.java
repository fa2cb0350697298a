/*
 * Binds LiveRecorded entries into the same item_video_hj row layout that HjVideoAdapter uses, with
 * the heat label hidden. The row whose videoUrl equals selectedVideoUrl gets a dark background,
 * and all other rows are transparent.
 */
package com.belbeto.store.live.dradato.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.dradato.bean.LiveRecorded;

import app.toast.DateUtils2;
import app.toast.ImageLoader;

public class PlaybackAdapter extends BaseQuickAdapter<LiveRecorded, BaseViewHolder> {
    /**
     * Null until set; TextUtils.equals treats two nulls as equal, so rows with a null videoUrl are
     * highlighted then.
     */
    public String selectedVideoUrl;//选中的回放视频地址

    public PlaybackAdapter() {
        super(R.layout.item_video_hj);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveRecorded item) {
        holder.setText(R.id.tv_title, item.title);
        ImageView ivCover = holder.getView(R.id.iv_cover);
        holder.setGone(R.id.tv_hot, true);
        // The duration is passed to formatSeconds unscaled, unlike the ×1000 in HjVideoAdapter.
        holder.setText(R.id.tv_time, DateUtils2.getInstance().formatSeconds(item.duration));
        // The cover image is loaded from the video URL itself.
        ImageLoader.loadImage(ivCover.getContext(), ivCover, item.videoUrl, 4);
        if (TextUtils.equals(selectedVideoUrl, item.videoUrl)) {
            holder.getView(R.id.content).setBackgroundColor(Color.parseColor("#FF323232"));
        } else {
            // Resetting the background matters because the row views are recycled.
            holder.getView(R.id.content).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The full rebind moves the highlight to the row of the new URL.
     */
    public void setSelectedVideoUrl(String selectedVideoUrl) {
        this.selectedVideoUrl = selectedVideoUrl;
        notifyDataSetChanged();
    }
}
