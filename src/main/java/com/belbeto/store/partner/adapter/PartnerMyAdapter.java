/*
 * Load-more list adapter over plain strings using the item_partner_shop2 row layout; convert binds
 * nothing, so each row shows the layout as inflated.
 */
package com.belbeto.store.partner.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.vallevan.baselib.tools.LoadMoreAdapter;

public class PartnerMyAdapter extends LoadMoreAdapter<String> {

    public PartnerMyAdapter() {
        super(R.layout.item_partner_shop2,10);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, String s) {

    }


}
