/*
 * Shows each tool entry only as an image, set from the item's drawable id in item_life_tool, with
 * no text or click handling bound here.
 */
package com.belbeto.store.manage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.OtherToolItem;

import org.jetbrains.annotations.NotNull;

public class LifeToolsAdapter extends BaseQuickAdapter<OtherToolItem, BaseViewHolder> {
    public LifeToolsAdapter() {
        super(R.layout.item_life_tool);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, OtherToolItem item) {
        ImageView imageView = helper.getView(R.id.tool);
        imageView.setImageResource(item.getDrawableId());
    }
}
