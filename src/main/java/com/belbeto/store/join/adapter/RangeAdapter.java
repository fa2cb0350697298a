/*
 * Lists search radii as checkbox rows labelled in kilometres, with one value marked selected by
 * string comparison.
 */
package com.belbeto.store.join.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

import org.jetbrains.annotations.NotNull;

public class RangeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Equals the first value added by addDefaultRanges, so "3" is checked until another value is
     * set.
     */
    private String selectedRange = "3";

    public RangeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String s) {
        ImageView imageView = helper.getView(R.id.img_km);
        imageView.setImageResource(TextUtils.equals(selectedRange,s)?R.drawable.img_cb_selected:R.drawable.img_cb_un);
        helper.setText(R.id.tv_km,s+"公里");
    }
    public void addDefaultRanges(){
        addData("3");
        addData("5");
        addData("10");
        addData("15");
        addData("20");
    }
    /**
     * Only stores the value, so rows show it once they are bound again. A value that matches no
     * item leaves every row unchecked.
     */
    public void setSelectedRange(String position) {
        selectedRange = position;
    }
}
