/*
 * Holds typed references to the views of the activity_pin_detail layout, including a
 * ConstraintTabLayout and a ViewPager2. Each inflate overload without a component adds
 * DataBindingUtil's default component and delegates to a component-taking overload, which calls
 * ViewDataBinding.inflateInternal with R.layout.activity_pin_detail. bind attaches to a view tree
 * that already exists through ViewDataBinding.bind. ActivityPinDetailBindingImpl supplies the
 * views to the constructor.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belbeto.store.R;
import com.belbeto.store.view.ConstraintTabLayout;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

/**
 * The ten view fields are public and final, and each is set once in the constructor.
 */
public abstract class ActivityPinDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final ConstraintTabLayout tabLayout;

  @NonNull
  public final TextView tvCharges;

  @NonNull
  public final TextView tvPinNum;

  @NonNull
  public final TextView tvPinPrice;

  @NonNull
  public final TextView tvPinStatus;

  @NonNull
  public final NoDoubleClickTextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Stores each view in the field of the same name; ActivityPinDetailBindingImpl passes its slots
   * in this parameter order.
   */
  public ActivityPinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGoods, ImageView ivGoodsPic, ConstraintTabLayout tabLayout,
      TextView tvCharges, TextView tvPinNum, TextView tvPinPrice, TextView tvPinStatus,
      NoDoubleClickTextView tvPublish, TextView tvTitle, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGoods = clGoods;
    this.ivGoodsPic = ivGoodsPic;
    this.tabLayout = tabLayout;
    this.tvCharges = tvCharges;
    this.tvPinNum = tvPinNum;
    this.tvPinPrice = tvPinPrice;
    this.tvPinStatus = tvPinStatus;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  /**
   * With attachToRoot true the layout is added to root, as with LayoutInflater; root may be null.
   */
  @NonNull
  public static ActivityPinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result is not attached to any container.
   */
  @NonNull
  public static ActivityPinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding typed as this class straight from inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityPinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinDetailBinding>inflateInternal(inflater, R.layout.activity_pin_detail, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityPinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPinDetailBinding>inflateInternal(inflater, R.layout.activity_pin_detail, null, false, component);
  }

  /**
   * Wraps an already inflated activity_pin_detail view rather than inflating a new one.
   */
  public static ActivityPinDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id matching this class's layout.
    return (ActivityPinDetailBinding)bind(component, view, R.layout.activity_pin_detail);
  }
}
