/*
 * Finds the fifteen views of fragment_pin_activate_data in a single mapBindings pass. Fourteen are
 * handed to the parent, and the root LinearLayout is kept privately in mboundView0. Construction
 * clears the root's tag, links the root to this binding and calls invalidateAll. That sets the
 * dirty flag and requests a rebind. executeBindings only resets the flag, so this class sets no
 * view values and only tracks the pending state.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belbeto.store.R;

public class FragmentPinActivateDataBindingImpl extends FragmentPinActivateDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 14, and slot 0 is the root. The swipe view sits in slot 2 as a
        // child of the root, unlike the tab-list layouts, where swipe is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llNotStart, 1);
        sViewsWithIds.put(R.id.swipe, 2);
        sViewsWithIds.put(R.id.coordinator, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.tv_data_tag_1, 5);
        sViewsWithIds.put(R.id.tv_data_tag_2, 6);
        sViewsWithIds.put(R.id.tv_activate_num, 7);
        sViewsWithIds.put(R.id.tv_activate_sale_num, 8);
        sViewsWithIds.put(R.id.tv_activate_left_num, 9);
        sViewsWithIds.put(R.id.tv_activate_price, 10);
        sViewsWithIds.put(R.id.tv_activate_income, 11);
        sViewsWithIds.put(R.id.tab_layout, 12);
        sViewsWithIds.put(R.id.viewPager2, 13);
        sViewsWithIds.put(R.id.ll_empty_view, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentPinActivateDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the fourteen id-mapped views plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPinActivateDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot registered for its id. For example, appbar is registered as 4
        // and tvActivateIncome as 11, so the arguments follow the parent's parameter order, not
        // the slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (com.belbeto.store.view.CustomSwipeRefresh) bindings[2]
            , (com.belbeto.store.view.ConstraintTabLayout) bindings[12]
            , (com.belbeto.store.view.BoldTextView) bindings[11]
            , (com.belbeto.store.view.BoldTextView) bindings[9]
            , (com.belbeto.store.view.BoldTextView) bindings[7]
            , (com.belbeto.store.view.BoldTextView) bindings[10]
            , (com.belbeto.store.view.BoldTextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.vallevan.baselib.tools.DrawableTextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        // The root LinearLayout has no public field. It is kept here so that its tag can be
        // cleared before setRootTag links the root to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
