/*
 * Builds the act_bill_detail binding by locating each view and handing it to ActBillDetailBinding.
 * mapBindings walks the inflated tree and fills a 30-slot array. Slot 0 is the root
 * ConstraintLayout, and slots 1 to 29 come from the id table in the static block. No variable is
 * stored and no field is observed, so the dirty-flag methods only track whether a pass is pending,
 * and executeBindings just clears it.
 */
package com.belbeto.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;

public class ActBillDetailBindingImpl extends ActBillDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll sets the single
   * bit in use.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. For example, R.id.tv_bill_money maps to
    // 2, so bindings[2] becomes tvBillMoney.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_bill_status, 1);
    sViewsWithIds.put(R.id.tv_bill_money, 2);
    sViewsWithIds.put(R.id.cl_pro, 3);
    sViewsWithIds.put(R.id.iv_left_pro, 4);
    sViewsWithIds.put(R.id.tv_left_pro_titile, 5);
    sViewsWithIds.put(R.id.tv_left_pro_time, 6);
    sViewsWithIds.put(R.id.view_line, 7);
    sViewsWithIds.put(R.id.iv_right_pro, 8);
    sViewsWithIds.put(R.id.tv_right_pro_titile, 9);
    sViewsWithIds.put(R.id.tv_right_pro_time, 10);
    sViewsWithIds.put(R.id.ll_status, 11);
    sViewsWithIds.put(R.id.tv_status, 12);
    sViewsWithIds.put(R.id.ll_pay_way, 13);
    sViewsWithIds.put(R.id.tv_pay_way, 14);
    sViewsWithIds.put(R.id.ll_pay_time, 15);
    sViewsWithIds.put(R.id.tv_pay_time, 16);
    sViewsWithIds.put(R.id.ll_refund_time, 17);
    sViewsWithIds.put(R.id.tv_refund_time, 18);
    sViewsWithIds.put(R.id.ll_trade_order_num, 19);
    sViewsWithIds.put(R.id.tv_trade_order_num, 20);
    sViewsWithIds.put(R.id.ll_pay_order, 21);
    sViewsWithIds.put(R.id.tv_pay_order, 22);
    sViewsWithIds.put(R.id.ll_refund_reason, 23);
    sViewsWithIds.put(R.id.tv_refund_reason, 24);
    sViewsWithIds.put(R.id.ll_pay_info, 25);
    sViewsWithIds.put(R.id.tv_pay_nikename, 26);
    sViewsWithIds.put(R.id.ll_pay_phone, 27);
    sViewsWithIds.put(R.id.tv_pay_phone, 28);
    sViewsWithIds.put(R.id.recycler_view, 29);
  }

  public ActBillDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 30 covers slot 0 for the root plus the 29 id slots in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private ActBillDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the local field count, which matches the empty onFieldChange. Each cast reads the
    // slot the table gave its id; for example, bindings[3] for R.id.cl_pro becomes clPro.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[29]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[20]
        , (android.view.View) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping. setRootTag then records this binding on the root, so a
    // later lookup from that view returns this instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a pass, so hasPendingBindings stays true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every access to mDirtyFlags holds the instance lock, so the check in hasPendingBindings sees
    // a complete update.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the flag. No variables are held, so nothing is pushed to the views, and they
      // keep whatever values they were given elsewhere.
      mDirtyFlags = 0;
    }
  }
}
