/*
 * Holds the two views of the fragment_order_list layout: a RecyclerView named recycleView and the
 * CustomSwipeRefresh named refreshView. The static bind and inflate overloads without a component
 * use DataBindingUtil's default component. They delegate to the component-taking overloads, which
 * call ViewDataBinding with R.layout.fragment_order_list and cast the result. The subclass
 * supplies both views to the constructor.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belbeto.store.R;
import com.belbeto.store.view.CustomSwipeRefresh;

public
abstract class FragmentOrderListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CustomSwipeRefresh refreshView;

  /**
   * Stores the two views; the subclass has already located them.
   */
  public FragmentOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, CustomSwipeRefresh refreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.refreshView = refreshView;
  }

  /**
   * Wraps a view that is already inflated; the layout id checked is fragment_order_list.
   */
  public static FragmentOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderListBinding)bind(component, view, R.layout.fragment_order_list);
  }

  @Deprecated
  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentOrderListBinding)inflateInternal(inflater, R.layout.fragment_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the returned root stands alone until the caller
    // adds it.
    return (FragmentOrderListBinding)inflateInternal(inflater, R.layout.fragment_order_list, null, false, component);
  }
}
