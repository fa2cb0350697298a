/*
 * Declares the typed view handles for the activity_pinlist layout and the static ways to obtain
 * them. The inflate overloads create new views from R.layout.activity_pinlist, and bind wraps
 * views that already exist. Each overload without a component argument passes DataBindingUtil's
 * default component to its deprecated twin, which does the work.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.view.ConstraintTabLayout;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

public abstract class ActivityPinlistBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ConstraintTabLayout tabLayout;

  @NonNull
  public final NoDoubleClickTextView tvPublish;

  @NonNull
  public final NoDoubleClickTextView tvRule;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Stores the five views given by the subclass. The parameters are in alphabetical field-name
   * order, so the caller must pass the views in that order, whatever their slot numbers.
   */
  public ActivityPinlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottom, ConstraintTabLayout tabLayout, NoDoubleClickTextView tvPublish,
      NoDoubleClickTextView tvRule, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.tabLayout = tabLayout;
    this.tvPublish = tvPublish;
    this.tvRule = tvRule;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static ActivityPinlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPinlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the new tree and does not
    // receive it as a child.
    return ViewDataBinding.<ActivityPinlistBinding>inflateInternal(inflater, R.layout.activity_pinlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPinlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPinlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<ActivityPinlistBinding>inflateInternal(inflater, R.layout.activity_pinlist, null, false, component);
  }

  public static ActivityPinlistBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinlistBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general result for this layout id to this binding type.
    return (ActivityPinlistBinding)bind(component, view, R.layout.activity_pinlist);
  }
}
