/*
 * Shows one city per row in a paged list. It puts the region name into the row's text view and
 * mirrors the item's selected flag onto that view.
 */
package com.belbeto.store.location.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.location.entity.CityItem;
import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import org.jetbrains.annotations.NotNull;

public class CityAdapter extends LoadMoreAdapter<CityItem> {

  private int pageSize2=0;
    public CityAdapter(int layoutResId, int pageSize) {
        super(layoutResId, pageSize);
        this.pageSize2=pageSize;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CityItem item) {
        helper.setText(R.id.tv_city_name,item.getRegionName());
        ((RTextView)helper.getView(R.id.tv_city_name)).setSelected(item.isSelected);
    }
}
