/*
 * Shows tool entries as text with an icon drawn above it, without paging. The item id decides the
 * icon size and whether a tag badge appears.
 */
package com.belbeto.store.manage.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.OtherToolItem;

import app.util.DensityUtils;

import org.jetbrains.annotations.NotNull;

public class OtherToolsAdapter extends BaseQuickAdapter<OtherToolItem, BaseViewHolder> {

    public OtherToolsAdapter() {
        super(R.layout.item_other_tool);

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, OtherToolItem item) {
        TextView tool = helper.getView(R.id.tool);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        tool.setText(item.getName());
        // The icon needs explicit bounds because `setCompoundDrawables` draws a drawable at
        // whatever bounds it already has.
        Drawable drawable = getContext().getDrawable(item.getDrawableId());
        if (drawable != null) {
            // Uses the non-short-circuit `&`, so both comparisons run. Ids 11 through 14 inclusive
            // get a 32dp icon, and every other id gets 26dp.
            if (item.getId() >=11 & item.getId() <= 14){
                drawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 32), DensityUtils.dp2px(getContext(), 32));
            }else
            drawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 26), DensityUtils.dp2px(getContext(), 26));
            tool.setCompoundDrawables(null, drawable, null, null);
        }
        // Ids 47 and 36 show "NEW", id 37 shows its own tag text, and all other ids hide the
        // badge. Every path sets visibility so recycled rows reset.
        if (item.getId() == 47||item.getId() == 36){
            tv_tag.setText("NEW");
            tv_tag.setVisibility(View.VISIBLE);
        }else{
            if (item.getId() == 37){
                tv_tag.setText("厨娘");
                tv_tag.setVisibility(View.VISIBLE);
            }else{
                tv_tag.setVisibility(View.GONE);
            }

        }


    }

}
