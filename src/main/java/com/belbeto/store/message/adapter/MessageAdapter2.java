package com.belbeto.store.message.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.belbeto.store.R;
import com.belbeto.store.message.entity.MessageBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallevan.baselib.tools.LoadMoreAdapter;

/**
 * Messages of one type. Each row swipes open a delete button (id right); tapping the row (id
 * content) opens the message. A dot marks a message still unread (read flag 0).
 */
public class MessageAdapter2 extends LoadMoreAdapter<MessageBean> {

    public MessageAdapter2(int pageSize) {
        super(R.layout.item_message_swipe, pageSize);
        addChildClickViewIds(R.id.content, R.id.right);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MessageBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        holder.getView(R.id.v_unread).setVisibility(item.getReadFlag() == 0 ? View.VISIBLE : View.GONE);
    }
}
