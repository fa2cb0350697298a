/*
 * Binds first-level categories and inflates each one's second-level children as TextViews in the
 * container layout. A checked first-level item gets a white background, a selected title and a
 * visible hint, and its container shows only when the item is expanded. Tapping a child unchecks
 * its siblings under the same parent and deselects the previously tapped view. It then marks the
 * tapped child and reports its index within its parent to the listener. Children are built only
 * when childHeight is above zero.
 */
package com.belbeto.store.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ClassifyItemNew;
import com.belbeto.store.manage.entity.SecondProductCategoryList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewProductCategoryAdapter extends BaseQuickAdapter<ClassifyItemNew, BaseViewHolder> {
    private CategoryClickListener listener;
    /**
     * The last child view tapped anywhere in the list, shared by all rows, so it may belong to
     * another parent or to a view that has since been recycled.
     */
    private View selectedView;
    /**
     * Fixed pixel height for each child view; zero or less skips building children, leaving the
     * container empty.
     */
    private int   childHeight;

    public NewProductCategoryAdapter(int layoutResId, int childHeight, CategoryClickListener categoryClickListener) {
        super(layoutResId);
        listener = categoryClickListener;
        this.childHeight = childHeight;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, ClassifyItemNew item) {
        if (item.isChecked()) {
            helper.setBackgroundColor(R.id.layout, ContextCompat.getColor(getContext(), R.color.white));
        } else {
            helper.setBackgroundColor(R.id.layout, ContextCompat.getColor(getContext(), R.color.transparent));
        }


        helper.setText(R.id.title, item.getCategoryName());
        TextView title = helper.getView(R.id.title);
        title.setSelected(item.isChecked());

        LinearLayout childGroup = helper.getView(R.id.container);
        List<SecondProductCategoryList> childGroupList = item.getSecondProductCategoryList();
        // A recycled container still holds the previous item's children, so they are cleared first
        // to avoid duplicates.
        childGroup.removeAllViews();
        if (childHeight > 0) {
            for (int i = 0; i < childGroupList.size(); i++) {
                // The value passed to the listener is the child's index within this parent's list,
                // not an adapter position.
                int position = i;
                SecondProductCategoryList second = childGroupList.get(i);
                // Inflated with no parent, so layout params are set explicitly below.
                TextView childView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_classify_child, null, false);
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this parent's children are unchecked; checked flags under other
                        // parents stay set, though the previous selectedView is cleared visually.
                        for (SecondProductCategoryList thirdChild : childGroupList) {
                            thirdChild.setChecked(false);
                        }
                        if (null != selectedView) {
                            selectedView.setSelected(false);
                        }
                        v.setSelected(true);
                        second.setChecked(true);
                        selectedView = v;
                        listener.onCategorySelected(position);
                    }
                });
                childView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, childHeight));
                childView.setText(second.getCategoryName());
                childView.setSelected(second.isChecked());
                childGroup.addView(childView);
            }
        }

        helper.setGone(R.id.container, !item.isExpand());
        helper.setVisible(R.id.hint, item.isChecked());
    }

    public interface CategoryClickListener {
        void onCategorySelected(int position);
    }
}
