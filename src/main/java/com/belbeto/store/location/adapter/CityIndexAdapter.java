/*
 * Lists cities grouped under index headings. Each IndexBean row shows its heading text and builds
 * a nested vertical list of that group's cities through CityAdapter. A tap on a nested city is
 * turned back into the matching CityItem and passed to the CitySelectListener supplied at
 * construction or through setListener.
 */
package com.belbeto.store.location.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.location.entity.CityItem;
import com.belbeto.store.location.entity.IndexBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import org.jetbrains.annotations.NotNull;

public class CityIndexAdapter extends LoadMoreAdapter<IndexBean> {
    private CitySelectListener listener;


    public CityIndexAdapter(int pageSize,CitySelectListener listener) {
        super(R.layout.item_city_index, pageSize);
        this.listener = listener;
    }

    /**
     * position comes from the nested adapter, so it indexes this group's own city list rather than
     * the outer list of groups.
     */
    private void onCityClicked(IndexBean indexBean,BaseQuickAdapter adapter, View view, int position){
        CityItem item = indexBean.getCityItem().get(position);
        listener.onCitySelected(item);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, IndexBean item) {
        helper.setText(R.id.tv_index_name, item.getCityIndex());
        RecyclerView recyclerView = helper.getView(R.id.rv_citys);

        // A new layout manager and CityAdapter are created on every bind, so a recycled row never
        // keeps the previous group's cities or click handler.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The page size equals the group's city count, so a group's cities all count as one page.
        CityAdapter adapter = new CityAdapter(R.layout.item_city, item.getCityItem().size());

        // The lambda captures this row's IndexBean, so a click resolves against the group bound at
        // that moment.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
              onCityClicked(item,adapter1,view,position);
        });

        recyclerView.setAdapter(adapter);
        // The bean's own list is handed to the nested adapter, then a full refresh is requested.
        adapter.setNewInstance(item.getCityItem());
        adapter.notifyDataSetChanged();

    }

    public CitySelectListener getListener() {
        return listener;
    }

    public void setListener(CitySelectListener listener) {
        this.listener = listener;
    }

    public interface CitySelectListener{
        void onCitySelected(CityItem city);
    }
}
