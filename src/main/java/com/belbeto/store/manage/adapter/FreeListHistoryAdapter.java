/*
 * Reuses the include_free card layout to list past free activities in a paged list. The title is
 * hidden, and the action button is relabelled "活动详情" and always drawn in the main colour. Taps on
 * that button reach the child-click listener.
 */
package com.belbeto.store.manage.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.FreeBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class FreeListHistoryAdapter extends LoadMoreAdapter<FreeBean> {

    public FreeListHistoryAdapter(int pageSize) {
        super(R.layout.include_free, pageSize);
        addChildClickViewIds(R.id.tv_free_to_set);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, FreeBean data) {
        holder.setText(R.id.tv_free_to_set, "活动详情");
        holder.setGone(R.id.tv_free_title, true);
        holder.setText(R.id.tv_free_valid_date, "有效期：" + data.getStartDate() + " - " + data.getEndDate());
        // Only activity status 2 shows the pause badge; every other status hides it.
        if (data.getActStatus() == 2) {
            holder.setGone(R.id.tv_free_status_pause, false);
        } else {
            holder.setGone(R.id.tv_free_status_pause, true);
        }
        // An empty cover path starts no image load; a non-empty one is prefixed with the storage
        // base address.
        if (!TextUtils.isEmpty(data.getActCover())) {
            ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.iv_free), AppSession.getInstance().getAliOss() + data.getActCover());
        }
        holder.setBackgroundResource(R.id.tv_free_to_set, R.drawable.shape_transparent_stroke_00c548_4dp);
        holder.setTextColorRes(R.id.tv_free_to_set, R.color.main);
    }
}
