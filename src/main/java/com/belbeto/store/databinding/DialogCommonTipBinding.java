/*
 * Binds the dialog_common_tip layout with the same five TextView ids, types and lookup order as
 * DialogCommonTip2Binding; only the inflated layout differs. inflate creates the views, bind
 * resolves each id under the root and the private constructor stores them in public final fields,
 * so a binding exists only when all five were found.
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

public final class DialogCommonTipBinding implements ViewBinding {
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
   * Reachable only through bind, which calls it after every lookup returned a view.
   */
  private DialogCommonTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSure,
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
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than parent; a given
    // parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_common_tip, parent, false);
    if (attachToParent) {
      // parent must not be null here, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Every null check exits this block early, bypassing the return so the exception below runs.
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

      // The root passed to bind has to be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new DialogCommonTipBinding((ConstraintLayout) rootView, btnSure, content, line, title,
          tvRedTip);
    }
    // id holds the lookup that failed, e.g. R.id.title when btn_sure, content and line were found
    // but title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
