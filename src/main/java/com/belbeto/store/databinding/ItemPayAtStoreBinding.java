/*
 * Declares typed handles for the item_pay_at_store layout, an icon image and a title text, and
 * offers static entry points that either inflate that layout or wrap a view that is already
 * inflated. Every overload without a component argument passes DataBindingUtil's default
 * component. Both inflate paths end in inflateInternal with the same layout id, so callers receive
 * the concrete subclass chosen for that layout.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belbeto.store.R;

public abstract class ItemPayAtStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * The local field count is the number of observable fields the subclass tracks; the views arrive
   * already found and cast.
   */
  public ItemPayAtStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPayAtStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPayAtStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayAtStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPayAtStoreBinding>inflateInternal(inflater, R.layout.item_pay_at_store, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPayAtStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the new view is neither attached nor given parent layout
    // params.
    return ViewDataBinding.<ItemPayAtStoreBinding>inflateInternal(inflater, R.layout.item_pay_at_store, null, false, component);
  }

  public static ItemPayAtStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayAtStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPayAtStoreBinding)bind(component, view, R.layout.item_pay_at_store);
  }
}
