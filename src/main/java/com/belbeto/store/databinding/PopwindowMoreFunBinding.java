/*
 * Binds the more-functions popup layout, whose LinearLayout root also serves as flContent. bind
 * then requires two text views, tv_channel_manage and tv_set_pack_fee. Lookups run in a fixed
 * order inside a labelled block, and the first missing ID jumps out to a single error path that
 * throws NullPointerException naming that ID. Only when every lookup succeeds is the binding
 * built.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class PopwindowMoreFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final TextView tvChannelManage;

  @NonNull
  public final TextView tvSetPackFee;

  private PopwindowMoreFunBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flContent,
      @NonNull TextView tvChannelManage, @NonNull TextView tvSetPackFee) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tvChannelManage = tvChannelManage;
    this.tvSetPackFee = tvSetPackFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowMoreFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowMoreFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation, and attaching is done separately so
    // that a null parent is allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.popwindow_more_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowMoreFunBinding bind(@NonNull View rootView) {
    LinearLayout flContent = (LinearLayout) rootView;
    // id holds the first view ID that could not be found
    int id;
    // Each step assigns id before its lookup, so a break leaves the failing ID in id. If both
    // views are missing, only tv_channel_manage is reported, because the check stops at the first
    // miss.
    missingId: {
      id = R.id.tv_channel_manage;
      TextView tvChannelManage = (TextView) rootView.findViewById(id);
      if (tvChannelManage == null) {
        break missingId;
      }

      id = R.id.tv_set_pack_fee;
      TextView tvSetPackFee = (TextView) rootView.findViewById(id);
      if (tvSetPackFee == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new PopwindowMoreFunBinding((LinearLayout) rootView, flContent, tvChannelManage,
          tvSetPackFee);
    }
    // Runs only after a break, for example with tv_set_pack_fee missing, id equals
    // R.id.tv_set_pack_fee and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
