/*
 * Single-choice category sidebar. Each title gets a red marker prefix chosen by labelCategory, and
 * the row at selectedPosition gets a white background, a bold title and a visible hint. Tapping a
 * title moves the selection, redraws the old and new rows, and passes the item to the optional
 * OnCategoryListener. setSelectedPosition only stores the value, so callers must refresh the list
 * themselves for the change to show.
 */
package com.belbeto.store.manage.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.VendorCategoryBean;

import org.jetbrains.annotations.NotNull;

public class JoinProductCategoryAdapter extends BaseQuickAdapter<VendorCategoryBean, BaseViewHolder> {

    private int selectedPosition = 0;
    private OnCategoryListener listener;
    private int size;

    public interface OnCategoryListener {
        void onCategorySelected(VendorCategoryBean item);

    }

    public JoinProductCategoryAdapter(int size) {
        super(R.layout.item_classify);
        this.size = size;
    }

    /**
     * The old position is captured before it is overwritten, so both the previously selected row
     * and the new one are redrawn.
     */
    private void onItemClick(BaseViewHolder helper, VendorCategoryBean item, View v) {
        int last = selectedPosition;
        selectedPosition = helper.getAdapterPosition();
        notifyItemChanged(last);
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            listener.onCategorySelected(item);
        }

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, VendorCategoryBean item) {

        String mustTypeStr = "";
        // Category 1 adds "(必点)" and 2 adds "(可单点)". Any other value leaves the prefix empty, so
        // only the label name shows.
        switch (item.getLabelCategory()) {
            case 1:
                mustTypeStr = "(必点)";
                break;
            case 2:
                mustTypeStr = "(可单点)";
                break;
        }
        // The font tag colors only the prefix. Html.fromHtml also parses labelName, so any markup
        // in a name is interpreted rather than shown literally.
        helper.setText(R.id.title, Html.fromHtml("<font color='#FF3F30'>" + mustTypeStr + "</font>" + item.getLabelName()));
        TextView title = helper.getView(R.id.title);
        boolean isSelected = helper.getAdapterPosition() == selectedPosition;
        title.setSelected(isSelected);
        // Color 0 is fully transparent, so unselected rows let the parent background show through.
        helper.itemView.setBackgroundColor(isSelected ? Color.WHITE : 0);
        TextPaint tp = title.getPaint();
        // Fake bold is set on the TextView's own paint and reset on every bind, so recycled rows
        // do not stay bold.
        tp.setFakeBoldText(isSelected);
        helper.setVisible(R.id.hint, isSelected);
        helper.getView(R.id.title).setOnClickListener(v -> onItemClick(helper, item, v));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setOnActionListener(OnCategoryListener onActionListener) {
        this.listener = onActionListener;
    }

}
