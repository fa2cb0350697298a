/*
 * Binds the dialog_no_reference_shop layout to six required TextViews (btnSure, content, line,
 * title, tvMobile and tvMobileLine) under a ConstraintLayout root. inflate creates the tree and
 * defers to bind, which finds each id once and builds the binding, or throws NullPointerException
 * naming the first missing id.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

/**
 * A view binding class for the layout R.layout.dialog_no_reference_shop
 */
public final class DialogNoReferenceShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileLine;

  /**
   * Private, so the checks in bind run before any instance exists and every field is non-null.
   */
  private DialogNoReferenceShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSure, @NonNull TextView content, @NonNull TextView line,
      @NonNull TextView title, @NonNull TextView tvMobile, @NonNull TextView tvMobileLine) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.content = content;
    this.line = line;
    this.title = title;
    this.tvMobile = tvMobile;
    this.tvMobileLine = tvMobileLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoReferenceShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoReferenceShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The flag below decides whether the
    // root is added, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_no_reference_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoReferenceShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups go btn_sure, content, line, title, tv_mobile, tv_mobile_line. For a layout missing
      // both line and title, the break happens at line and the message names line.
      id = R.id.btn_sure;
      TextView btnSure = (TextView) rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = (TextView) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = (TextView) rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_line;
      TextView tvMobileLine = (TextView) rootView.findViewById(id);
      if (tvMobileLine == null) {
        break missingId;
      }

      // Every lookup passed, and each view cast was checked as it was made; only the root cast
      // remains, and it fails if the root is not a ConstraintLayout.
      return new DialogNoReferenceShopBinding((ConstraintLayout) rootView, btnSure, content, line,
          title, tvMobile, tvMobileLine);
    }
    // Uses the root's Resources to turn the int id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
