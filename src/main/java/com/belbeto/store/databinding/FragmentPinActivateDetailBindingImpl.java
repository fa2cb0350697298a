/*
 * Concrete binding for the pin activate detail layout. It maps the inflated tree into an array by
 * id, hands those views to the parent constructor and keeps the root NestedScrollView privately.
 * The layout binds no variables and observes no fields, so the only state is the mDirtyFlags word.
 * invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, all three under the instance lock.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbeto.store.R;

public class FragmentPinActivateDetailBindingImpl extends FragmentPinActivateDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the thirteen
        // ids fill slots 1 through 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvGoodsInfo, 1);
        sViewsWithIds.put(R.id.clGoods, 2);
        sViewsWithIds.put(R.id.tvOriginPrice, 3);
        sViewsWithIds.put(R.id.tvPinPrice, 4);
        sViewsWithIds.put(R.id.tvActNumer, 5);
        sViewsWithIds.put(R.id.tvCharges, 6);
        sViewsWithIds.put(R.id.tvPinType, 7);
        sViewsWithIds.put(R.id.tvPinNum, 8);
        sViewsWithIds.put(R.id.tvPinEndTime, 9);
        sViewsWithIds.put(R.id.tvPinSimulation, 10);
        sViewsWithIds.put(R.id.tvPinTime, 11);
        sViewsWithIds.put(R.id.tvDelivery, 12);
        sViewsWithIds.put(R.id.tvShopName, 13);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView rootView;

    public FragmentPinActivateDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an array of 14 slots, the root plus the
        // 13 ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPinActivateDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow sViewsWithIds, not the field order. For example, tvGoodsInfo was put
        // at 1 and clGoods at 2, so bindings[2] becomes clGoods and bindings[1] becomes
        // tvGoodsInfo. A changed index in the static block needs the same change here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.belbeto.store.view.BoldTextView) bindings[12]
            , (com.belbeto.store.view.BoldTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.vallevan.baselib.widget.NoDoubleClickTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        this.rootView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root view's tag, then setRootTag records this binding on root so it can be
        // looked up from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves one pending pass so executeBindings runs after construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after construction mDirtyFlags is 1, so this returns true. executeBindings
            // sets it to 0, and it then returns false until invalidateAll runs again.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with a single bit. Any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, so executeBindings has no variable to apply.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since the views were wired in the constructor
            // and no expression writes to them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
