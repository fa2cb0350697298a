/*
 * Builds an ActivityPinCreateBinding from an inflated root view. The public constructor has
 * mapBindings walk the tree and fill a 30-slot array using the id-to-slot table from the static
 * block. The private constructor then casts those slots into the superclass fields. No values are
 * bound: setVariable stores nothing and onFieldChange reports no change. The only rebinding state
 * is one dirty flag, read and written while synchronized on the instance: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.PublicEmptyView;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

public class ActivityPinCreateBindingImpl extends ActivityPinCreateBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every slot number in this table must match the index the private constructor casts. Slot 0
     * is left out because the root view takes it, so 29 ids plus the root fill the 30 slots
     * requested in the public constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // maps each view id to its slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(R.id.ivGoodsPic, 2);
        sViewsWithIds.put(R.id.tvGoodsDesc, 3);
        sViewsWithIds.put(R.id.tvPriceOrigin, 4);
        sViewsWithIds.put(R.id.tvActSet, 5);
        sViewsWithIds.put(R.id.llActivate, 6);
        sViewsWithIds.put(R.id.tvOnlyBuyPrice, 7);
        sViewsWithIds.put(R.id.etDiscoutRate, 8);
        sViewsWithIds.put(R.id.tvPinPrice, 9);
        sViewsWithIds.put(R.id.etActivateNum, 10);
        sViewsWithIds.put(R.id.llCharge, 11);
        sViewsWithIds.put(R.id.etChargeRate, 12);
        sViewsWithIds.put(R.id.tvCharge, 13);
        sViewsWithIds.put(R.id.llTime, 14);
        sViewsWithIds.put(R.id.tvActTimeLabel, 15);
        sViewsWithIds.put(R.id.tvActStartTime, 16);
        sViewsWithIds.put(R.id.tvActEndTime, 17);
        sViewsWithIds.put(R.id.llPinSetting, 18);
        sViewsWithIds.put(R.id.tvPinType, 19);
        sViewsWithIds.put(R.id.flPinNumPark, 20);
        sViewsWithIds.put(R.id.tvPinNumPark, 21);
        sViewsWithIds.put(R.id.flPinDeadLine, 22);
        sViewsWithIds.put(R.id.tvPinDeadLine, 23);
        sViewsWithIds.put(R.id.llSimulate, 24);
        sViewsWithIds.put(R.id.ivSimulate, 25);
        sViewsWithIds.put(R.id.flSimulateNum, 26);
        sViewsWithIds.put(R.id.tvSimulateNum, 27);
        sViewsWithIds.put(R.id.tvPublish, 28);
        sViewsWithIds.put(R.id.empty_view, 29);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPinCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array size: slots 0 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Each argument is the slot cast to the superclass parameter type in parameter order. For
     * example, bindings[1] becomes clTop and bindings[29] becomes emptyView. A slot holding a
     * different view class would fail here with ClassCastException.
     */
    private ActivityPinCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (PublicEmptyView) bindings[29],
                (EditText) bindings[10], (EditText) bindings[12], (EditText) bindings[8], (FrameLayout) bindings[22],
                (FrameLayout) bindings[20], (FrameLayout) bindings[26], (ImageView) bindings[2],
                (ImageView) bindings[25], (LinearLayout) bindings[6], (LinearLayout) bindings[11],
                (LinearLayout) bindings[18], (LinearLayout) bindings[24], (ConstraintLayout) bindings[14],
                (NoDoubleClickTextView) bindings[17], (BoldTextView) bindings[5], (NoDoubleClickTextView) bindings[16],
                (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[7],
                (TextView) bindings[23], (TextView) bindings[21], (TextView) bindings[9], (TextView) bindings[19],
                (TextView) bindings[4], (NoDoubleClickTextView) bindings[28], (TextView) bindings[27]);
        // Slot 0 is the root ConstraintLayout, which has no id entry in the table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from inflation. setRootTag then records this binding on
        // the root so it can later be found from that view.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Called last, after every field is set, so the first scheduled rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L replaces the initial all-ones value; any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, because the field starts all ones, and after each invalidateAll
        // until executeBindings runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          // Returns true for every variableId and ignores the value passed in.
          boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; there are no expressions to apply.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
