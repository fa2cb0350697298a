/*
 * Declares typed handles for the nine views of the dialog_auto_print layout: the title, a close
 * icon, two switch icons with their tips and descriptions, and a divider. Static inflate and bind
 * methods give access to them. The inflate overloads build a new tree from
 * R.layout.dialog_auto_print, and bind wraps one that already exists. The overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.vallevan.baselib.widget.NoDoubleClickImageView;

public abstract class DialogAutoPrintBinding extends ViewDataBinding {
  /**
   * The close icon and the two switch icons are NoDoubleClickImageView, not plain ImageView, so
   * the click handlers that callers attach use that widget's own click handling.
   */
  @NonNull
  public final NoDoubleClickImageView ivClose;

  @NonNull
  public final NoDoubleClickImageView ivSwitchPrintCommon;

  @NonNull
  public final NoDoubleClickImageView ivSwitchPrintPay;

  @NonNull
  public final TextView tvPrintDescCommont;

  @NonNull
  public final TextView tvPrintDescPay;

  @NonNull
  public final TextView tvSitchCommonPrintTip;

  @NonNull
  public final TextView tvSitchPayPrintTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View because the divider is only laid out, never given text or an image.
   */
  @NonNull
  public final View viewLine;

  /**
   * Assigns each view to its field. The parameter order is alphabetical by field name, and any
   * subclass must follow it when passing views.
   */
  public DialogAutoPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoDoubleClickImageView ivClose, NoDoubleClickImageView ivSwitchPrintCommon,
      NoDoubleClickImageView ivSwitchPrintPay, TextView tvPrintDescCommont, TextView tvPrintDescPay,
      TextView tvSitchCommonPrintTip, TextView tvSitchPayPrintTip, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivSwitchPrintCommon = ivSwitchPrintCommon;
    this.ivSwitchPrintPay = ivSwitchPrintPay;
    this.tvPrintDescCommont = tvPrintDescCommont;
    this.tvPrintDescPay = tvPrintDescPay;
    this.tvSitchCommonPrintTip = tvSitchCommonPrintTip;
    this.tvSitchPayPrintTip = tvSitchPayPrintTip;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static DialogAutoPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAutoPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the two-argument form, which names the same layout
    // resource.
    return ViewDataBinding.<DialogAutoPrintBinding>inflateInternal(inflater, R.layout.dialog_auto_print, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAutoPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAutoPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so layout parameters given by a parent are not applied and the caller
    // attaches the root itself.
    return ViewDataBinding.<DialogAutoPrintBinding>inflateInternal(inflater, R.layout.dialog_auto_print, null, false, component);
  }

  public static DialogAutoPrintBinding bind(@NonNull View view) {
    // Wraps views already inflated from dialog_auto_print instead of creating new ones.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAutoPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast gives callers the typed fields of this binding without a cast of their own.
    return (DialogAutoPrintBinding)bind(component, view, R.layout.dialog_auto_print);
  }
}
