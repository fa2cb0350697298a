/*
 * Builds the act_collection_history binding by finding its views and passing them to
 * ActCollectionHistoryBinding. mapBindings fills a 13-slot array, with slot 0 as the root
 * ConstraintLayout and slots 1 to 12 coming from the id table below. No variable is stored and no
 * field is observed, so executeBindings only clears the dirty flag.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;

public class ActCollectionHistoryBindingImpl extends ActCollectionHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 marks every bit dirty until invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot. For example, R.id.tab_layout maps to 11, so bindings[11] is cast to
    // TabLayout and stored as tabLayout.
    sViewsWithIds.put(R.id.tv_top_warm, 1);
    sViewsWithIds.put(R.id.coordinator, 2);
    sViewsWithIds.put(R.id.appbar, 3);
    sViewsWithIds.put(R.id.ll_top_bg, 4);
    sViewsWithIds.put(R.id.tv_deal_money, 5);
    sViewsWithIds.put(R.id.tv_deal_money_question, 6);
    sViewsWithIds.put(R.id.tv_collected_money, 7);
    sViewsWithIds.put(R.id.tv_collected_question, 8);
    sViewsWithIds.put(R.id.tv_refunded_money, 9);
    sViewsWithIds.put(R.id.tv_refunded_question, 10);
    sViewsWithIds.put(R.id.tab_layout, 11);
    sViewsWithIds.put(R.id.view_pager2, 12);
  }

  public ActCollectionHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is one root slot plus the 12 ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActCollectionHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (com.google.android.material.tabs.TabLayout) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (com.vallevan.baselib.widget.NoDoubleClickTextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (com.vallevan.baselib.widget.NoDoubleClickTextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (com.vallevan.baselib.widget.NoDoubleClickTextView) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[12]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then records this binding on the root view for
    // later lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the single bit in use and requesting a rebind makes hasPendingBindings true
        // until executeBindings resets the flags to 0.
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
