/*
 * Binding base for the receipt-code layout, holding one final typed reference per view. Its
 * inflate and bind entry points look the layout up by R.layout.act_mycash_code and use the default
 * DataBindingComponent.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.PayCodeLayout;

/** Typed views of act_mycash_code (the receipt-code screen): the two code styles and the actions under them. */
public abstract class ActMycashCodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final PayCodeLayout payCodeA;
  @NonNull
  public final PayCodeLayout payCodeB;
  @NonNull
  public final TextView tvCodeOpenTime;
  @NonNull
  public final TextView tvShare;
  @NonNull
  public final TextView tvDownload;
  @NonNull
  public final TextView tvSwitchMycashCode;
  @NonNull
  public final TextView tvRebuildMycashCode;
  @NonNull
  public final TextView tvStopMycashCode;

  /**
   * Views arrive in parameter order, and six of them are TextViews. Swapping two of those
   * arguments compiles and silently binds the wrong views.
   */
  public ActMycashCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, PayCodeLayout payCodeA, PayCodeLayout payCodeB, TextView tvCodeOpenTime,
      TextView tvShare, TextView tvDownload, TextView tvSwitchMycashCode, TextView tvRebuildMycashCode,
      TextView tvStopMycashCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.payCodeA = payCodeA;
    this.payCodeB = payCodeB;
    this.tvCodeOpenTime = tvCodeOpenTime;
    this.tvShare = tvShare;
    this.tvDownload = tvDownload;
    this.tvSwitchMycashCode = tvSwitchMycashCode;
    this.tvRebuildMycashCode = tvRebuildMycashCode;
    this.tvStopMycashCode = tvStopMycashCode;
  }

  @NonNull
  public static ActMycashCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root only supplies layout params; the inflated
    // view is not added to it.
    return ViewDataBinding.<ActMycashCodeBinding>inflateInternal(inflater, R.layout.act_mycash_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActMycashCodeBinding bind(@NonNull View view) {
    // The view must be the root of an act_mycash_code layout; the result is cast to this type.
    return (ActMycashCodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_mycash_code);
  }
}
