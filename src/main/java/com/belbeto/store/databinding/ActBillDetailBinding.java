/*
 * Gives typed, final references to the views of the act_bill_detail layout, plus the static entry
 * points that create them. A concrete subclass finds each view and passes it to the constructor,
 * which only stores it. The bind and inflate overloads all end in ViewDataBinding, which picks
 * act_bill_detail and returns the binding cast to this type. The overloads that take an explicit
 * component are deprecated in favour of the shorter forms.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;

public abstract class ActBillDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPro;

  @NonNull
  public final ImageView ivBillStatus;

  @NonNull
  public final ImageView ivLeftPro;

  @NonNull
  public final ImageView ivRightPro;

  @NonNull
  public final LinearLayout llPayInfo;

  @NonNull
  public final LinearLayout llPayOrder;

  @NonNull
  public final LinearLayout llPayPhone;

  @NonNull
  public final LinearLayout llPayTime;

  @NonNull
  public final LinearLayout llPayWay;

  @NonNull
  public final LinearLayout llRefundReason;

  @NonNull
  public final LinearLayout llRefundTime;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llTradeOrderNum;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBillMoney;

  @NonNull
  public final TextView tvLeftProTime;

  @NonNull
  public final TextView tvLeftProTitile;

  @NonNull
  public final TextView tvPayNikename;

  @NonNull
  public final TextView tvPayOrder;

  @NonNull
  public final TextView tvPayPhone;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvRefundReason;

  @NonNull
  public final TextView tvRefundTime;

  @NonNull
  public final TextView tvRightProTime;

  @NonNull
  public final TextView tvRightProTitile;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTradeOrderNum;

  @NonNull
  public final View viewLine;

  /**
   * Arguments follow the field order and each is stored unchanged. _localFieldCount goes to the
   * base class, which uses it as the number of observed fields.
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
   * Overloads without a component pass the one returned by androidx.databinding.DataBindingUtil.getDefaultComponent(). The view must come from
   * act_bill_detail.
   */
  public static ActBillDetailBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters for the layout's top view.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActBillDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to a view inflated from this layout, or creates one for
    // it, and casts the result to this type.
    return (ActBillDetailBinding)bind(component, view, R.layout.act_bill_detail);
  }

  @Deprecated
  @NonNull
  public static ActBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates act_bill_detail, with root as the parent when one is given, and
    // returns the binding created for it.
    return (ActBillDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_bill_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller adds getRoot() to the view tree itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the top view's XML layout attributes are not turned into layout parameters
    // until the view is added to a parent.
    return (ActBillDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_bill_detail, null, false, component);
  }
}
