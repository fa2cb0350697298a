/*
 * Gives typed access to four views of the frag_tab_list layout: a RecyclerView, a
 * CustomSwipeRefresh and two TextViews. Callers either inflate the layout or wrap a view that is
 * already inflated, using the static methods. Each short overload fills in DataBindingUtil's
 * default component and forwards to an overload that takes one. That overload calls
 * ViewDataBinding's bind or inflateInternal with R.layout.frag_tab_list and casts the result. A
 * concrete subclass finds the view instances and hands them to the constructor.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belbeto.store.R;
import com.belbeto.store.view.CustomSwipeRefresh;

public
abstract class FragTabListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefresh swipe;

  @NonNull
  public final TextView tvFiltTime;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Only stores the views it is handed. The subclass picks them out of a mapped view array, so
   * this argument order does not follow the array's slot order.
   */
  public FragTabListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CustomSwipeRefresh swipe, TextView tvFiltTime,
      TextView tvTotalMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipe = swipe;
    this.tvFiltTime = tvFiltTime;
    this.tvTotalMoney = tvTotalMoney;
  }

  public static FragTabListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragTabListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragTabListBinding)bind(component, view, R.layout.frag_tab_list);
  }

  @Deprecated
  @NonNull
  public static FragTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragTabListBinding)inflateInternal(inflater, R.layout.frag_tab_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attachToRoot, so the inflated root is never attached and
   * gets no layout params from a parent.
   */
  @Deprecated
  @NonNull
  public static FragTabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragTabListBinding)inflateInternal(inflater, R.layout.frag_tab_list, null, false, component);
  }
}
