/*
 * Shows each live time slot as a text chip whose enabled and selected states come from the slot's
 * used and isSelected flags.
 */
package com.belbeto.store.match.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchLiveTime;
import com.ruffian.library.widget.RTextView;

public class MatchTimeSelectAdapter extends BaseQuickAdapter<MatchLiveTime, BaseViewHolder> {

    public MatchTimeSelectAdapter() {
        super(R.layout.item_match_time_select);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchLiveTime matchExpandBeans) {
        // Both branches set enabled and selected, so a recycled chip never keeps the state of the
        // slot it showed before.
        RTextView tvContent =  holder.getView(R.id.tvContent);
        holder.setText(R.id.tvContent,matchExpandBeans.time);
        // A used slot is disabled and shown unselected. Only free slots
        // reflect isSelected.
        if(matchExpandBeans.used){
            tvContent.setEnabled(false);
            tvContent.setSelected(false);
        }else{
            tvContent.setEnabled(true);
            tvContent.setSelected(matchExpandBeans.isSelected);
        }
    }
}
