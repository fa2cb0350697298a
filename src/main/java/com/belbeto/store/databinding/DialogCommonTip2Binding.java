/*
 * Binds the dialog_common_tip2 layout: inflate builds the tree and bind finds five required
 * TextViews by id beneath the root, storing them in public final fields. Only bind calls the
 * private constructor, and only once every lookup found its view, so a returned binding never
 * holds a null field.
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

public final class DialogCommonTip2Binding implements ViewBinding {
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
  public final TextView tvRedTip;

  /**
   * Private so that instances come only from bind, after all five lookups passed.
   */
  private DialogCommonTip2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSure,
      @NonNull TextView content, @NonNull TextView line, @NonNull TextView title,
      @NonNull TextView tvRedTip) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.content = content;
    this.line = line;
    this.title = title;
    this.tvRedTip = tvRedTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTip2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and has no LayoutParams
    // from a container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; parent, when given, is only used to
    // create fitting LayoutParams.
    View root = inflater.inflate(R.layout.dialog_common_tip2, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTip2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break from any check leaves the block before the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_red_tip;
      TextView tvRedTip = rootView.findViewById(id);
      if (tvRedTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new DialogCommonTip2Binding((ConstraintLayout) rootView, btnSure, content, line, title,
          tvRedTip);
    }
    // getResourceName turns the failed id into package:type/entry text, for example
    // com.belbeto.store:id/tv_red_tip when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
