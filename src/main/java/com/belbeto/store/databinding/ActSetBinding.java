/*
 * Binds the act_set layout. Either inflate overload inflates it and passes the result to bind,
 * which looks up five child views by ID and wraps them, with the root ConstraintLayout, in an
 * immutable holder. bind can also be called on a tree inflated elsewhere. An instance is built
 * only after every lookup has succeeded.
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
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class ActSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckClose;

  @NonNull
  public final ImageView ivCheckOpen;

  @NonNull
  public final TextView tvCheckClose;

  @NonNull
  public final TextView tvCheckOpen;

  @NonNull
  public final BoldTextView tvPrintSetTitle;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private ActSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheckClose,
      @NonNull ImageView ivCheckOpen, @NonNull TextView tvCheckClose,
      @NonNull TextView tvCheckOpen, @NonNull BoldTextView tvPrintSetTitle) {
    this.rootView = rootView;
    this.ivCheckClose = ivCheckClose;
    this.ivCheckOpen = ivCheckOpen;
    this.tvCheckClose = tvCheckClose;
    this.tvCheckOpen = tvCheckOpen;
    this.tvPrintSetTitle = tvPrintSetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params.
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check. A failed check breaks out of this
    // block with id naming the first missing view in this order; for example, a tree lacking only
    // tv_check_open reports that ID.
    missingId: {
      id = R.id.iv_check_close;
      ImageView ivCheckClose = rootView.findViewById(id);
      if (ivCheckClose == null) {
        break missingId;
      }

      id = R.id.iv_check_open;
      ImageView ivCheckOpen = rootView.findViewById(id);
      if (ivCheckOpen == null) {
        break missingId;
      }

      id = R.id.tv_check_close;
      TextView tvCheckClose = rootView.findViewById(id);
      if (tvCheckClose == null) {
        break missingId;
      }

      id = R.id.tv_check_open;
      TextView tvCheckOpen = rootView.findViewById(id);
      if (tvCheckOpen == null) {
        break missingId;
      }

      id = R.id.tv_print_set_title;
      BoldTextView tvPrintSetTitle = rootView.findViewById(id);
      if (tvPrintSetTitle == null) {
        break missingId;
      }

      return new ActSetBinding((ConstraintLayout) rootView, ivCheckClose, ivCheckOpen, tvCheckClose,
          tvCheckOpen, tvPrintSetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
