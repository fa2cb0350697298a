/*
 * Binding type for the fragment_pin_activate_list_data layout that exposes its one identified
 * view, a RecyclerView, as a final field. Static factories either bind an existing root view or
 * inflate the layout. Each passes this layout id to the base class's bind or inflateInternal,
 * using DataBindingUtil's default component when none is given.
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

public abstract class FragmentPinActivateListDataBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentPinActivateListDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    // The base class keeps root and field count before the RecyclerView is stored. The Impl passes
    // 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static FragmentPinActivateListDataBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPinActivateListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinActivateListDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this type for this layout id.
    return (FragmentPinActivateListDataBinding)bind(component, view, R.layout.fragment_pin_activate_list_data);
  }

  @Deprecated
  @NonNull
  public static FragmentPinActivateListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root is added to root only when attachToRoot is true and root is non-null.
    return (FragmentPinActivateListDataBinding)inflateInternal(inflater, R.layout.fragment_pin_activate_list_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinActivateListDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPinActivateListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view.
    return (FragmentPinActivateListDataBinding)inflateInternal(inflater, R.layout.fragment_pin_activate_list_data, null, false, component);
  }
}
