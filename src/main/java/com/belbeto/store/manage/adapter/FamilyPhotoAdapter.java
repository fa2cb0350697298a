/*
 * Binds FamilyPhotoBean items to a photo grid. A type-1 item is the add-image tile; every other
 * item is a loaded photo whose delete icon depends on editMode, and taps on that icon reach the
 * child-click listener registered for ivDel.
 */
package com.belbeto.store.manage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.FamilyPhotoBean;

import app.toast.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class FamilyPhotoAdapter extends BaseQuickAdapter<FamilyPhotoBean, BaseViewHolder> {
    private boolean editMode = false;

    public FamilyPhotoAdapter() {
        super(R.layout.item_family_photo);

        addChildClickViewIds(R.id.ivDel);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FamilyPhotoBean item) {
        if (item.getType() == 1) {
            helper.setImageResource(R.id.ivImage, R.drawable.ic_default_image_add);
            helper.setGone(R.id.ivDel, true);
        } else {
            // While editMode is true the delete icon is hidden; while it is false the icon is
            // shown.
            if (editMode) {
                helper.setGone(R.id.ivDel, true);
            } else {
                helper.setGone(R.id.ivDel, false);
            }
            ImageLoader.loadUrlWithPlaceholder(getContext(), helper.getView(R.id.ivImage), item.getImageUrl());
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only rows bound after this call see the new value, so the caller must notify the adapter to
     * redraw.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
