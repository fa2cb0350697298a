/*
 * Lists the time slots as plain begin–end text rows, formatted by the slot's own formatBeginTime
 * and formatEndTime.
 */
package com.belbeto.store.manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.DailySpecialTime;

public class DailySpecialTimeAdapter extends BaseQuickAdapter<DailySpecialTime, BaseViewHolder> {
    public DailySpecialTimeAdapter() {
        super(R.layout.item_single_text);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DailySpecialTime item) {
        holder.setText(R.id.tv_title, item.formatBeginTime() + "~" + item.formatEndTime());
    }
}
