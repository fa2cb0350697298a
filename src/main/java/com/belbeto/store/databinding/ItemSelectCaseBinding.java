/*
 * Holds typed references to the three views of the item_select_case layout: the background
 * container, a selection image and a case label. The static inflate and bind overloads let callers
 * create the layout from an inflater or attach to a view inflated elsewhere. Overloads without a
 * component fall back to DataBindingUtil's default component before reaching the layout-specific
 * call.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belbeto.store.R;

public abstract class ItemSelectCaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvCase;

  /**
   * Subclasses pass the views after finding and casting them; in ItemSelectCaseBindingImpl, clBg
   * is also the layout's root.
   */
  public ItemSelectCaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, ImageView ivSelected, TextView tvCase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.ivSelected = ivSelected;
    this.tvCase = tvCase;
  }

  @NonNull
  public static ItemSelectCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; when it is false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemSelectCaseBinding>inflateInternal(inflater, R.layout.item_select_case, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSelectCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectCaseBinding>inflateInternal(inflater, R.layout.item_select_case, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one, using the default component.
   */
  public static ItemSelectCaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectCaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectCaseBinding)bind(component, view, R.layout.item_select_case);
  }
}
