/*
 * Holds typed references to the twelve child views of the act_login layout, whose root must be a
 * ConstraintLayout. Both inflate methods end in bind, and callers that already have an inflated
 * view can also call bind directly. bind looks up every id and fails on the first one that is
 * absent. The fields are final, so the binding keeps the same view objects for as long as it
 * lives.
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
import com.belbeto.store.view.AgreementTextView;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.CodeEditText;
import com.belbeto.store.view.CountDownTextView;
import com.belbeto.store.view.PhoneEditText;

public final class ActLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckImage checkImg;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final CodeEditText edtCode;

  @NonNull
  public final PhoneEditText edtPhone;

  @NonNull
  public final CountDownTextView getCode;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final AgreementTextView tv3;

  private ActLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckImage checkImg,
      @NonNull ImageView delete, @NonNull CodeEditText edtCode, @NonNull PhoneEditText edtPhone,
      @NonNull CountDownTextView getCode, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView loginBtn, @NonNull ImageView logo, @NonNull TextView tv,
      @NonNull TextView tv2, @NonNull AgreementTextView tv3) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.delete = delete;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.getCode = getCode;
    this.line1 = line1;
    this.line2 = line2;
    this.loginBtn = loginBtn;
    this.logo = logo;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes in the XML are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is asked for, so the inflater returns the
    // layout's own root rather than parent. The parent only supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.act_login, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The ids are checked in a fixed order and the walk stops at the first absent one. For
      // example, if delete and logo are both missing, checkImg is found, id is set to R.id.delete
      // and the break fires there, so logo is never checked or reported.
      id = R.id.checkImg;
      // The generic findViewById casts on assignment, so a view with this id but of another class
      // throws ClassCastException instead of the missing-view error.
      CheckImage checkImg = rootView.findViewById(id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edt_code;
      CodeEditText edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      PhoneEditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.get_code;
      CountDownTextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.line_1;
      TextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AgreementTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // Even when every child was found, this cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActLoginBinding((ConstraintLayout) rootView, checkImg, delete, edtCode, edtPhone,
          getCode, line1, line2, loginBtn, logo, tv, tv2, tv3);
    }
    // getResourceName turns the int into a readable name of the form package:id/entry, for example
    // ending in id/edt_code when edt_code is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
