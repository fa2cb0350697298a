/*
 * Binds expandable category rows. Each row shows a top-level category name and a linear container
 * with one inflated text view per secondary category. Tapping a secondary entry clears the checked
 * flags of its own group and moves the single shared highlight to the tapped view. It then reports
 * the entry's index within its group to the listener given at construction.
 */
package com.belbeto.store.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CategoryData;
import com.belbeto.store.manage.entity.ClassifyItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProductCategoryAdapter extends BaseQuickAdapter<ClassifyItem, BaseViewHolder> {

    private CategorySelectListener listener;

    public interface CategorySelectListener {
        void onCategorySelected(int position);
    }

    public ProductCategoryAdapter(int layoutResId, int height, CategorySelectListener l) {
        super(layoutResId);
        listener = l;
        itemHeight = height;
    }

    /**
     * Holds the last tapped secondary view across all rows, so only one child view at a time
     * carries the highlight that a tap sets.
     */
    private View selectedView;
    private int itemHeight;

    @Override
    public void convert(@NotNull BaseViewHolder helper, ClassifyItem w) {
        helper.setText(R.id.title, w.getCategoryName());
        TextView title = helper.getView(R.id.title);
        title.setSelected(w.isChecked());
        List<CategoryData> secondaryList = w.getSecondaryVolist();
        LinearLayout container = helper.getView(R.id.container);
        // Held views are reused between rows, so old children are cleared before this item's
        // secondary entries are added.
        container.removeAllViews();
        for (int i = 0; i < secondaryList.size(); i++) {
            CategoryData category = secondaryList.get(i);
            // Inflated without a parent, so the XML layout params are not applied. The explicit
            // params set below give each entry full width and the height passed to the
            // constructor.
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_classify_child, null, false);
            final int index = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (CategoryData data : secondaryList) {
                        data.setChecked(false);
                    }
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    v.setSelected(true);
                    category.setChecked(true);
                    selectedView = v;
                    // The index is the position inside this row's secondary list, not the adapter
                    // position of the row.
                    listener.onCategorySelected(index);
                }
            });
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setText(category.getCategoryName());
            textView.setSelected(category.isChecked());
            container.addView(textView);
        }
        // The container is hidden unless the item is expanded, and the hint only shows for a
        // checked top-level item.
        helper.setGone(R.id.container, !w.isExpand() );
        helper.setVisible(R.id.hint, w.isChecked());
    }
}
