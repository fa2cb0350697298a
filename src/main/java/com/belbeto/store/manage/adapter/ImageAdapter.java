/*
 * Shows each string item as an image with a placeholder, loaded from the session's storage base
 * URL with the item appended. Every item is prefixed, whatever its form. The width passed in is
 * kept in imageWidth.
 */
package com.belbeto.store.manage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

import app.toast.ImageLoader;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int imageWidth;

    public ImageAdapter(int imageWidth) {
        super(R.layout.item_image);
        this.imageWidth = imageWidth;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.iv_pic);
        ImageLoader.loadUrlWithPlaceholder(getContext(),img,AppSession.getInstance().getAliOss() + item);
    }
}
