/*
 * Binds each Moment to an item_video_hj row of a BaseQuickAdapter list, showing its text, heat, a
 * formatted duration and the first media's image as cover. The row whose momentId equals
 * selectedMomentId gets a dark background, and every other row gets a transparent one.
 * setSelectedMomentId stores the new id and rebinds all rows, so the highlight moves to the chosen
 * moment.
 */
package com.belbeto.store.live.dradato.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.dradato.bean.DradaToBean;
import com.belbeto.store.live.dradato.bean.Moment;

import app.toast.DateUtils2;
import app.toast.ImageLoader;

public class HjVideoAdapter extends BaseQuickAdapter<Moment, BaseViewHolder> {
    /**
     * Starts at 0, so before any selection only a moment whose id is 0 is highlighted.
     */
    public long selectedMomentId;//选中的动态Id

    public HjVideoAdapter() {
        super(R.layout.item_video_hj);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Moment item) {

        holder.setText(R.id.tv_title, item.getContent())
                .setText(R.id.tv_hot, item.getHeat() + "");
        ImageView ivCover = holder.getView(R.id.iv_cover);
        // The int duration is multiplied by 1000 before formatting, so 90 is passed on as 90000.
        holder.setText(R.id.tv_time, DateUtils2.getInstance().formatHourMinute(item.getDuration() * 1000));
        // The time label is hidden for momentType 1 and shown for every other type.
        holder.setGone(R.id.tv_time, item.getMomentType() == 1);
        // Needs a non-null, non-empty medias list, or binding the row throws.
        ImageLoader.loadImage(ivCover.getContext(), ivCover, item.getMedias().get(0).getMediaUrl(), 4);
        if (selectedMomentId == item.getMomentId()) {
            holder.getView(R.id.content).setBackgroundColor(Color.parseColor("#FF323232"));
        } else {
            holder.getView(R.id.content).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The Long is unboxed here, so passing null throws a NullPointerException.
     */
    public void setSelectedMomentId(Long selectedMomentId) {
        this.selectedMomentId = selectedMomentId;
        notifyDataSetChanged();
    }
}
