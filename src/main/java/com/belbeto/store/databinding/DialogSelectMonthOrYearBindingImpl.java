/*
 * Connects the dialog_select_month_or_year views to their binding, with a ConstraintLayout as the
 * root. A static table assigns twenty child ids to slots 1 to 20 of a 21-slot array. The
 * constructor casts those slots and passes them to the base class in its parameter order. The
 * layout binds no variables, so a dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;

public class DialogSelectMonthOrYearBindingImpl extends DialogSelectMonthOrYearBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout boundView0;

    /**
     * Starts at -1 so the binding reports pending work until the first pass runs.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of these calls. tv_title gets 1, the wheel columns take 13 to 18
        // in year-to-second order, and btn_sure gets 20.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_switch_time, 3);
        sViewsWithIds.put(R.id.ll_start_or_end_time, 4);
        sViewsWithIds.put(R.id.fl_start_time, 5);
        sViewsWithIds.put(R.id.tv_start_time, 6);
        sViewsWithIds.put(R.id.view_start_time, 7);
        sViewsWithIds.put(R.id.tv_mid_tip, 8);
        sViewsWithIds.put(R.id.fl_end_time, 9);
        sViewsWithIds.put(R.id.tv_end_time, 10);
        sViewsWithIds.put(R.id.view_end_time, 11);
        sViewsWithIds.put(R.id.ll_pick_time, 12);
        sViewsWithIds.put(R.id.year, 13);
        sViewsWithIds.put(R.id.month, 14);
        sViewsWithIds.put(R.id.day, 15);
        sViewsWithIds.put(R.id.hour, 16);
        sViewsWithIds.put(R.id.min, 17);
        sViewsWithIds.put(R.id.second, 18);
        sViewsWithIds.put(R.id.view_bottom_line, 19);
        sViewsWithIds.put(R.id.btn_sure, 20);
    }

    public DialogSelectMonthOrYearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0 and the twenty mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogSelectMonthOrYearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. bindings[20] (btn_sure) is first because btnSure
        // sorts first, and bindings[13] (year) is last.
        super(bindingComponent, root, 0
            , (com.belbeto.store.view.BoldTextView) bindings[20]
            , (com.contrarywind.view.WheelView) bindings[15]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (com.contrarywind.view.WheelView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (com.contrarywind.view.WheelView) bindings[17]
            , (com.contrarywind.view.WheelView) bindings[14]
            , (com.contrarywind.view.WheelView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , (com.contrarywind.view.WheelView) bindings[13]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view for
        // later lookups.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Done after all fields are assigned, so the queued pass finds a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it replaces whatever was there, including the
                // initial -1.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings. Several invalidations before that pass lead to a single rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidated and not yet cleared by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, yet no field changes and no rebind is requested.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero observed fields were declared in the constructor.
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
