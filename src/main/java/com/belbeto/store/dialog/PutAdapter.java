/*
 * Binds each channel to a single text view, marking it selected when the channel's check flag is
 * set, so that a selector background can highlight it.
 */
package com.belbeto.store.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ChannelBean;

import org.jetbrains.annotations.NotNull;

public class PutAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public PutAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ChannelBean putData) {
        TextView tv = helper.getView(R.id.tv);
        tv.setSelected(putData.isCheck());
        tv.setText(putData.getChannelName());
    }
}
