/*
 * Binding type for the item_collection_history layout that exposes an ImageView and four TextViews
 * as final fields. Static factories bind an existing root view or inflate the layout. Each one
 * reaches the base class's bind or inflateInternal with this layout id, using DataBindingUtil's
 * default component when none is given.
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

public abstract class ItemCollectionHistoryBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  public ItemCollectionHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvater, TextView tvMoney, TextView tvNickname,
      TextView tvStatus, TextView tvTime) {
    // The base class keeps component, root and local field count first. The five views are then
    // stored in the order the caller passes them, one image view followed by four text views.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvater = ivAvater;
    this.tvMoney = tvMoney;
    this.tvNickname = tvNickname;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  public static ItemCollectionHistoryBinding bind(@NonNull View view) {
    // Delegates using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCollectionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCollectionHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type for item_collection_history.
    return (ItemCollectionHistoryBinding)bind(component, view, R.layout.item_collection_history);
  }

  @Deprecated
  @NonNull
  public static ItemCollectionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal adds the inflated root to root only when attachToRoot is true and root is
    // non-null. A null root is accepted.
    return (ItemCollectionHistoryBinding)inflateInternal(inflater, R.layout.item_collection_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCollectionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // its container.
    return (ItemCollectionHistoryBinding)inflateInternal(inflater, R.layout.item_collection_history, null, false, component);
  }
}
