/*
 * Holds typed, final references to the four views of act_long_img (a FrameLayout, an ImageView, a
 * NestedScrollView and an RTextView), along with static bind and inflate entry points. Every
 * factory overload ends in ViewDataBinding, which uses act_long_img and returns the binding cast
 * to this type.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.ruffian.library.widget.RTextView;

public abstract class ActLongImgBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView img;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RTextView tvBottom;

  /**
   * A concrete subclass passes the views in field order, and each is stored unchanged.
   * _localFieldCount goes to the base class.
   */
  public ActLongImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBottom, ImageView img, NestedScrollView nestedScrollview, RTextView tvBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBottom = flBottom;
    this.img = img;
    this.nestedScrollview = nestedScrollview;
    this.tvBottom = tvBottom;
  }

  /**
   * Overloads without a component pass the one returned by androidx.databinding.DataBindingUtil.getDefaultComponent().
   */
  public static ActLongImgBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLongImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root. False only takes layout parameters from root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLongImgBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to the view, or creates one, cast to this type.
    return (ActLongImgBinding)bind(component, view, R.layout.act_long_img);
  }

  @Deprecated
  @NonNull
  public static ActLongImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActLongImgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_long_img, root, attachToRoot, component);
  }

  @NonNull
  public static ActLongImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to the view hierarchy itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActLongImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the top view gets no layout parameters from its XML
    // attributes until it has a parent.
    return (ActLongImgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_long_img, null, false, component);
  }
}
