/*
 * Lists published micro ads with their content, a one-based position number and a divider line,
 * exposing delete and edit taps as child clicks.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.MicroAdBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 已发布的微广告列表
 */
public class PublishedMicroAdAdapter extends LoadMoreAdapter<MicroAdBean> {
    public PublishedMicroAdAdapter(int pageSize) {
        super(R.layout.item_published_micro_ad, pageSize);
        addChildClickViewIds(R.id.tv_delete, R.id.tv_edit);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder helper, MicroAdBean item) {
        helper.setText(R.id.tv_name, item.getContent());
        // Layout position 0 is shown as 1.
        helper.setText(R.id.tv_posi, "" + (helper.getLayoutPosition() + 1));
        // On the row at getItemCount minus one, the divider is made invisible rather than gone, so
        // that row keeps its space.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setVisible(R.id.view_divider, false);
        } else {
            helper.setVisible(R.id.view_divider, true);
        }
    }
}
