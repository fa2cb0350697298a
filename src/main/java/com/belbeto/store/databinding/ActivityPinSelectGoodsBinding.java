/*
 * Holds typed references to the views of the activity_pin_select_goods layout, such as three
 * RecyclerViews, a search field, a swipe-refresh container and two constraint Groups. Each inflate
 * overload without a component supplies DataBindingUtil's default component and delegates to a
 * component-taking overload. That overload calls ViewDataBinding.inflateInternal with
 * R.layout.activity_pin_select_goods. bind attaches to an already inflated view tree through
 * ViewDataBinding.bind. A concrete subclass passes the views into the constructor, which assigns
 * each final field once.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belbeto.store.R;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.ProductSearchEditTextView;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

/**
 * Callers read the views through these public final fields; the class stores views only and binds
 * no data to them.
 */
public abstract class ActivityPinSelectGoodsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgFooter;

  @NonNull
  public final ConstraintLayout clAllEmtpty;

  /**
   * groupSelect and groupSet are ConstraintLayout Groups, so setting visibility on one applies it
   * to every view the Group references in the layout.
   */
  @NonNull
  public final Group groupSelect;

  @NonNull
  public final Group groupSet;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rcvClassify;

  @NonNull
  public final RecyclerView rcvProduct;

  @NonNull
  public final RecyclerView rcvSearch;

  @NonNull
  public final ProductSearchEditTextView search;

  @NonNull
  public final CustomSwipeRefresh swipe;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final NoDoubleClickTextView tvCreateGoods;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final NoDoubleClickTextView tvGoodsExplain;

  @NonNull
  public final TextView tvGotoCreate;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSelectNum;

  /**
   * Each view argument goes into the field of the same name; a subclass must supply them in this
   * order, from bgFooter through tvSelectNum.
   */
  public ActivityPinSelectGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bgFooter, ConstraintLayout clAllEmtpty, Group groupSelect,
      Group groupSet, ImageView ivEmpty, RecyclerView rcvClassify, RecyclerView rcvProduct,
      RecyclerView rcvSearch, ProductSearchEditTextView search, CustomSwipeRefresh swipe,
      TextView tvBackHome, TextView tvCancel, NoDoubleClickTextView tvCreateGoods, TextView tvEmpty,
      NoDoubleClickTextView tvGoodsExplain, TextView tvGotoCreate, TextView tvNext,
      TextView tvSelectNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgFooter = bgFooter;
    this.clAllEmtpty = clAllEmtpty;
    this.groupSelect = groupSelect;
    this.groupSet = groupSet;
    this.ivEmpty = ivEmpty;
    this.rcvClassify = rcvClassify;
    this.rcvProduct = rcvProduct;
    this.rcvSearch = rcvSearch;
    this.search = search;
    this.swipe = swipe;
    this.tvBackHome = tvBackHome;
    this.tvCancel = tvCancel;
    this.tvCreateGoods = tvCreateGoods;
    this.tvEmpty = tvEmpty;
    this.tvGoodsExplain = tvGoodsExplain;
    this.tvGotoCreate = tvGotoCreate;
    this.tvNext = tvNext;
    this.tvSelectNum = tvSelectNum;
  }

  /**
   * With attachToRoot true the layout is added to root, as with LayoutInflater; root may be null.
   */
  @NonNull
  public static ActivityPinSelectGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent through the two-argument overload, leaving the result unattached.
   */
  @NonNull
  public static ActivityPinSelectGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout and returns the binding already typed as this class.
   */
  @Deprecated
  @NonNull
  public static ActivityPinSelectGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinSelectGoodsBinding>inflateInternal(inflater, R.layout.activity_pin_select_goods, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityPinSelectGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPinSelectGoodsBinding>inflateInternal(inflater, R.layout.activity_pin_select_goods, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_pin_select_goods instead of creating a new one;
   * its result carries no NonNull annotation.
   */
  public static ActivityPinSelectGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinSelectGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type; the cast relies on the layout id matching
    // this class's layout.
    return (ActivityPinSelectGoodsBinding)bind(component, view, R.layout.activity_pin_select_goods);
  }
}
