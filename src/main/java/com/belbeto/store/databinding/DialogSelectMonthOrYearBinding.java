/*
 * Declares typed handles for the dialog_select_month_or_year layout. These are six WheelView
 * columns for year, month, day, hour, minute and second, start and end time areas, a switch label,
 * a title, a close icon, dividers and a confirm button. Static inflate and bind methods reach them
 * through R.layout.dialog_select_month_or_year. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.contrarywind.view.WheelView;
import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public abstract class DialogSelectMonthOrYearBinding extends ViewDataBinding {
  /**
   * The confirm button is a BoldTextView, so callers set its click listener on a text view rather
   * than a Button.
   */
  @NonNull
  public final BoldTextView btnSure;

  /**
   * day, hour, min, month, second and year are all WheelView columns inside llPickTime.
   */
  @NonNull
  public final WheelView day;

  @NonNull
  public final FrameLayout flEndTime;

  @NonNull
  public final FrameLayout flStartTime;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final ImageView ivClose;

  /**
   * The container of the six wheel columns, kept separate from llStartOrEndTime so each row can be
   * shown or hidden on its own.
   */
  @NonNull
  public final LinearLayout llPickTime;

  @NonNull
  public final LinearLayout llStartOrEndTime;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMidTip;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSwitchTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewBottomLine, viewEndTime and viewStartTime are typed as plain View, so only layout and
   * visibility calls apply to them without a cast.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewEndTime;

  @NonNull
  public final View viewStartTime;

  @NonNull
  public final WheelView year;

  /**
   * Takes the twenty views in alphabetical field-name order, so btnSure comes first and year comes
   * last. A subclass must pass them in exactly this order.
   */
  public DialogSelectMonthOrYearBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BoldTextView btnSure, WheelView day, FrameLayout flEndTime,
      FrameLayout flStartTime, WheelView hour, ImageView ivClose, LinearLayout llPickTime,
      LinearLayout llStartOrEndTime, WheelView min, WheelView month, WheelView second,
      TextView tvEndTime, TextView tvMidTip, TextView tvStartTime, TextView tvSwitchTime,
      TextView tvTitle, View viewBottomLine, View viewEndTime, View viewStartTime,
      WheelView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.day = day;
    this.flEndTime = flEndTime;
    this.flStartTime = flStartTime;
    this.hour = hour;
    this.ivClose = ivClose;
    this.llPickTime = llPickTime;
    this.llStartOrEndTime = llStartOrEndTime;
    this.min = min;
    this.month = month;
    this.second = second;
    this.tvEndTime = tvEndTime;
    this.tvMidTip = tvMidTip;
    this.tvStartTime = tvStartTime;
    this.tvSwitchTime = tvSwitchTime;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
    this.viewEndTime = viewEndTime;
    this.viewStartTime = viewStartTime;
    this.year = year;
  }

  @NonNull
  public static DialogSelectMonthOrYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectMonthOrYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. The dialog code must add the
    // returned root view itself.
    return ViewDataBinding.<DialogSelectMonthOrYearBinding>inflateInternal(inflater, R.layout.dialog_select_month_or_year, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectMonthOrYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectMonthOrYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, which suits a dialog whose content view is set separately.
    return ViewDataBinding.<DialogSelectMonthOrYearBinding>inflateInternal(inflater, R.layout.dialog_select_month_or_year, null, false, component);
  }

  public static DialogSelectMonthOrYearBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectMonthOrYearBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding for this layout id to this type, so the twenty fields can be
    // used directly.
    return (DialogSelectMonthOrYearBinding)bind(component, view, R.layout.dialog_select_month_or_year);
  }
}
