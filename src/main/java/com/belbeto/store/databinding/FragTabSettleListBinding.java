/*
 * Exposes the RecyclerView, the CustomSwipeRefresh and two TextViews of the frag_tab_settle_list
 * layout as final, non-null fields. The static bind and inflate overloads that take no component
 * supply DataBindingUtil's default one. They forward to the overloads that do take a component,
 * which pass R.layout.frag_tab_settle_list to ViewDataBinding and cast what comes back. The views
 * themselves come from the subclass through the constructor.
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
abstract class FragTabSettleListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefresh swipe;

  @NonNull
  public final TextView tvFiltTime;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Keeps the views the subclass passes in; it does no lookup of its own.
   */
  public FragTabSettleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CustomSwipeRefresh swipe, TextView tvFiltTime,
      TextView tvTotalMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipe = swipe;
    this.tvFiltTime = tvFiltTime;
    this.tvTotalMoney = tvTotalMoney;
  }

  /**
   * Binds a view that is already inflated. The view is expected to be the root of
   * frag_tab_settle_list, because the layout id is passed on with it.
   */
  public static FragTabSettleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragTabSettleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragTabSettleListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragTabSettleListBinding)bind(component, view, R.layout.frag_tab_settle_list);
  }

  @Deprecated
  @NonNull
  public static FragTabSettleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragTabSettleListBinding)inflateInternal(inflater, R.layout.frag_tab_settle_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragTabSettleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragTabSettleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // container.
    return (FragTabSettleListBinding)inflateInternal(inflater, R.layout.frag_tab_settle_list, null, false, component);
  }
}
