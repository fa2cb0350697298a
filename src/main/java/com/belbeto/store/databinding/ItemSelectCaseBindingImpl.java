/*
 * Binds the item_select_case view tree, whose root ConstraintLayout is itself the clBg field
 * rather than a separate root field. mapBindings fills three slots and the constructor casts them
 * into the base fields. invalidateAll then schedules a rebind that, with no variables, only clears
 * the dirty flag.
 */
package com.belbeto.store.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;

public class ItemSelectCaseBindingImpl extends ItemSelectCaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the two children need id entries; the root reaches slot 0 without one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_selected, 1);
        sViewsWithIds.put(R.id.tv_case, 2);
    }
    // every binding starts out dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSelectCaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectCaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared through clBg because they are the same view.
        this.clBg.setTag(null);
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
            // This is true from construction until executeBindings runs, since both the starting
            // value and invalidateAll leave the flag nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the whole rebind; there are no values to push into views.
            mDirtyFlags = 0;
        }
    }
}
