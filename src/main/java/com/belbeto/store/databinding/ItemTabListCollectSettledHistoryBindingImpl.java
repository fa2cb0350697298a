/*
 * Ties a settled-history row view to its base binding. mapBindings collects six slots, the root
 * and five views found by the ids below. The private constructor casts them into the base fields,
 * keeps the root ConstraintLayout, clears its tag and stores the binding on the root. Since there
 * are no variables or observed fields, invalidateAll sets the dirty flag to 1 and executeBindings
 * sets it back to 0, which is all hasPendingBindings checks.
 */
package com.belbeto.store.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;

public class ItemTabListCollectSettledHistoryBindingImpl extends ItemTabListCollectSettledHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // every binding starts out dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTabListCollectSettledHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six is the root plus five mapped ids; a smaller count would leave slot 5 out of the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTabListCollectSettledHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tv_status in slot 5 goes fourth and tv_time in slot 3 goes last, matching the base
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and object yield true; nothing is kept.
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
            mDirtyFlags = 0;
        }
    }
}
