/*
 * Concrete binding for the list data layout. It collects the root ConstraintLayout and the
 * RecyclerView from the inflated tree, passes the RecyclerView to the parent and keeps the root
 * privately. Its only state is mDirtyFlags, which invalidateAll sets and executeBindings clears,
 * both under the instance lock. No variables or observed fields feed it, so a pass changes no
 * view.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbeto.store.R;

public class FragmentPinActivateListDataBindingImpl extends FragmentPinActivateListDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView takes slot 1 because slot 0 holds the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FragmentPinActivateListDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 2 slots: the root at 0 and recycler_view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPinActivateListDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then registers this binding on root through setRootTag.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks one pending pass so executeBindings runs once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings resets the flag to 0.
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
        // Nothing is observed, so no change makes the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
