/*
 * Binds a grid of image paths that can end in an add tile. setHasAdd appends or removes an
 * empty-string placeholder as the last item, and convert draws that last position as the add tile.
 * Other rows load the stored path from the image host with a resize query and show a delete icon.
 * Taps go to the ImageActionListener when one is set.
 */
package com.belbeto.store.manage.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

import app.toast.ImageLoader;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class ProductDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * True while the empty placeholder is meant to be the last data item, and setHasAdd keeps it
     * in step with the data.
     */
    private boolean hasAddButton = false;
    private ImageActionListener listener;

    public interface ImageActionListener {
        void onDelete(int position);

        void onAdd();
    }

    public ProductDetailAdapter() {
        super(R.layout.item_add_image);
    }

    private void onAddClick(View v) {
        if (listener != null) {
            listener.onAdd();
        }
    }

    private void onDeleteClick(int position, View v) {
        if (listener != null) {
            listener.onDelete(position);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String w) {
        int pos = helper.getAdapterPosition();
        // Position, not content, picks the add tile, so anything added after the placeholder would
        // make the wrong row become the add tile.
        if (hasAddButton && pos == getItemCount() - 1) {
            helper.setGone(R.id.iv_pic_del, true);
            helper.setImageResource(R.id.iv_pic, R.drawable.img_add_img_new);
            helper.getView(R.id.iv_pic).setOnClickListener(v -> onAddClick(v));
        } else {
            // A reused holder may still carry the add tile's handler, so it is cleared for image
            // rows.
            helper.getView(R.id.iv_pic).setOnClickListener(null);
            // The delete callback receives the position captured when the row was bound.
            helper.getView(R.id.iv_pic_del).setOnClickListener(v -> onDeleteClick(pos, v));
            helper.setGone(R.id.iv_pic_del, false);
            ImageView imageView = helper.getView(R.id.iv_pic);
            ImageLoader.loadUrlRoundedPlaceholder(getContext(), imageView, AppSession.getInstance().getAliOss() + w + "?x-oss-process=image/resize,m_fill,h_180,w_180", 2);

        }
    }

    public void setHasAdd(boolean add) {
        // The placeholder is appended on a false-to-true change and removed on a true-to-false
        // change.
        if (!hasAddButton && add) {
            addData("");
        } else if (hasAddButton && !add) {
            // Removal takes the last item, relying on the placeholder still being at the end.
            removeAt(getData().size() - 1);
        }
        hasAddButton = add;
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }
}
