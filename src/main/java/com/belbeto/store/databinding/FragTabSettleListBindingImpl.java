/*
 * Locates the frag_tab_settle_list views through one mapBindings pass over four slots. It then
 * tracks pending work in mDirtyFlags under the object's lock. Construction clears the root's tag,
 * calls setRootTag and then invalidateAll, which sets the flag and requests a rebind.
 * executeBindings later sets the flag back to 0 without touching any view.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belbeto.store.R;

public class FragTabSettleListBindingImpl extends FragTabSettleListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the two TextViews and the RecyclerView. Slot 0 is the root, the swipe
        // view, which needs no id entry.
        sViewsWithIds.put(R.id.tv_filt_time, 1);
        sViewsWithIds.put(R.id.tv_total_money, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public FragTabSettleListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragTabSettleListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots in the parent constructor's order: 3 is the RecyclerView, 0 the
        // swipe root, 1 the filter-time text and 2 the total-money text.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.belbeto.store.view.CustomSwipeRefresh) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.swipe.setTag(null);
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
        // Accepts any variable id and value and keeps none of them. The method always returns
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
