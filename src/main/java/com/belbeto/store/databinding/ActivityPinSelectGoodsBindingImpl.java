/*
 * Ties one activity layout to its binding object. A static table maps eighteen view ids to slots 1
 * to 18 of a 19-slot array. The constructor fills that array from the inflated tree and hands each
 * view to the base class. The layout has no variables and no observed fields, so the only state is
 * the dirty flag: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears
 * it, each under the instance lock.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;

public class ActivityPinSelectGoodsBindingImpl extends ActivityPinSelectGoodsBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root view, so
     * the numbers start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout boundView0;

    /**
     * Starts as -1, with every bit set, so the binding already counts as pending before
     * invalidateAll narrows it to bit 0, the one bit this layout uses.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search, 1);
        sViewsWithIds.put(R.id.bg_footer, 2);
        sViewsWithIds.put(R.id.tvGoodsExplain, 3);
        sViewsWithIds.put(R.id.tvCreateGoods, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.tv_next, 6);
        sViewsWithIds.put(R.id.tv_select_num, 7);
        sViewsWithIds.put(R.id.group_set, 8);
        sViewsWithIds.put(R.id.group_select, 9);
        sViewsWithIds.put(R.id.rcv_classify, 10);
        sViewsWithIds.put(R.id.swipe, 11);
        sViewsWithIds.put(R.id.rcv_product, 12);
        sViewsWithIds.put(R.id.rcv_search, 13);
        sViewsWithIds.put(R.id.clAllEmtpty, 14);
        sViewsWithIds.put(R.id.ivEmpty, 15);
        sViewsWithIds.put(R.id.tvEmpty, 16);
        sViewsWithIds.put(R.id.tvGotoCreate, 17);
        sViewsWithIds.put(R.id.tvBackHome, 18);
    }

    public ActivityPinSelectGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 is the root slot plus the eighteen mapped ids. mapBindings walks the
        // inflated tree and stores each view it finds at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPinSelectGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // bindings[2] (bg_footer) goes first as a LinearLayout, and bindings[1] (search) goes
        // ninth as the search view. The 0 tells the base class that no local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.belbeto.store.view.ProductSearchEditTextView) bindings[1]
            , (com.belbeto.store.view.CustomSwipeRefresh) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (com.vallevan.baselib.widget.NoDoubleClickTextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (com.vallevan.baselib.widget.NoDoubleClickTextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared. setRootTag then stores this binding on the root view, so
        // later lookups on that view return this instance.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled binding pass only ever sees a
        // fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here, so repeated calls before the pass
        // collapse into one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a binding pass has not run since the
            // last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored. Any id and value, including null, is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout binds no variables, so only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
