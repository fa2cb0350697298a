/*
 * Renders search results as titles in which the current keyword is drawn in the main color by
 * ColorTextView. setKeyword does not notify the adapter, so rows already bound keep their old
 * highlight until they are bound again.
 */
package com.belbeto.store.manage.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.view.ColorTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import org.jetbrains.annotations.NotNull;

public class FuzzySearchAdapter extends LoadMoreAdapter<DetailProduct> {

    private String keyword;

    public FuzzySearchAdapter(int layoutResId,int pageSize) {
        super(layoutResId, pageSize);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DetailProduct item) {
        ColorTextView title = helper.getView(R.id.title);
        title.applyColorById(item.getSpecName(), keyword,R.color.main);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
