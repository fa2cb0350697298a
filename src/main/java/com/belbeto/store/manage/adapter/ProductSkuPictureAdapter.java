/*
 * Binds SKU picture slots, where an empty or null string is an add slot and any other string is an
 * image path loaded from the image host. Delete and picture taps report the holder's binding
 * position at tap time to the PictureActionListener. Indexes therefore follow later inserts and
 * removals without a rebind.
 */
package com.belbeto.store.manage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

import app.toast.ImageLoader;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class ProductSkuPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductSkuPictureAdapter() {
        super(R.layout.item_add_image2);
    }

    private PictureActionListener listener;

    public void setListener(PictureActionListener l) {
        listener = l;
    }


    private void onDeleteClick(BaseViewHolder helper, View v) {
        // There is no null check here, so setListener must be called before the first tap reaches
        // either handler.
        listener.onDelete(helper.getBindingAdapterPosition());
    }

    private void onPictureClick(BaseViewHolder helper, View v) {
        listener.onPreview(helper.getBindingAdapterPosition());
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String w) {
        if (TextUtils.isEmpty(w)) {
            // Add slots hide the delete icon but keep its space, because setVisible is used rather
            // than setGone.
            helper.setVisible(R.id.iv_pic_del, false);
            helper.setImageResource(R.id.iv_pic, R.drawable.img_add_img_new);
        } else {
            helper.setVisible(R.id.iv_pic_del, true);
            helper.getView(R.id.iv_pic).setOnClickListener(null);
            ImageView imageView = helper.getView(R.id.iv_pic);
            ImageLoader.loadUrlRoundedPlaceholder(getContext(), imageView, AppSession.getInstance().getAliOss() + w + "?x-oss-process=image/resize,m_fill,h_180,w_180", 2);
        }
        helper.getView(R.id.iv_pic_del).setOnClickListener(v -> onDeleteClick(helper, v));
        // The handler cleared above is set again, so every slot, add or image, reports picture
        // taps as previews.
        helper.getView(R.id.iv_pic).setOnClickListener(v -> onPictureClick(helper, v));
    }

    public interface PictureActionListener {
        void onDelete(int index);

        void onPreview(int index);
    }
}
