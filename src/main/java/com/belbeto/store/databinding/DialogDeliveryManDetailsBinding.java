/*
 * Binds the dialog_delivery_man_details layout to typed references: inflate builds the tree and
 * bind resolves nineteen required views by id beneath the root, checking each for null before
 * moving on. The views are a mix of TextViews, BoldTextViews and ImageViews, and the private
 * constructor stores them with the root in public final fields. Since bind throws on the first
 * absent id, a returned binding has no null fields, and callers can use any field directly once
 * inflate or bind returns.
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

public final class DialogDeliveryManDetailsBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; every one of the nineteen lookups searches from it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnApprove;

  /**
   * Declared as an ImageView, so the layout must place an ImageView under btn_close or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line2;

  @NonNull
  public final BoldTextView tv;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final BoldTextView tvGender;

  @NonNull
  public final TextView tvGenderTitle;

  /**
   * Also an ImageView, like tvIdcardFront; both take their view from ids spelled with a double
   * underscore.
   */
  @NonNull
  public final ImageView tvIdcardBack;

  @NonNull
  public final ImageView tvIdcardFront;

  @NonNull
  public final TextView tvIdcardImgTitle;

  @NonNull
  public final BoldTextView tvIdcardNum;

  @NonNull
  public final TextView tvIdcardNumTitle;

  @NonNull
  public final BoldTextView tvMobile;

  @NonNull
  public final TextView tvMobileTitle;

  @NonNull
  public final BoldTextView tvNickname;

  @NonNull
  public final TextView tvNicknameTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes the nineteen views in the order it
   * looked them up.
   */
  private DialogDeliveryManDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnApprove, @NonNull ImageView btnClose, @NonNull TextView btnReject,
      @NonNull TextView line, @NonNull TextView line2, @NonNull BoldTextView tv,
      @NonNull TextView tvCall, @NonNull BoldTextView tvGender, @NonNull TextView tvGenderTitle,
      @NonNull ImageView tvIdcardBack, @NonNull ImageView tvIdcardFront,
      @NonNull TextView tvIdcardImgTitle, @NonNull BoldTextView tvIdcardNum,
      @NonNull TextView tvIdcardNumTitle, @NonNull BoldTextView tvMobile,
      @NonNull TextView tvMobileTitle, @NonNull BoldTextView tvNickname,
      @NonNull TextView tvNicknameTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnClose = btnClose;
    this.btnReject = btnReject;
    this.line = line;
    this.line2 = line2;
    this.tv = tv;
    this.tvCall = tvCall;
    this.tvGender = tvGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvIdcardBack = tvIdcardBack;
    this.tvIdcardFront = tvIdcardFront;
    this.tvIdcardImgTitle = tvIdcardImgTitle;
    this.tvIdcardNum = tvIdcardNum;
    this.tvIdcardNumTitle = tvIdcardNumTitle;
    this.tvMobile = tvMobile;
    this.tvMobileTitle = tvMobileTitle;
    this.tvNickname = tvNickname;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryManDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryManDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the result rather than parent; a given parent
    // still provides LayoutParams.
    View root = inflater.inflate(R.layout.dialog_delivery_man_details, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent for this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryManDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each null check breaks out of this block past the return, so only a complete set of nineteen
    // views is ever stored.
    missingId: {
      id = R.id.btn_approve;
      // The checks run in field order, so when several ids are absent the exception names the
      // earliest one, here btn_approve.
      TextView btnApprove = rootView.findViewById(id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv;
      BoldTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      BoldTextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = rootView.findViewById(id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      // The id is tv__idcard_back with two underscores while the field is tvIdcardBack; renaming
      // either side in the layout means changing this lookup too.
      id = R.id.tv__idcard_back;
      ImageView tvIdcardBack = rootView.findViewById(id);
      if (tvIdcardBack == null) {
        break missingId;
      }

      // Same double-underscore spelling as the back image; the layout must hold an ImageView under
      // tv__idcard_front.
      id = R.id.tv__idcard_front;
      ImageView tvIdcardFront = rootView.findViewById(id);
      if (tvIdcardFront == null) {
        break missingId;
      }

      id = R.id.tv_idcard_img_title;
      TextView tvIdcardImgTitle = rootView.findViewById(id);
      if (tvIdcardImgTitle == null) {
        break missingId;
      }

      id = R.id.tv_idcard_num;
      BoldTextView tvIdcardNum = rootView.findViewById(id);
      if (tvIdcardNum == null) {
        break missingId;
      }

      id = R.id.tv_idcard_num_title;
      TextView tvIdcardNumTitle = rootView.findViewById(id);
      if (tvIdcardNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      BoldTextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_title;
      TextView tvMobileTitle = rootView.findViewById(id);
      if (tvMobileTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      BoldTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_title;
      TextView tvNicknameTitle = rootView.findViewById(id);
      if (tvNicknameTitle == null) {
        break missingId;
      }

      // The id is tv__title, not tv_title; a layout that only defines tv_title ends up at the
      // exception naming tv__title.
      id = R.id.tv__title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogDeliveryManDetailsBinding((ConstraintLayout) rootView, btnApprove, btnClose,
          btnReject, line, line2, tv, tvCall, tvGender, tvGenderTitle, tvIdcardBack, tvIdcardFront,
          tvIdcardImgTitle, tvIdcardNum, tvIdcardNumTitle, tvMobile, tvMobileTitle, tvNickname,
          tvNicknameTitle, tvTitle);
    }
    // getResourceName turns the failed id into text such as com.belbeto.store:id/tv_mobile_title
    // for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks an absent view; a present view of the wrong class fails earlier,
    // at its typed assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
