/*
 * Connects an inflated view tree to the typed view fields of ActMycashCodeBinding. mapBindings
 * walks the root into a nine-slot array, and the private constructor casts each slot into the
 * superclass fields in slot order. With nothing to observe, the dirty flags only move between one
 * pending bit and zero.
 */
package com.belbeto.store.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;

/** The root LinearLayout fills slot 0; the eight views with ids follow. No variables. */
public class ActMycashCodeBindingImpl extends ActMycashCodeBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot index. Numbering starts at 1 because slot 0 is the root,
        // and the order must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pay_code_a, 1);
        sViewsWithIds.put(R.id.pay_code_b, 2);
        sViewsWithIds.put(R.id.tv_code_open_time, 3);
        sViewsWithIds.put(R.id.tv_share, 4);
        sViewsWithIds.put(R.id.tv_download, 5);
        sViewsWithIds.put(R.id.tv_switch_mycash_code, 6);
        sViewsWithIds.put(R.id.tv_rebuild_mycash_code, 7);
        sViewsWithIds.put(R.id.tv_stop_mycash_code, 8);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1L, so
     * hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActMycashCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array holds 9 slots: the root plus eight views with ids. This must cover the highest
        // index the constructor reads, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActMycashCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange never asks for a rebind.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.belbeto.store.view.PayCodeLayout) bindings[1]
            , (com.belbeto.store.view.PayCodeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout.setTag(null);
        // Records this binding on the root so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Guarded by this because invalidateAll may run on any thread while executeBindings
            // clears the flags.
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
        // Accepts any id and ignores the value, since there is nothing to set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Writes nothing to the views; clearing the flags is what makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
}
