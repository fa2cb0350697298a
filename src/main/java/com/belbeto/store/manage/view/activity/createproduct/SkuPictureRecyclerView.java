/*
 * Shows a product SKU's pictures in a four-column grid whose last cell is an empty-string
 * placeholder that acts as the "add picture" button. Tapping the placeholder asks for storage
 * access and then reports this view's parent and own positions to the SkuEditListener; tapping a
 * real picture reports the tapped index and the whole list. initDrag must run before taps or
 * inserts, since it sets the listener and maxCount, which stays 0 until then. Inserts, deletes and
 * setData keep the list within maxCount by dropping the last item and restore the placeholder when
 * there is room for it.
 */
package com.belbeto.store.manage.view.activity.createproduct;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.belbeto.store.manage.adapter.ProductSkuPictureAdapter;

import store.permission.PermissionManager;
import store.permission.PermissionUtil;

import java.util.List;

public class SkuPictureRecyclerView extends RecyclerView implements ProductSkuPictureAdapter.PictureActionListener {

    private ProductSkuPictureAdapter pictureAdapter;
    private int parentPosition;
    private int thisPosition;
    private int maxCount;
    private ProductSkuEditLayout.SkuEditListener listener;
    private Context context;

    public SkuPictureRecyclerView(Context context) {
        this(context, null);
    }

    public SkuPictureRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuPictureRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAdapter();
    }

    private void initAdapter() {
        setLayoutManager(new GridLayoutManager(context, 4));
        pictureAdapter = new ProductSkuPictureAdapter();
        pictureAdapter.setListener(this);
        setAdapter(pictureAdapter);
    }

    @Override
    public void onDelete(int position) {
        // Removing an item frees a slot, so the placeholder is appended again if the cap had
        // pushed it out: with maxCount 4 and four pictures, deleting one leaves three and the
        // placeholder becomes the fourth item.
        pictureAdapter.removeAt(position);
        if (!getData().contains("")) {
            pictureAdapter.addData("");
        }
    }

    @Override
    public void onPreview(int position) {
        // Ignores positions past the end, which a tap can carry if it arrives after a removal.
        if (position >= getData().size()) {
            return;
        }
        // An empty item is the placeholder, so this branch means "add a picture" and the else
        // branch means "view an existing one".
        if (TextUtils.isEmpty(pictureAdapter.getItem(position))) {
            PermissionManager.getInstance().checkStorage(getContext(), "是否授权存储权限实现选择图片功能", new PermissionManager.PermissionCallback() {
                @Override
                public void onGranted(Object result) {
                    // Reports the row and picture-slot positions rather than the tapped index, so
                    // the listener knows which SKU row is picking an image.
                    listener.onPictureChanged(parentPosition, thisPosition);
                }

                @Override
                public void onDenied() {
                    PermissionUtil.requestPermission(this);
                }
            });
        } else {
            listener.onPicturesChanged(position, getData());
        }
    }

    /**
     * Empty pictures are ignored. If the insert exceeds the cap, the last item is dropped, and
     * that is normally the placeholder: with maxCount 3, [a, b, ""] plus c at 0 becomes [c, a, b,
     * ""], and trimming gives [c, a, b].
     */
    public void insertPicture(int position, String picture) {
        if (TextUtils.isEmpty(picture)) {
            return;
        }
        pictureAdapter.addData(position, picture);
        if (getData().size() > maxCount) {
            pictureAdapter.removeAt(getData().size() - 1);
        }
    }

    public List<String> getData() {
        return pictureAdapter.getData();
    }

    public void appendPicture(String picture) {
        if (TextUtils.isEmpty(picture)) {
            return;
        }
        // Inserts at size - 1 so the new picture lands just before the trailing placeholder: [a,
        // ""] becomes [a, d, ""].
        pictureAdapter.addData(getData().size() - 1, picture);
        if (getData().size() > maxCount) {
            pictureAdapter.removeAt(getData().size() - 1);
        }
    }


    public void initDrag(int parentPosition, int thisPosition, int maxCount, ProductSkuEditLayout.SkuEditListener listener) {
        this.parentPosition = parentPosition;
        this.thisPosition = thisPosition;
        this.maxCount = maxCount;

        this.listener = listener;
        // 拖拽帮助类
        BaseDraggableModule draggableModule = new BaseDraggableModule(pictureAdapter);
        // Keeps the placeholder fixed at the end. It cannot be picked up (zero movement flags),
        // and no picture can be dropped onto its slot.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragAndSwipeCallback(draggableModule) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                if (TextUtils.isEmpty(pictureAdapter.getItem(viewHolder.getBindingAdapterPosition()))) {
                    return makeMovementFlags(0, 0);
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder target) {
                if (TextUtils.isEmpty(pictureAdapter.getItem(target.getBindingAdapterPosition()))) {
                    return false;
                }
                return super.onMove(recyclerView, viewHolder, target);
            }
        });
        // 拖拽注册
        itemTouchHelper.attachToRecyclerView(this);
        draggableModule.setDragEnabled(true);

    }

    /**
     * Lets the owner update the row index when SKU rows shift without rebuilding the drag setup.
     */
    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * A null list appends a placeholder to whatever the adapter already holds. A non-null list is
     * changed in place (a placeholder is added and the last item is trimmed) before the adapter
     * takes it. With maxCount 3, [a, b, c] becomes [a, b, c, ""] and is then cut back to [a, b,
     * c].
     */
    public void setData(List<String> pictures) {
        if (pictures == null) {
            pictureAdapter.addData("");
        } else {
            if (!pictures.contains("")) {
                pictures.add("");
            }
            if (pictures.size() > maxCount) {
                pictures.remove(pictures.size() - 1);
            }
            pictureAdapter.setList(pictures);
        }
    }
}
