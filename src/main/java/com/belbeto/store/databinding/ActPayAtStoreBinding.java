/*
 * Typed handle on the act_pay_at_store layout: eleven final view fields, each set once by the
 * constructor. A subclass fills these fields from a mapped view array. inflate builds a new view
 * tree from the layout using the default binding component. bind wraps a tree that is already
 * inflated. Both go through ViewDataBinding and cast the result to this type.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belbeto.store.R;

/** Typed views of act_pay_at_store; the root LinearLayout is rootLayout. */
public abstract class ActPayAtStoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView tvCashCodeCloseWarm;
  @NonNull
  public final TextView tvTodayTip;
  @NonNull
  public final TextView tvTodayMoney;
  @NonNull
  public final TextView tvPayNum;
  @NonNull
  public final TextView tvUnsettledTip;
  @NonNull
  public final TextView tvCollectionMoney;
  @NonNull
  public final TextView tvCheckHistory;
  @NonNull
  public final ConstraintLayout clCollectionHistory;
  @NonNull
  public final ConstraintLayout clMyCashCode;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view parameters arrive in slot order, 0 to 10, and the subclass must cast its array in
   * exactly this order. _localFieldCount is the number of observed fields handed to
   * ViewDataBinding.
   */
  public ActPayAtStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView tvCashCodeCloseWarm, TextView tvTodayTip, TextView tvTodayMoney, TextView tvPayNum, TextView tvUnsettledTip, TextView tvCollectionMoney, TextView tvCheckHistory, ConstraintLayout clCollectionHistory, ConstraintLayout clMyCashCode, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvCashCodeCloseWarm = tvCashCodeCloseWarm;
    this.tvTodayTip = tvTodayTip;
    this.tvTodayMoney = tvTodayMoney;
    this.tvPayNum = tvPayNum;
    this.tvUnsettledTip = tvUnsettledTip;
    this.tvCollectionMoney = tvCollectionMoney;
    this.tvCheckHistory = tvCheckHistory;
    this.clCollectionHistory = clCollectionHistory;
    this.clMyCashCode = clMyCashCode;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActPayAtStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout params, and the caller adds
    // the returned root view itself.
    return ViewDataBinding.<ActPayAtStoreBinding>inflateInternal(inflater, R.layout.act_pay_at_store, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActPayAtStoreBinding bind(@NonNull View view) {
    // The layout id tells the binding lookup which binding to build or return for this view. The
    // cast assumes the view came from act_pay_at_store.
    return (ActPayAtStoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_pay_at_store);
  }
}
