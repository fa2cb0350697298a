/*
 * Connects the dialog_auto_print views to their binding, with a FrameLayout as the root. A static
 * table assigns the nine child ids to slots 1 to 9 of a ten-slot array. The constructor casts each
 * slot to its view type and hands it to the base class. With no variables or observed fields, the
 * binding keeps only a dirty flag, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings resets, all under the instance lock.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;

public class DialogAutoPrintBindingImpl extends DialogAutoPrintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout boundView0;

    /**
     * The initial -1 has every bit set, so hasPendingBindings returns true from the moment the
     * object exists.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow the order in which the ids are listed here. For example,
        // tv_title is 1 and tv_print_desc_pay is 9.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_sitch_common_print_tip, 3);
        sViewsWithIds.put(R.id.iv_switch_print_common, 4);
        sViewsWithIds.put(R.id.tv_print_desc_commont, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.tv_sitch_pay_print_tip, 7);
        sViewsWithIds.put(R.id.iv_switch_print_pay, 8);
        sViewsWithIds.put(R.id.tv_print_desc_pay, 9);
    }

    public DialogAutoPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the FrameLayout root at 0 and the nine mapped views after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogAutoPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base parameters. bindings[2] (iv_close) comes first,
        // and bindings[6] (view_line) is last, as a plain View.
        super(bindingComponent, root, 0
            , (com.vallevan.baselib.widget.NoDoubleClickImageView) bindings[2]
            , (com.vallevan.baselib.widget.NoDoubleClickImageView) bindings[4]
            , (com.vallevan.baselib.widget.NoDoubleClickImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // The root is the one unnamed view. It stays private here and is reached only through slot
        // 0.
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // Invalidation comes after all fields are set, so the requested pass works on a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags from -1 to the single bit in use. Any nonzero value still
                // means pending.
                mDirtyFlags = 0x1L;
        }
        // Queues a binding pass for later instead of running executeBindings now.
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
        // The result is true for any variableId and any value, but nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, field changes never cause a rebind.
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
