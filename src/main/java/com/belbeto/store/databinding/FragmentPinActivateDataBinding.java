/*
 * Gives typed access to fourteen views of the fragment_pin_activate_data layout. These include an
 * app bar inside a coordinator, a tab layout with a ViewPager2, a swipe-refresh view, five
 * BoldTextViews for activation figures, two tag texts and two LinearLayouts. The static bind and
 * inflate overloads without a component fall back to DataBindingUtil's default component. They
 * forward to the overloads that call ViewDataBinding with R.layout.fragment_pin_activate_data and
 * cast the result. The concrete subclass looks up each view and passes it to the constructor. The
 * layout's root view is not among these fields.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.ConstraintTabLayout;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.vallevan.baselib.tools.DrawableTextView;

public
abstract class FragmentPinActivateDataBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * One of two LinearLayouts exposed alongside the content views; llNotStart below is the other.
   */
  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llNotStart;

  @NonNull
  public final CustomSwipeRefresh swipe;

  @NonNull
  public final ConstraintTabLayout tabLayout;

  /**
   * The five BoldTextView fields, from tvActivateIncome to tvActivateSaleNum, are plain view
   * references. Any values shown in them must be set by the caller, because no binding expression
   * fills them.
   */
  @NonNull
  public final BoldTextView tvActivateIncome;

  @NonNull
  public final BoldTextView tvActivateLeftNum;

  @NonNull
  public final BoldTextView tvActivateNum;

  @NonNull
  public final BoldTextView tvActivatePrice;

  @NonNull
  public final BoldTextView tvActivateSaleNum;

  @NonNull
  public final TextView tvDataTag1;

  @NonNull
  public final DrawableTextView tvDataTag2;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Takes the fourteen views in alphabetical field order. This differs from the slot numbers the
   * subclass uses to find them, so each argument must match its field by name and type, not by
   * position in the layout.
   */
  public FragmentPinActivateDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CoordinatorLayout coordinator,
      LinearLayout llEmptyView, LinearLayout llNotStart, CustomSwipeRefresh swipe,
      ConstraintTabLayout tabLayout, BoldTextView tvActivateIncome, BoldTextView tvActivateLeftNum,
      BoldTextView tvActivateNum, BoldTextView tvActivatePrice, BoldTextView tvActivateSaleNum,
      TextView tvDataTag1, DrawableTextView tvDataTag2, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.llEmptyView = llEmptyView;
    this.llNotStart = llNotStart;
    this.swipe = swipe;
    this.tabLayout = tabLayout;
    this.tvActivateIncome = tvActivateIncome;
    this.tvActivateLeftNum = tvActivateLeftNum;
    this.tvActivateNum = tvActivateNum;
    this.tvActivatePrice = tvActivatePrice;
    this.tvActivateSaleNum = tvActivateSaleNum;
    this.tvDataTag1 = tvDataTag1;
    this.tvDataTag2 = tvDataTag2;
    this.viewPager2 = viewPager2;
  }

  /**
   * Wraps a view that is already inflated, using the default component and the
   * fragment_pin_activate_data layout id.
   */
  public static FragmentPinActivateDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPinActivateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinActivateDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPinActivateDataBinding)bind(component, view, R.layout.fragment_pin_activate_data);
  }

  @Deprecated
  @NonNull
  public static FragmentPinActivateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPinActivateDataBinding)inflateInternal(inflater, R.layout.fragment_pin_activate_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinActivateDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPinActivateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the returned root to its
    // container.
    return (FragmentPinActivateDataBinding)inflateInternal(inflater, R.layout.fragment_pin_activate_data, null, false, component);
  }
}
