/*
 * Concrete binding for the pin list layout, whose root view is itself the CustomSwipeRefresh, so
 * no separate root field is kept. It maps the tree and hands the recycler and swipe views to the
 * parent. After that it tracks pending work only through mDirtyFlags. The layout has no variables,
 * so a pass has nothing to apply.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbeto.store.R;

public class FragmentPinListBindingImpl extends FragmentPinListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only recycler_view needs an id entry. The swipe view is reached as the root in slot 0.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public FragmentPinListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root swipe view at 0 and the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPinListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] goes to swipe because the root is that view.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.belbeto.store.view.CustomSwipeRefresh) bindings[0]
            );
        // Clears the tag on swipe, which is the root, before setRootTag stores this binding on
        // root.
        this.swipe.setTag(null);
        setRootTag(root);
        // Leaves one pending pass after construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending. Setting 1 replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
            // No expressions to run, so the pass only resets the flag to 0 and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
