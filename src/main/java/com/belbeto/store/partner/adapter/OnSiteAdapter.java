/*
 * Shows a list of picked image URIs in which an empty string gets the add button instead of an
 * image. convert switches between the loaded image and the add view. getNonEmptyUris and
 * hasEmptyItem let the caller read back the real images and check whether an empty slot is still
 * in the list.
 */
package com.belbeto.store.partner.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

import app.toast.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OnSiteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Buffer that getNonEmptyUris clears and refills on each call, so the same list instance is
     * returned every time and a result kept from an earlier call changes too.
     */
    private List<String> imageUris = new ArrayList<>();

    public OnSiteAdapter() {
        super(R.layout.item_feedback_3);
        // Taps on the image, delete and add views are reported through the library's child click
        // listener, not the item click listener.
        addChildClickViewIds(R.id.img, R.id.img_del, R.id.img_add);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            holder.setGone(R.id.img, false);
            holder.setGone(R.id.img_add, true);
            ImageLoader.load(getContext(), holder.getView(R.id.img), uri);
        } else {
            holder.setGone(R.id.img, true);
            holder.setGone(R.id.img_add, false);
        }
    }

    public List<String> getNonEmptyUris() {
        imageUris.clear();
        for (String item : getData()) {
            if (!TextUtils.isEmpty(item)) {
                imageUris.add(item);
            }
        }
        return imageUris;
    }

    /**
     * Matches exactly "" through equals, unlike the TextUtils.isEmpty checks above, so a null
     * entry does not count here.
     */
    public boolean hasEmptyItem() {
        return getData().contains("");
    }
}
