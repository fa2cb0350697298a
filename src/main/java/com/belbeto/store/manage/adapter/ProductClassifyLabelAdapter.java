/*
 * Binds a single-choice list of category labels, tracking the selected row by adapter position.
 * The selected row gets a white background, bold title and visible hint. A title tap moves the
 * selection, rebinds the old and new rows, and passes the tapped label to the listener.
 */
package com.belbeto.store.manage.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ProductClassifyLabel;

import org.jetbrains.annotations.NotNull;

public class ProductClassifyLabelAdapter extends BaseQuickAdapter<ProductClassifyLabel, BaseViewHolder> {
    public interface LabelSelectListener {
        void onLabelSelected(ProductClassifyLabel label);
    }

    public ProductClassifyLabelAdapter() {
        super(R.layout.item_classify_new);
    }

    private LabelSelectListener listener;
    /**
     * Starts at 0, so the first row is selected before any tap or any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    private void onLabelClick(BaseViewHolder helper, ProductClassifyLabel l, View v) {
        int old = selectedPosition;
        selectedPosition = helper.getAdapterPosition();
        // Both the previous and the new row are rebound, and tapping the selected row just rebinds
        // it twice.
        notifyItemChanged(old);
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            listener.onLabelSelected(l);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProductClassifyLabel w) {
        helper.setText(R.id.title, w.getCategoryName());
        TextView title = helper.getView(R.id.title);
        boolean selected = helper.getAdapterPosition() == selectedPosition;
        title.setSelected(selected);
        // A colour value of 0 is fully transparent, so unselected rows show whatever lies behind
        // them.
        helper.itemView.setBackgroundColor(selected ? Color.WHITE : 0);
        title.getPaint().setFakeBoldText(selected);
        helper.setVisible(R.id.hint, selected);
        helper.getView(R.id.title).setOnClickListener(v -> onLabelClick(helper, w, v));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Setting the position directly rebinds all rows and does not notify the listener.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnActionListener(LabelSelectListener l) {
        listener = l;
    }
}
