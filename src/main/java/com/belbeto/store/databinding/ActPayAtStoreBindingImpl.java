/*
 * Fills the eleven typed fields of ActPayAtStoreBinding from the view tree. mapBindings walks the
 * root into an eleven-slot array, and the private constructor casts each slot to its view type in
 * the superclass's parameter order. The layout has no variables or observed fields, so the dirty
 * flags only go from one pending bit to zero when executeBindings runs.
 */
package com.belbeto.store.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;

/** The root fills slot 0; the views with ids follow. No variables. */
public class ActPayAtStoreBindingImpl extends ActPayAtStoreBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten ids fill slots 1 to 10, with slot 0 taken by the root. Slots 8 and 9 are
        // ConstraintLayouts and slot 10 is the RecyclerView, so reordering these entries would
        // break the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_cash_code_close_warm, 1);
        sViewsWithIds.put(R.id.tv_today_tip, 2);
        sViewsWithIds.put(R.id.tv_today_money, 3);
        sViewsWithIds.put(R.id.tv_pay_num, 4);
        sViewsWithIds.put(R.id.tv_unsettled_tip, 5);
        sViewsWithIds.put(R.id.tv_collection_money, 6);
        sViewsWithIds.put(R.id.tv_check_history, 7);
        sViewsWithIds.put(R.id.cl_collection_history, 8);
        sViewsWithIds.put(R.id.cl_my_cash_code, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the single bit
     * 0x1L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActPayAtStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array has 11 slots, the root plus ten views with ids. This count must exceed the
        // highest index read, which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActPayAtStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, matching onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Synchronized because this may be called from any thread while executeBindings resets
            // the flags.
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
        // Ignores every variable id and value, because the layout declares none.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view gets written; clearing the flags just ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
