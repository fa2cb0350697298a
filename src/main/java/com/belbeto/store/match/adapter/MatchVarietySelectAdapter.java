/*
 * Binds each assignable activity into a row with its theme, time text and poster, and marks the
 * row according to the item's own isSelected flag.
 */
package com.belbeto.store.match.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchActAssignBean;
import com.ruffian.library.widget.RConstraintLayout;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.config2.UrlUtils;

public class MatchVarietySelectAdapter extends LoadMoreAdapter<MatchActAssignBean> {
    public MatchVarietySelectAdapter() {
        super(R.layout.item_match_variety_select,20);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchActAssignBean matchVarietyBean) {
        ((RConstraintLayout)holder.getView(R.id.clRoot)).setSelected(matchVarietyBean.isSelected);
        // The tag icon shows only for the selected item, matching the selected state set on the
        // root layout just above.
        holder.setGone(R.id.ivTag,!matchVarietyBean.isSelected);
        holder.setText(R.id.tvTitle,matchVarietyBean.getThemeName());
        holder.setText(R.id.tvTime,matchVarietyBean.getHoldTimeStr());
        // The poster path goes through resolveMediaUrl before loading, so the item may hold either
        // a full or a relative path.
        ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.ivCover), UrlUtils.resolveMediaUrl(matchVarietyBean.getPosterUrl()));
    }
}
