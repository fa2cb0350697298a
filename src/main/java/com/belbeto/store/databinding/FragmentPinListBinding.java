/*
 * Binding type for the fragment_pin_list layout that exposes a RecyclerView and a
 * CustomSwipeRefresh as final fields. Static factories either bind an existing root view or
 * inflate the layout. They forward to the base class with this layout id and use DataBindingUtil's
 * default component when none is passed.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.view.CustomSwipeRefresh;

public abstract class FragmentPinListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefresh swipe;

  public FragmentPinListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CustomSwipeRefresh swipe) {
    // Stores both views once the base constructor keeps root and field count. In the Impl, swipe
    // is the root view itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipe = swipe;
  }

  public static FragmentPinListBinding bind(@NonNull View view) {
    // Delegates using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type for fragment_pin_list.
    return (FragmentPinListBinding)bind(component, view, R.layout.fragment_pin_list);
  }

  @Deprecated
  @NonNull
  public static FragmentPinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root is attached only when attachToRoot is true and root is non-null.
    return (FragmentPinListBinding)inflateInternal(inflater, R.layout.fragment_pin_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinListBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned view.
    return (FragmentPinListBinding)inflateInternal(inflater, R.layout.fragment_pin_list, null, false, component);
  }
}
