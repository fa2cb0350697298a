/*
 * Paged list adapter over plain strings, with layout and page size supplied by the caller; binding
 * writes nothing into the row view.
 */
package com.belbeto.store.match.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallevan.baselib.tools.LoadMoreAdapter;

public class ManageListAdapter extends LoadMoreAdapter<String> {
    public ManageListAdapter(int layoutId, int pageSize) {
        super(layoutId, pageSize);
    }
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, String s) {

    }
}
