/*
 * Connects the activity_pinlist views to their binding. The static id table gives the tab layout,
 * pager, bottom bar and two text views slots 1 to 5, with slot 0 for the root. The constructor
 * casts those slots into the base class fields. The binding has no variables, so its only state is
 * a dirty flag that is set on invalidation and cleared when a binding pass runs.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;

public class ActivityPinlistBindingImpl extends ActivityPinlistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout boundView0;

    /**
     * Begins with all bits set so a new instance reports pending bindings, until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.tab_layout takes slot 1, so bindings[1] later becomes the tabLayout
        // field.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.viewPager2, 2);
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.tvRule, 4);
        sViewsWithIds.put(R.id.tvPublish, 5);
    }

    public ActivityPinlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five mapped ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPinlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's alphabetical order. So bindings[3]
        // (ll_bottom) comes first, and bindings[2] (the pager) comes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.belbeto.store.view.ConstraintTabLayout) bindings[1]
            , (com.vallevan.baselib.widget.NoDoubleClickTextView) bindings[5]
            , (com.vallevan.baselib.widget.NoDoubleClickTextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root, so the view
        // can be traced back to this instance.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first binding pass once construction is
        // complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses, because it has no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock as the writes in invalidateAll and
            // executeBindings, so a caller on another thread sees a consistent value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing it, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field: the base class was told there are zero observed fields.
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
