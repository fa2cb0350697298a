/*
 * Lists MatchExpandMoreDateBean options as text items. Each bind copies isSelected into the view's
 * selected state and contnet into its text, so changing a choice means updating the flag and
 * rebinding the row.
 */
package com.belbeto.store.match.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchExpandMoreDateBean;
import com.ruffian.library.widget.RTextView;

public class MatchExpandFilterMoreAdapter extends BaseQuickAdapter<MatchExpandMoreDateBean, BaseViewHolder> {

    public MatchExpandFilterMoreAdapter() {
        super(R.layout.item_expand_filter_more_match);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchExpandMoreDateBean item) {
        RTextView tvContent = holder.getView(R.id.tvContent);
        tvContent.setSelected(item.isSelected);
        tvContent.setText(item.contnet);
    }
}
