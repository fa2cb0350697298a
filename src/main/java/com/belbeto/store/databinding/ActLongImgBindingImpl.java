/*
 * Binding class for the long-image layout. It has no variables, so binding only tracks whether a
 * rebind is pending. The constructor maps the layout's views into a five-slot array, passes slots
 * 1 to 4 to the superclass as typed views, and schedules one rebind. executeBindings then just
 * clears the dirty flags.
 */
package com.belbeto.store.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;

/** The root ConstraintLayout fills slot 0; the four views with ids follow. No variables. */
public class ActLongImgBindingImpl extends ActLongImgBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the array slot its view lands in. Slot 0 is the root, so these run 1 to
        // 4 and must match the bindings indexes in the constructor.
        sViewsWithIds.put(R.id.fl_bottom, 1);
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.nested_scrollview, 3);
        sViewsWithIds.put(R.id.tvBottom, 4);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to one bit. Any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActLongImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActLongImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value, since there are no variables to set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
