/*
 * Gives typed access to the twenty-two child views of the audited delivery man details dialog
 * layout, plus its ConstraintLayout root. The inflate overloads inflate that layout and pass its
 * root to bind. bind resolves every child by id in field order, stopping at the first one absent
 * and throwing a NullPointerException that names it. Once bind succeeds, the instance holds final
 * references set in the private constructor, and getRoot returns the same root view that bind was
 * given.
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

public final class DialogAuditedDeliveryManDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type, so the layout root must stay a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvDeliveryNum;

  @NonNull
  public final TextView tvDeliveryTip;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTitle;

  /**
   * Declared as ImageView whatever its name suggests, so the view with this id in the layout must
   * be an ImageView, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView tvIdcardBack;

  /**
   * Same as tvIdcardBack: the lookup assigns to an ImageView, so the layout's view must be one.
   */
  @NonNull
  public final ImageView tvIdcardFront;

  @NonNull
  public final TextView tvIdcardImgTitle;

  @NonNull
  public final TextView tvIdcardNum;

  @NonNull
  public final TextView tvIdcardNumTitle;

  @NonNull
  public final TextView tvIdcardTitle;

  @NonNull
  public final TextView tvJoinDate;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTimeoutNum;

  @NonNull
  public final TextView tvTimeoutOrderTip;

  /**
   * Declared as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View viewColumnDivider;

  /**
   * A TextView despite its name; the lookup in bind expects that type.
   */
  @NonNull
  public final TextView viewDivider;

  /**
   * Private so that every instance comes through bind, which has already rejected null for each of
   * the twenty-three arguments.
   */
  private DialogAuditedDeliveryManDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView ivAvatar, @NonNull TextView line,
      @NonNull TextView tv, @NonNull TextView tvCall, @NonNull TextView tvDeliveryNum,
      @NonNull TextView tvDeliveryTip, @NonNull TextView tvGender, @NonNull TextView tvGenderTitle,
      @NonNull ImageView tvIdcardBack, @NonNull ImageView tvIdcardFront,
      @NonNull TextView tvIdcardImgTitle, @NonNull TextView tvIdcardNum,
      @NonNull TextView tvIdcardNumTitle, @NonNull TextView tvIdcardTitle,
      @NonNull TextView tvJoinDate, @NonNull TextView tvMobile, @NonNull TextView tvNickname,
      @NonNull TextView tvTimeoutNum, @NonNull TextView tvTimeoutOrderTip,
      @NonNull View viewColumnDivider, @NonNull TextView viewDivider) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.tv = tv;
    this.tvCall = tvCall;
    this.tvDeliveryNum = tvDeliveryNum;
    this.tvDeliveryTip = tvDeliveryTip;
    this.tvGender = tvGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvIdcardBack = tvIdcardBack;
    this.tvIdcardFront = tvIdcardFront;
    this.tvIdcardImgTitle = tvIdcardImgTitle;
    this.tvIdcardNum = tvIdcardNum;
    this.tvIdcardNumTitle = tvIdcardNumTitle;
    this.tvIdcardTitle = tvIdcardTitle;
    this.tvJoinDate = tvJoinDate;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
    this.tvTimeoutNum = tvTimeoutNum;
    this.tvTimeoutOrderTip = tvTimeoutOrderTip;
    this.viewColumnDivider = viewColumnDivider;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root's layout_ attributes yield no layout params and the
   * root is returned unattached.
   */
  @NonNull
  public static DialogAuditedDeliveryManDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuditedDeliveryManDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only supplies layout params and
    // inflate returns the layout's own root; attaching, if requested, is done next.
    View root = inflater.inflate(R.layout.dialog_audited_delivery_man_details, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants; if an id occurs more than once, only the
   * first match found is bound.
   */
  @NonNull
  public static DialogAuditedDeliveryManDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btn_close;
      // findViewById casts to the assigned type, so a view of another class under this id raises
      // ClassCastException here rather than the missing-view error.
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_delivery_num;
      TextView tvDeliveryNum = rootView.findViewById(id);
      if (tvDeliveryNum == null) {
        break missingId;
      }

      id = R.id.tv_delivery_tip;
      TextView tvDeliveryTip = rootView.findViewById(id);
      if (tvDeliveryTip == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = rootView.findViewById(id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_idcard_back;
      ImageView tvIdcardBack = rootView.findViewById(id);
      if (tvIdcardBack == null) {
        break missingId;
      }

      id = R.id.tv_idcard_front;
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
      TextView tvIdcardNum = rootView.findViewById(id);
      if (tvIdcardNum == null) {
        break missingId;
      }

      id = R.id.tv_idcard_num_title;
      TextView tvIdcardNumTitle = rootView.findViewById(id);
      if (tvIdcardNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_idcard_title;
      TextView tvIdcardTitle = rootView.findViewById(id);
      if (tvIdcardTitle == null) {
        break missingId;
      }

      id = R.id.tv_join_date;
      TextView tvJoinDate = rootView.findViewById(id);
      if (tvJoinDate == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_timeout_num;
      TextView tvTimeoutNum = rootView.findViewById(id);
      if (tvTimeoutNum == null) {
        break missingId;
      }

      id = R.id.tv_timeout_order_tip;
      TextView tvTimeoutOrderTip = rootView.findViewById(id);
      if (tvTimeoutOrderTip == null) {
        break missingId;
      }

      // This lookup only checks presence, since its target is typed as View.
      id = R.id.view_column_divider;
      View viewColumnDivider = rootView.findViewById(id);
      if (viewColumnDivider == null) {
        break missingId;
      }

      id = R.id.view_divider;
      TextView viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups found a view.
      return new DialogAuditedDeliveryManDetailsBinding((ConstraintLayout) rootView, btnClose,
          ivAvatar, line, tv, tvCall, tvDeliveryNum, tvDeliveryTip, tvGender, tvGenderTitle,
          tvIdcardBack, tvIdcardFront, tvIdcardImgTitle, tvIdcardNum, tvIdcardNumTitle,
          tvIdcardTitle, tvJoinDate, tvMobile, tvNickname, tvTimeoutNum, tvTimeoutOrderTip,
          viewColumnDivider, viewDivider);
    }
    // id names the lookup that failed: if btn_close and iv_avatar resolve but line is missing, the
    // message reads "Missing required view with ID: " followed by the resource name ending in
    // id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
