/*
 * Holds the sixteen child views of the item_withdraw_audit layout, rooted in a ConstraintLayout,
 * so callers can fill in and toggle them through fields. Both inflate overloads funnel into bind.
 * bind looks the views up by id in a fixed order, throws on the first one absent, and otherwise
 * hands all of them to the private constructor. Besides ImageViews and TextViews, the set includes
 * a ConstraintLayout Group and the app's BoldTextView. The class used for each lookup must match
 * the class declared in the layout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class ItemWithdrawAuditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnApprove, btnReject and btnRejected are three distinct views with distinct ids. bind needs
   * all three present, even if a caller shows only some of them.
   */
  @NonNull
  public final TextView btnApprove;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnRejected;

  /**
   * A ConstraintLayout Group: a visibility change on it is applied to every view it references in
   * the layout, so callers can show or hide that set in one call.
   */
  @NonNull
  public final Group groupAuditedView;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivWithdrawType;

  @NonNull
  public final TextView tvApplier;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvAudited;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvWechatCode;

  @NonNull
  public final TextView tvWechatNo;

  @NonNull
  public final TextView tvWechatNoCopy;

  /**
   * Typed as the app's BoldTextView, so callers get that class without casting.
   */
  @NonNull
  public final BoldTextView tvWithdrawAmount;

  @NonNull
  public final TextView tvWithdrawAmountTitle;

  @NonNull
  public final TextView tvWithdrawType;

  /**
   * Only bind calls this, and only after all sixteen lookups have returned non-null views.
   */
  private ItemWithdrawAuditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnApprove,
      @NonNull TextView btnReject, @NonNull TextView btnRejected, @NonNull Group groupAuditedView,
      @NonNull ImageView ivCode, @NonNull ImageView ivWithdrawType, @NonNull TextView tvApplier,
      @NonNull TextView tvApplyTime, @NonNull TextView tvAudited, @NonNull TextView tvMobile,
      @NonNull TextView tvWechatCode, @NonNull TextView tvWechatNo,
      @NonNull TextView tvWechatNoCopy, @NonNull BoldTextView tvWithdrawAmount,
      @NonNull TextView tvWithdrawAmountTitle, @NonNull TextView tvWithdrawType) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnReject = btnReject;
    this.btnRejected = btnRejected;
    this.groupAuditedView = groupAuditedView;
    this.ivCode = ivCode;
    this.ivWithdrawType = ivWithdrawType;
    this.tvApplier = tvApplier;
    this.tvApplyTime = tvApplyTime;
    this.tvAudited = tvAudited;
    this.tvMobile = tvMobile;
    this.tvWechatCode = tvWechatCode;
    this.tvWechatNo = tvWechatNo;
    this.tvWechatNoCopy = tvWechatNoCopy;
    this.tvWithdrawAmount = tvWithdrawAmount;
    this.tvWithdrawAmountTitle = tvWithdrawAmountTitle;
    this.tvWithdrawType = tvWithdrawType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root and not parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_withdraw_audit, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawAuditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_approve;
      TextView btnApprove = rootView.findViewById(id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.btn_rejected;
      TextView btnRejected = rootView.findViewById(id);
      if (btnRejected == null) {
        break missingId;
      }

      id = R.id.group_audited_view;
      // A Group is itself a View, so findViewById finds it by id like any other view in the tree.
      Group groupAuditedView = rootView.findViewById(id);
      if (groupAuditedView == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_type;
      ImageView ivWithdrawType = rootView.findViewById(id);
      if (ivWithdrawType == null) {
        break missingId;
      }

      id = R.id.tv_applier;
      TextView tvApplier = rootView.findViewById(id);
      if (tvApplier == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      TextView tvApplyTime = rootView.findViewById(id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_audited;
      TextView tvAudited = rootView.findViewById(id);
      if (tvAudited == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_wechat_code;
      TextView tvWechatCode = rootView.findViewById(id);
      if (tvWechatCode == null) {
        break missingId;
      }

      id = R.id.tv_wechat_no;
      TextView tvWechatNo = rootView.findViewById(id);
      if (tvWechatNo == null) {
        break missingId;
      }

      id = R.id.tv_wechat_no_copy;
      TextView tvWechatNoCopy = rootView.findViewById(id);
      if (tvWechatNoCopy == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_amount;
      // A plain TextView at tv_withdraw_amount throws ClassCastException here rather than the
      // missing-view error.
      BoldTextView tvWithdrawAmount = rootView.findViewById(id);
      if (tvWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_amount_title;
      TextView tvWithdrawAmountTitle = rootView.findViewById(id);
      if (tvWithdrawAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_type;
      TextView tvWithdrawType = rootView.findViewById(id);
      if (tvWithdrawType == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new ItemWithdrawAuditBinding((ConstraintLayout) rootView, btnApprove, btnReject,
          btnRejected, groupAuditedView, ivCode, ivWithdrawType, tvApplier, tvApplyTime, tvAudited,
          tvMobile, tvWechatCode, tvWechatNo, tvWechatNoCopy, tvWithdrawAmount,
          tvWithdrawAmountTitle, tvWithdrawType);
    }
    // For example, if only tv_withdraw_type is missing, the first fifteen lookups succeed and the
    // message ends with id/tv_withdraw_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
