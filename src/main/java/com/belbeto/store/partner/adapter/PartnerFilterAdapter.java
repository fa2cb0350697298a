/*
 * Renders filter labels and marks one row as chosen by bolding its text and setting it selected.
 * The chosen index lives in selectedPosition, which starts at 0, so the first row is marked until
 * setSelectedPosition is called.
 */
package com.belbeto.store.partner.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.ruffian.library.widget.RTextView;

public class PartnerFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition;

    public PartnerFilterAdapter() {
        super(R.layout.item_partner_popu_filter);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        RTextView textView = holder.getView(R.id.tv);
        textView.setText(item);

        // Compares the stored index with the row's current adapter position, so the highlight
        // follows the index, not the label text.
        if (selectedPosition == holder.getBindingAdapterPosition()) {
            textView.getPaint().setFakeBoldText(true);
            textView.setSelected(true);
        } else {
            textView.getPaint().setFakeBoldText(false);
            textView.setSelected(false);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so the previously chosen row loses its bold and selected state while
        // the new one gains it.
        notifyDataSetChanged();
    }
}
