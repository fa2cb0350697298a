package com.belbeto.store.message.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.belbeto.store.R;
import com.belbeto.store.message.entity.MessageBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallevan.baselib.tools.LoadMoreAdapter;

/**
 * Message categories on the messages tab: the category name, its latest message and a dot while
 * it is unread (read flag 0).
 */
public class MessageAdapter extends LoadMoreAdapter<MessageBean> {

    public MessageAdapter(int pageSize) {
        super(R.layout.item_message, pageSize);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MessageBean item) {
        holder.setText(R.id.tv_title, item.getShowTitle());
        holder.setText(R.id.tv_content, item.getContent());
        holder.getView(R.id.v_unread).setVisibility(item.getReadFlag() == 0 ? View.VISIBLE : View.GONE);
    }
}
