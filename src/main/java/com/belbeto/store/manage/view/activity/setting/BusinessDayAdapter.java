/*
 * A RecyclerView adapter for choosing days of the week. Each DayItem carries a label, a day-number
 * tag and a selected flag. convert draws the background, text and tick image from the flag, and
 * getSelectedDaysText joins the selected labels for display. selectAllDays and loadDefaultDays
 * each append seven items in Monday-to-Sunday order, the first all selected and the second all
 * unselected.
 */
package com.belbeto.store.manage.view.activity.setting;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import java.util.List;

public class BusinessDayAdapter extends BaseQuickAdapter<BusinessDayAdapter.DayItem, BaseViewHolder> {
    public BusinessDayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DayItem item) {
        final RView bg = helper.getView(R.id.bg);
        final RTextView textView = helper.getView(R.id.week);
        // Both views get the selected state so that their selected-state styling follows the item.
        bg.setSelected(item.selected);
        textView.setSelected(item.selected);
        textView.setText(item.label);
        helper.setImageResource(R.id.tick, item.selected ? R.drawable.img_tick_checked : R.drawable.img_tick_unchecked);
    }

    /**
     * Joins the selected labels in list order with "、" and drops the last separator; for example,
     * Monday and Wednesday give "周一、周三". No selection gives "", and exactly seven selected gives
     * "每天".
     */
    public String getSelectedDaysText() {
        int selectedCount = 0;
        String dayString = "";
        for (DayItem dayItem : getData()) {
            if (dayItem.selected) {
                selectedCount++;
                dayString = dayString + dayItem.label + "、";
            }
        }
        if (selectedCount == 0) {
            return "";
        }
        if (selectedCount == 7) {
            return "每天";
        }
        return dayString.substring(0, dayString.length() - 1);
    }

    public static class DayItem {

        // day-of-week number, Sunday = 1
        private int tag;
        public boolean selected;
        public String label;

        /**
         * The tag is the day number and the label is what is displayed.
         */
        public DayItem(String s, int tag, boolean selected) {
            this.label = s;
            this.tag = tag;
            this.selected = selected;
        }

        /**
         * Leaves selected at its default of false.
         */
        public DayItem(String s, int tag) {
            this.label = s;
            this.tag = tag;
        }

        public int getTag() {
            return tag;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Unselects every item and then redraws the whole list.
     */
    public void clearSelection() {
        final List<DayItem> data = getData();
        for (DayItem datum : data) {
            datum.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to any existing items rather than replacing them. Sunday comes last in the list but
     * carries tag 1.
     */
    public void selectAllDays() {
        addData(new DayItem("周一", 2, true));
        addData(new DayItem("周二", 3, true));
        addData(new DayItem("周三", 4, true));
        addData(new DayItem("周四", 5, true));
        addData(new DayItem("周五", 6, true));
        addData(new DayItem("周六", 7, true));
        addData(new DayItem("周日", 1, true));
    }

    /**
     * Uses the same order and tags as selectAllDays, with every item unselected.
     */
    public void loadDefaultDays() {
        addData(new DayItem("周一", 2));
        addData(new DayItem("周二", 3));
        addData(new DayItem("周三", 4));
        addData(new DayItem("周四", 5));
        addData(new DayItem("周五", 6));
        addData(new DayItem("周六", 7));
        addData(new DayItem("周日", 1));
    }
}
