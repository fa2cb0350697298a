/*
 * Binds map search results (PoiItem) to list rows. The title is always shown; the mode from the
 * constructor adds either the address snippet with a row number (mode 2) or the snippet with the
 * number hidden (mode 3).
 */
package com.belbeto.store.join.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

import org.jetbrains.annotations.NotNull;

//获取门店位置列表
public class AddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public int mode;

    public AddressAdapter(int layoutResId,int mmode) {
        super(layoutResId);
        this.mode = mmode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.add_name,item.getTitle());
        if(mode==2){
            helper.setText(R.id.add_address,item.getSnippet());
            helper.setGone(R.id.add_num,false);
            // Numbers are 1-based, so position 0 shows "1".
            helper.setText(R.id.add_num,""+(helper.getAdapterPosition()+1));
        }
        if(mode==3){
            helper.setText(R.id.add_address,item.getSnippet());
            helper.setGone(R.id.add_num,true);
        }
    }

}
