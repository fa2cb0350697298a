/*
 * Renders filter entries given at construction as text rows: selected entries are coloured
 * color_ee7521 and the rest color_666666.
 */
package com.belbeto.store.match.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchFilterBean;

import java.util.List;

public class MatchFilterAdapter extends BaseQuickAdapter<MatchFilterBean, BaseViewHolder> {

    public MatchFilterAdapter(@Nullable List<MatchFilterBean> data) {
        super(R.layout.item_match_filter, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchFilterBean item) {

        TextView tvContent = holder.getView(R.id.tvContent);
        if (item.isSelected) {
            tvContent.setTextColor(getContext().getResources().getColor(R.color.color_ee7521));
        } else {
            tvContent.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        }
        // An entry with empty or null content is shown with the fallback label "全部场次", so a bean
        // without content acts as the catch-all option.
        tvContent.setText(TextUtils.isEmpty(item.content) ? "全部场次" : item.content);
    }
}
