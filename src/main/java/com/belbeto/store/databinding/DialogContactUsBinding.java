/*
 * Binds the dialog_contact_us layout: inflate creates the tree, then bind finds five required
 * views by id below the root, one BoldTextView, two TextViews and two plain Views, and passes them
 * to the private constructor. The result exposes them as public final fields. Because bind throws
 * on the first absent id, a returned binding holds no null fields.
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
import com.belbeto.store.view.BoldTextView;

public final class DialogContactUsBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot and used as the starting point of every lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView tvCall;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMobileNum;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewTopBg;

  /**
   * Private so the only instances are those bind creates after all five views were found.
   */
  private DialogContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull BoldTextView tvCall,
      @NonNull TextView tvCancel, @NonNull TextView tvMobileNum, @NonNull View viewDivider,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.tvCall = tvCall;
    this.tvCancel = tvCancel;
    this.tvMobileNum = tvMobileNum;
    this.viewDivider = viewDivider;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent for LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the result; a non-null parent
    // lets the inflater build LayoutParams for it.
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent cannot work, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactUsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Any break skips the return and reaches the exception that names the failed id.
    missingId: {
      id = R.id.tv_call;
      // tv_call is checked first, so if several views are absent the message names tv_call before
      // any later id.
      BoldTextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_mobile_num;
      TextView tvMobileNum = rootView.findViewById(id);
      if (tvMobileNum == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DialogContactUsBinding((ConstraintLayout) rootView, tvCall, tvCancel, tvMobileNum,
          viewDivider, viewTopBg);
    }
    // getResourceName gives the full resource name of the failed id, such as
    // com.belbeto.store:id/view_top_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
