/*
 * Manages a four-column grid of up to six photo tiles, followed by one shared add tile while there
 * is room. Photo entries have type 0 and the add tile has type 1. addPhoto, setImageUrls and the
 * delete-icon handler put that trailing add tile into the adapter list or take it out.
 * getPhotoSize, getLeftPhotoSize and getPostImg count or join only the photo entries. Taps are
 * forwarded through OnItemClickListener2, and deletes and addPhoto report through
 * OnChangeListener; after setImageUrlsEdit no add tile is shown and both tap handlers ignore every
 * touch.
 */
package com.belbeto.store.manage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.FamilyPhotoAdapter;
import com.belbeto.store.manage.entity.FamilyPhotoBean;

import java.util.List;

public class CustomAdditionPhotosView extends FrameLayout {
    public static final int MAX_PHOTO_COUNT = 6;
    private RecyclerView recyclerView;
    private FamilyPhotoAdapter photoAdapter;
    /**
     * The single add-tile entry; the contains and remove calls below look for this bean, so it
     * must be the one placed in the list.
     */
    public FamilyPhotoBean addButtonBean = new FamilyPhotoBean(1);
    private OnItemClickListener2 onItemClickListener;
    private OnChangeListener onChangeListener;
    /**
     * Set only by setImageUrlsEdit; no method here sets it back to false.
     */
    private boolean editMode = false;

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CustomAdditionPhotosView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CustomAdditionPhotosView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomAdditionPhotosView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent and then attached with addView, so the child gets
        // FrameLayout's default layout params rather than those of the layout's root.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_addition_photos, null);

        recyclerView = inflate.findViewById(R.id.photoRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        photoAdapter = new FamilyPhotoAdapter();
        photoAdapter.setOnItemClickListener((adapter, view, position) -> onPhotoItemClick(adapter, view, position));
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> onPhotoChildClick(adapter, view, position));
        recyclerView.setAdapter(photoAdapter);

        addView(inflate);
    }

    private void onPhotoItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (editMode) {
            return;
        }
        FamilyPhotoBean item = photoAdapter.getItem(position);
        if (item.getType() == 1) {
            // The add tile is forwarded only while the list holds at most six entries: 5 photos
            // plus the tile is 6 < 7 and passes. Photo tiles are forwarded without a count check.
            if (photoAdapter.getData().size() < MAX_PHOTO_COUNT + 1) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        } else {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        }
    }

    private void onPhotoChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (editMode) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ivDel) {
            // After the tapped entry is removed, the add tile is appended if absent, so deleting
            // one of six photos leaves five with the tile back at the end.
            photoAdapter.removeAt(position);
            if (!photoAdapter.getData().contains(addButtonBean)) {
                photoAdapter.addData(addButtonBean);
            }
            if (onChangeListener != null) {
                onChangeListener.onChanged();
            }
        }
    }

    public int getPhotoSize() {
        // Subtracts the add tile when present, so 3 photos plus the tile gives size 4 and a result
        // of 3.
        return photoAdapter.getData().contains(addButtonBean) ? photoAdapter.getData().size() - 1 : photoAdapter.getData().size();
    }

    public void addPhoto(String imageUrl) {
        // The tile is taken out first so the new photo lands before it, then re-added at the end.
        if (photoAdapter.getData().contains(addButtonBean)) {
            photoAdapter.remove(addButtonBean);
        }
        photoAdapter.addData(new FamilyPhotoBean(0, imageUrl));
        photoAdapter.addData(addButtonBean);
        // With six photos the list reaches seven entries and the tile is dropped, blocking further
        // adds; at five photos the size is six and the tile stays.
        if (photoAdapter.getData().size() > MAX_PHOTO_COUNT) {
            if (photoAdapter.getData().contains(addButtonBean)) {
                photoAdapter.remove(addButtonBean);
            }
        }
        if (onChangeListener != null) {
            onChangeListener.onChanged();
        }
    }

    public int getLeftPhotoSize() {
        // Remaining photo slots: 4 photos plus the tile is size 5, minus 1 gives 4, so 6 - 4 = 2.
        return MAX_PHOTO_COUNT - (photoAdapter.getData().contains(addButtonBean) ? photoAdapter.getData().size() - 1 : photoAdapter.getData().size());
    }

    public void setImageUrls(List<String> imageUrls) {
        // The backing list is cleared directly, so notifyDataSetChanged is needed for the grid to
        // drop the old rows before new ones are added.
        photoAdapter.getData().clear();
        photoAdapter.notifyDataSetChanged();
        if (imageUrls != null && imageUrls.size() > 0) {
            for (int i = 0; i < imageUrls.size(); i++) {
                photoAdapter.addData(new FamilyPhotoBean(0, imageUrls.get(i)));
            }
        }

        // Every URL above is added without a limit; the add tile is appended only when fewer than
        // six photos resulted.
        if (photoAdapter.getData().size() < MAX_PHOTO_COUNT) {
            if (!photoAdapter.getData().contains(addButtonBean)) {
                photoAdapter.addData(addButtonBean);
            }
        }
    }

    public void setImageUrlsEdit(List<String> imageUrls) {
        editMode = true;
        // Unlike setImageUrls, no add tile is appended, and editMode makes both tap handlers
        // return early.
        photoAdapter.setEditMode(true);
        photoAdapter.getData().clear();
        photoAdapter.notifyDataSetChanged();
        if (imageUrls != null && imageUrls.size() > 0) {
            for (int i = 0; i < imageUrls.size(); i++) {
                photoAdapter.addData(new FamilyPhotoBean(0, imageUrls.get(i)));
            }
        }
    }

    public OnItemClickListener2 getOnItemClickListener() {
        return onItemClickListener;
    }

    public FamilyPhotoAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    public String getPostImg() {
        String imgs = "";
        // Only type-0 entries are joined and the trailing comma is trimmed, so URLs a and b give
        // "a,b" and no photos give an empty string.
        for (int i = 0; i < photoAdapter.getData().size(); i++) {
            if (photoAdapter.getData().get(i).getType() == 0) {
                imgs = imgs + photoAdapter.getData().get(i).getImageUrl() + ",";
            }
        }
        if (!TextUtils.isEmpty(imgs)) {
            imgs = imgs.substring(0, imgs.length() - 1);
        }
        return imgs;
    }

    public interface OnChangeListener {
        void onChanged();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
