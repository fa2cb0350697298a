/*
 * Builds an ActivityPinDetailBinding from an inflated root view. mapBindings fills an 11-slot
 * array using the id-to-slot table from the static block, and the private constructor casts each
 * slot into a superclass field. No variables or observed fields are bound. A single dirty flag,
 * guarded by synchronized blocks on the instance, is set by invalidateAll, cleared by
 * executeBindings and tested by hasPendingBindings.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belbeto.store.R;
import com.belbeto.store.view.ConstraintTabLayout;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

public class ActivityPinDetailBindingImpl extends ActivityPinDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the indices cast in the private constructor. Ten ids plus the
     * root in slot 0 make the 11 slots requested below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // maps each view id to its slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clGoods, 1);
        sViewsWithIds.put(R.id.ivGoodsPic, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvPinPrice, 4);
        sViewsWithIds.put(R.id.tvPinNum, 5);
        sViewsWithIds.put(R.id.tvCharges, 6);
        sViewsWithIds.put(R.id.tvPinStatus, 7);
        sViewsWithIds.put(R.id.tvPublish, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.view_pager2, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPinDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, slots 0 to 10; bindings[10] is the ViewPager2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityPinDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow superclass parameter order, not slot order. For example, tabLayout is taken
        // from bindings[9] and tvTitle from bindings[3].
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2],
                (ConstraintTabLayout) bindings[9], (TextView) bindings[6], (TextView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[7], (NoDoubleClickTextView) bindings[8],
                (TextView) bindings[3], (ViewPager2) bindings[10]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Runs last so the first rebind is requested only after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; 0x1L replaces the all-ones starting value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          // Returns true for any variableId without storing the value.
          boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, since nothing is bound to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
