/*
 * Holds typed references to the views of the activity_pin_create layout and offers static
 * factories that produce them. Each inflate overload without a component fills in
 * DataBindingUtil's default component and delegates to a component-taking overload, which calls
 * ViewDataBinding.inflateInternal with this layout's id. The bind methods follow the same path
 * through ViewDataBinding.bind for a view tree that already exists. The class is abstract:
 * ActivityPinCreateBindingImpl finds each view and passes it to the constructor, which stores it
 * in a final field once.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.PublicEmptyView;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

/**
 * The fields are public and final, so screens read the views directly and cannot swap them after
 * construction.
 */
public abstract class ActivityPinCreateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final PublicEmptyView emptyView;

  @NonNull
  public final EditText etActivateNum;

  @NonNull
  public final EditText etChargeRate;

  @NonNull
  public final EditText etDiscoutRate;

  @NonNull
  public final FrameLayout flPinDeadLine;

  @NonNull
  public final FrameLayout flPinNumPark;

  @NonNull
  public final FrameLayout flSimulateNum;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final ImageView ivSimulate;

  @NonNull
  public final LinearLayout llActivate;

  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llPinSetting;

  @NonNull
  public final LinearLayout llSimulate;

  @NonNull
  public final ConstraintLayout llTime;

  @NonNull
  public final NoDoubleClickTextView tvActEndTime;

  @NonNull
  public final BoldTextView tvActSet;

  @NonNull
  public final NoDoubleClickTextView tvActStartTime;

  @NonNull
  public final TextView tvActTimeLabel;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvOnlyBuyPrice;

  @NonNull
  public final TextView tvPinDeadLine;

  @NonNull
  public final TextView tvPinNumPark;

  @NonNull
  public final TextView tvPinPrice;

  @NonNull
  public final TextView tvPinType;

  @NonNull
  public final TextView tvPriceOrigin;

  @NonNull
  public final NoDoubleClickTextView tvPublish;

  @NonNull
  public final TextView tvSimulateNum;

  /**
   * Assigns each view argument to the field of the same name; the argument order here is the order
   * the subclass must follow when it casts its slots.
   */
  public ActivityPinCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, PublicEmptyView emptyView, EditText etActivateNum,
      EditText etChargeRate, EditText etDiscoutRate, FrameLayout flPinDeadLine,
      FrameLayout flPinNumPark, FrameLayout flSimulateNum, ImageView ivGoodsPic,
      ImageView ivSimulate, LinearLayout llActivate, LinearLayout llCharge,
      LinearLayout llPinSetting, LinearLayout llSimulate, ConstraintLayout llTime,
      NoDoubleClickTextView tvActEndTime, BoldTextView tvActSet,
      NoDoubleClickTextView tvActStartTime, TextView tvActTimeLabel, TextView tvCharge,
      TextView tvGoodsDesc, TextView tvOnlyBuyPrice, TextView tvPinDeadLine,
      TextView tvPinNumPark, TextView tvPinPrice, TextView tvPinType, TextView tvPriceOrigin,
      NoDoubleClickTextView tvPublish, TextView tvSimulateNum) {
    // _localFieldCount is the number of observed fields the base class tracks;
    // ActivityPinCreateBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.emptyView = emptyView;
    this.etActivateNum = etActivateNum;
    this.etChargeRate = etChargeRate;
    this.etDiscoutRate = etDiscoutRate;
    this.flPinDeadLine = flPinDeadLine;
    this.flPinNumPark = flPinNumPark;
    this.flSimulateNum = flSimulateNum;
    this.ivGoodsPic = ivGoodsPic;
    this.ivSimulate = ivSimulate;
    this.llActivate = llActivate;
    this.llCharge = llCharge;
    this.llPinSetting = llPinSetting;
    this.llSimulate = llSimulate;
    this.llTime = llTime;
    this.tvActEndTime = tvActEndTime;
    this.tvActSet = tvActSet;
    this.tvActStartTime = tvActStartTime;
    this.tvActTimeLabel = tvActTimeLabel;
    this.tvCharge = tvCharge;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvOnlyBuyPrice = tvOnlyBuyPrice;
    this.tvPinDeadLine = tvPinDeadLine;
    this.tvPinNumPark = tvPinNumPark;
    this.tvPinPrice = tvPinPrice;
    this.tvPinType = tvPinType;
    this.tvPriceOrigin = tvPriceOrigin;
    this.tvPublish = tvPublish;
    this.tvSimulateNum = tvSimulateNum;
  }

  /**
   * With attachToRoot true the inflated layout is added to root, as with LayoutInflater; root may
   * be null.
   */
  @NonNull
  public static ActivityPinCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent through the two-argument overload, so the result is not attached to
   * any container.
   */
  @NonNull
  public static ActivityPinCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.activity_pin_create and returns the binding already typed as
   * this class, so no cast is needed here.
   */
  @Deprecated
  @NonNull
  public static ActivityPinCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinCreateBinding>inflateInternal(inflater, R.layout.activity_pin_create, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityPinCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPinCreateBinding>inflateInternal(inflater, R.layout.activity_pin_create, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_pin_create instead of inflating a new one; unlike
   * inflate, its result carries no NonNull annotation.
   */
  public static ActivityPinCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type; the cast relies on the layout
    // id passed here matching this class's layout.
    return (ActivityPinCreateBinding)bind(component, view, R.layout.activity_pin_create);
  }
}
