package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import b.b.l0;
import b.b.n0;

import com.belbeto.store.R;

/**
 * Binding for R.layout.act_bill_detail. Each final field is a view with an id in that layout, and
 * the constructor receives them already looked up.
 */
public abstract class ActBillDetailBinding extends ViewDataBinding {
  @l0
  public final ConstraintLayout clPro;

  @l0
  public final ImageView ivBillStatus;

  @l0
  public final ImageView ivLeftPro;

  @l0
  public final ImageView ivRightPro;

  @l0
  public final LinearLayout llPayInfo;

  @l0
  public final LinearLayout llPayOrder;

  @l0
  public final LinearLayout llPayPhone;

  @l0
  public final LinearLayout llPayTime;

  @l0
  public final LinearLayout llPayWay;

  @l0
  public final LinearLayout llRefundReason;

  @l0
  public final LinearLayout llRefundTime;

  @l0
  public final LinearLayout llStatus;

  @l0
  public final LinearLayout llTradeOrderNum;

  @l0
  public final RecyclerView recyclerView;

  @l0
  public final TextView tvBillMoney;

  @l0
  public final TextView tvLeftProTime;

  @l0
  public final TextView tvLeftProTitile;

  @l0
  public final TextView tvPayNikename;

  @l0
  public final TextView tvPayOrder;

  @l0
  public final TextView tvPayPhone;

  @l0
  public final TextView tvPayTime;

  @l0
  public final TextView tvPayWay;

  @l0
  public final TextView tvRefundReason;

  @l0
  public final TextView tvRefundTime;

  @l0
  public final TextView tvRightProTime;

  @l0
  public final TextView tvRightProTitile;

  @l0
  public final TextView tvStatus;

  @l0
  public final TextView tvTradeOrderNum;

  @l0
  public final View viewLine;

  /**
   * Parameter order must match the super call in ActBillDetailBindingImpl, which passes views by
   * their slot in the bindings array. Reordering either side breaks the casts there.
   */
  public ActBillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPro, ImageView ivBillStatus, ImageView ivLeftPro, ImageView ivRightPro,
      LinearLayout llPayInfo, LinearLayout llPayOrder, LinearLayout llPayPhone,
      LinearLayout llPayTime, LinearLayout llPayWay, LinearLayout llRefundReason,
      LinearLayout llRefundTime, LinearLayout llStatus, LinearLayout llTradeOrderNum,
      RecyclerView recyclerView, TextView tvBillMoney, TextView tvLeftProTime,
      TextView tvLeftProTitile, TextView tvPayNikename, TextView tvPayOrder, TextView tvPayPhone,
      TextView tvPayTime, TextView tvPayWay, TextView tvRefundReason, TextView tvRefundTime,
      TextView tvRightProTime, TextView tvRightProTitile, TextView tvStatus, TextView tvTradeOrderNum,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPro = clPro;
    this.ivBillStatus = ivBillStatus;
    this.ivLeftPro = ivLeftPro;
    this.ivRightPro = ivRightPro;
    this.llPayInfo = llPayInfo;
    this.llPayOrder = llPayOrder;
    this.llPayPhone = llPayPhone;
    this.llPayTime = llPayTime;
    this.llPayWay = llPayWay;
    this.llRefundReason = llRefundReason;
    this.llRefundTime = llRefundTime;
    this.llStatus = llStatus;
    this.llTradeOrderNum = llTradeOrderNum;
    this.recyclerView = recyclerView;
    this.tvBillMoney = tvBillMoney;
    this.tvLeftProTime = tvLeftProTime;
    this.tvLeftProTitile = tvLeftProTitile;
    this.tvPayNikename = tvPayNikename;
    this.tvPayOrder = tvPayOrder;
    this.tvPayPhone = tvPayPhone;
    this.tvPayTime = tvPayTime;
    this.tvPayWay = tvPayWay;
    this.tvRefundReason = tvRefundReason;
    this.tvRefundTime = tvRefundTime;
    this.tvRightProTime = tvRightProTime;
    this.tvRightProTitile = tvRightProTitile;
    this.tvStatus = tvStatus;
    this.tvTradeOrderNum = tvTradeOrderNum;
    this.viewLine = viewLine;
  }

  /**
   * Overloads without a component pass the one returned by b.n.l_2.i(). The view must come from
   * act_bill_detail.
   */
  public static ActBillDetailBinding bind(@l0 View view) {
    return bind(view, b.n.l_2.i());
  }

  /**
   * root may be null. When attachToRoot is true, the inflated layout is added to root.
   */
  @l0
  public static ActBillDetailBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, b.n.l_2.i());
  }

  @Deprecated
  public static ActBillDetailBinding bind(@l0 View view, @n0 Object component) {
    // Binds to a view that was already inflated from act_bill_detail.
    return (ActBillDetailBinding)bind(component, view, R.layout.act_bill_detail);
  }

  @Deprecated
  @l0
  public static ActBillDetailBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup root, boolean attachToRoot, @n0 Object component) {
    // The component is handed through to the binding so layouts can share it.
    return (ActBillDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_bill_detail, root, attachToRoot, component);
  }

  @l0
  public static ActBillDetailBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, b.n.l_2.i());
  }

  @Deprecated
  @l0
  public static ActBillDetailBinding inflate(@l0 LayoutInflater inflater,
      @n0 Object component) {
    // Inflates with no parent, so the layout_ attributes of the root element are not applied until
    // the caller adds the view somewhere.
    return (ActBillDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_bill_detail, null, false, component);
  }
}
