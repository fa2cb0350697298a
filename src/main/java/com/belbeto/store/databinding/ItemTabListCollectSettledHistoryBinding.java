/*
 * Gives callers typed access to the five views of the item_tab_list_collect_settled_history
 * layout: an avatar image and money, nickname, status and time texts. A concrete subclass finds
 * and casts those views and passes them to the constructor. The static inflate and bind overloads
 * reach that subclass through inflateInternal or bind with this layout's id, filling in
 * DataBindingUtil's default component when the caller gives none.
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

public abstract class ItemTabListCollectSettledHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Views are taken in alphabetical field order, so callers must match ivAvatar, tvMoney,
   * tvNickname, tvStatus, tvTime exactly; swapping two TextViews would still compile.
   */
  public ItemTabListCollectSettledHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, TextView tvMoney, TextView tvNickname,
      TextView tvStatus, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvMoney = tvMoney;
    this.tvNickname = tvNickname;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemTabListCollectSettledHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the result is a detached view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTabListCollectSettledHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTabListCollectSettledHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect.
    return ViewDataBinding.<ItemTabListCollectSettledHistoryBinding>inflateInternal(inflater, R.layout.item_tab_list_collect_settled_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTabListCollectSettledHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTabListCollectSettledHistoryBinding>inflateInternal(inflater, R.layout.item_tab_list_collect_settled_history, null, false, component);
  }

  public static ItemTabListCollectSettledHistoryBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTabListCollectSettledHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemTabListCollectSettledHistoryBinding)bind(component, view, R.layout.item_tab_list_collect_settled_history);
  }
}
