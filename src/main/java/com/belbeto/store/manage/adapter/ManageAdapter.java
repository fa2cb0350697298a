/*
 * Renders each ClassifyItem as a row with a title, a hint and a container of child TextViews, one
 * per CategoryData in its secondary list. Selection state lives in the data's checked flags. A
 * child click clears its list's flags and moves the selected look from the previously clicked
 * view, held in a field shared by all rows, to the clicked one. It then reports the child's index
 * to the IChildClickListener.
 */
package com.belbeto.store.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CategoryData;
import com.belbeto.store.manage.entity.ClassifyItem;

import java.util.List;

public class ManageAdapter extends BaseQuickAdapter<ClassifyItem, BaseViewHolder> {

    private IChildClickListener listener;
    /**
     * The last child clicked in any row, so the next click can deselect it even when it belongs to
     * another item.
     */
    private View view;
    /**
     * Pixel height given to every child TextView.
     */
    private int size;

    public ManageAdapter(int layoutResId, int size, IChildClickListener listener) {
        super(layoutResId);
        this.listener = listener;
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyItem item) {
        holder.setText(R.id.title, item.getCategoryName());
        ((TextView) holder.getView(R.id.title)).setSelected(item.isChecked());
        List<CategoryData> list = item.getSecondaryVolist();
        LinearLayout linearLayout = holder.getView(R.id.container);
        // Holders are recycled, so children from an earlier binding must be cleared first, or the
        // rows would pile up duplicates.
        linearLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            int finalI = i;
            CategoryData data = list.get(i);
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_classify_child, null, false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this item's list is reset. Checked flags in other items stay set, even
                    // though the previous view's highlight is removed.
                    for (CategoryData data : list) {
                        data.setChecked(false);
                    }
                    if (view != null) {
                        view.setSelected(false);
                    }
                    v.setSelected(true);
                    data.setChecked(true);
                    view = v;
                    // Reports the index inside this item's secondary list, not the adapter
                    // position. For example, tapping the third child sends 2.
                    listener.click(finalI);
                }
            });
            // Width matches the parent. Height is the constructor's size, in pixels.
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
            textView.setText(data.getCategoryName());
            textView.setSelected(data.isChecked());
            linearLayout.addView(textView);
        }
        // The child container is hidden unless the item is expanded, and the hint shows only for a
        // checked item.
        holder.setGone(R.id.container, !item.isExpand());
        holder.setVisible(R.id.hint, item.isChecked());
    }

    public interface IChildClickListener {
        void click(int position);
    }
}
