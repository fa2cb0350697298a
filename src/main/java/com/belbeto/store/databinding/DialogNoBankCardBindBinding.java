/*
 * Gives typed access to the eight required TextViews of the dialog_no_bank_card_bind layout:
 * btnLeft, btnRight, content, title, line, line2, tvMobile and tvMobileLine. inflate builds the
 * tree without attaching it, adds it to the parent only when asked, and passes the root to bind.
 * bind resolves the ids in a fixed order and returns a fresh binding only if all are present.
 * Otherwise it throws NullPointerException with the resource name of the first missing id.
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
 * A view binding class for the layout R.layout.dialog_no_bank_card_bind
 */
public final class DialogNoBankCardBindBinding implements ViewBinding {
  /**
   * Private, so the root is only reachable through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileLine;

  private DialogNoBankCardBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull TextView content,
      @NonNull TextView line, @NonNull TextView line2, @NonNull TextView title,
      @NonNull TextView tvMobile, @NonNull TextView tvMobileLine) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.content = content;
    this.line = line;
    this.line2 = line2;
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
  public static DialogNoBankCardBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching, so the returned root is
    // detached and has no container-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoBankCardBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the value handed to bind is the layout's own root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.dialog_no_bank_card_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoBankCardBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = (TextView) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = (TextView) rootView.findViewById(id);
      if (btnRight == null) {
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

      id = R.id.line2;
      TextView line2 = (TextView) rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Example: if tv_mobile were absent, the checks for btn_left through title pass and the
      // break here leaves id set to R.id.tv_mobile, so the message ends in that resource name.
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

      // The root cast throws ClassCastException unless the view passed to bind is a
      // ConstraintLayout.
      return new DialogNoBankCardBindBinding((ConstraintLayout) rootView, btnLeft, btnRight, content,
          line, line2, title, tvMobile, tvMobileLine);
    }
    // getResourceName uses the root's Resources to turn the int id into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
