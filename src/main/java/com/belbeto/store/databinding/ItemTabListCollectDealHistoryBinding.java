/*
 * Exposes the four views of the item_tab_list_collect_deal_history layout, an avatar image and
 * money, nickname and time texts, as final public fields set once by the subclass constructor. The
 * static methods either inflate the layout or bind to an existing view of it. Every overload
 * without a component argument forwards DataBindingUtil's default component, and inflation always
 * goes through inflateInternal with this layout's id.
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

public abstract class ItemTabListCollectDealHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters come in alphabetical field order, which differs from the order of the view slots
   * the subclass fills.
   */
  public ItemTabListCollectDealHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, TextView tvMoney, TextView tvNickname,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvMoney = tvMoney;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemTabListCollectDealHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTabListCollectDealHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice while supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTabListCollectDealHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTabListCollectDealHistoryBinding>inflateInternal(inflater, R.layout.item_tab_list_collect_deal_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTabListCollectDealHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the new view detached.
    return ViewDataBinding.<ItemTabListCollectDealHistoryBinding>inflateInternal(inflater, R.layout.item_tab_list_collect_deal_history, null, false, component);
  }

  public static ItemTabListCollectDealHistoryBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTabListCollectDealHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemTabListCollectDealHistoryBinding)bind(component, view, R.layout.item_tab_list_collect_deal_history);
  }
}
