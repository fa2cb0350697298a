/*
 * Holds typed, final references to the twelve views of act_collection_history, from the
 * AppBarLayout and CoordinatorLayout down to the TabLayout and ViewPager2, plus static bind and
 * inflate entry points. A concrete subclass locates the views and passes them to the constructor,
 * which only stores them. Every factory overload ends in ViewDataBinding, which picks
 * act_collection_history and returns the binding cast to this type.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

public abstract class ActCollectionHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout llTopBg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCollectedMoney;

  /**
   * The three question views are typed as NoDoubleClickTextView, so callers get that class's own
   * API rather than a plain TextView.
   */
  @NonNull
  public final NoDoubleClickTextView tvCollectedQuestion;

  @NonNull
  public final TextView tvDealMoney;

  @NonNull
  public final NoDoubleClickTextView tvDealMoneyQuestion;

  @NonNull
  public final TextView tvRefundedMoney;

  @NonNull
  public final NoDoubleClickTextView tvRefundedQuestion;

  @NonNull
  public final TextView tvTopWarm;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Arguments follow the field order and are stored unchanged. _localFieldCount goes to the base
   * class as the number of observed fields.
   */
  public ActCollectionHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, LinearLayout llTopBg, TabLayout tabLayout,
      TextView tvCollectedMoney, NoDoubleClickTextView tvCollectedQuestion, TextView tvDealMoney,
      NoDoubleClickTextView tvDealMoneyQuestion, TextView tvRefundedMoney,
      NoDoubleClickTextView tvRefundedQuestion, TextView tvTopWarm, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.llTopBg = llTopBg;
    this.tabLayout = tabLayout;
    this.tvCollectedMoney = tvCollectedMoney;
    this.tvCollectedQuestion = tvCollectedQuestion;
    this.tvDealMoney = tvDealMoney;
    this.tvDealMoneyQuestion = tvDealMoneyQuestion;
    this.tvRefundedMoney = tvRefundedMoney;
    this.tvRefundedQuestion = tvRefundedQuestion;
    this.tvTopWarm = tvTopWarm;
    this.viewPager2 = viewPager2;
  }

  /**
   * Overloads without a component pass the one returned by androidx.databinding.DataBindingUtil.getDefaultComponent().
   */
  public static ActCollectionHistoryBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCollectionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root. False only uses root for the top view's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCollectionHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already set on the view, or creates one for it, cast to this type.
    return (ActCollectionHistoryBinding)bind(component, view, R.layout.act_collection_history);
  }

  @Deprecated
  @NonNull
  public static ActCollectionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActCollectionHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_collection_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActCollectionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller adds getRoot() to the view tree itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActCollectionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the top view without layout parameters from its XML attributes until it
    // is given a parent.
    return (ActCollectionHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_collection_history, null, false, component);
  }
}
