/*
 * Wraps one inflated item_facilitate_man layout with typed references to its twelve required child
 * views and its ConstraintLayout root. An instance comes either from an inflate overload, which
 * builds the layout and then delegates, or from passing an existing view straight to bind. Every
 * path ends in bind, which looks each child up once and only then calls the private constructor. A
 * returned binding therefore has every field filled, and a layout lacking any of the ids makes
 * bind throw instead.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemFacilitateManBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group views hold no content of their own; setting visibility on a Group applies it to each
   * view the group references, so these two switch whole sets of children together.
   */
  @NonNull
  public final Group groupAuditedView;

  @NonNull
  public final Group groupUnauditView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarGender;

  @NonNull
  public final TagFlowLayout tflSkillIn;

  @NonNull
  public final TextView tvAchievement;

  @NonNull
  public final TextView tvApplyDate;

  @NonNull
  public final TextView tvAudit;

  @NonNull
  public final TextView tvAuditTime;

  @NonNull
  public final TextView tvMobile;

  /**
   * Typed as BoldTextView, so the view with id tv_name must be that class or a subclass; a plain
   * TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BoldTextView tvName;

  @NonNull
  public final TextView tvSkillIn;

  private ItemFacilitateManBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAuditedView, @NonNull Group groupUnauditView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarGender, @NonNull TagFlowLayout tflSkillIn,
      @NonNull TextView tvAchievement, @NonNull TextView tvApplyDate, @NonNull TextView tvAudit,
      @NonNull TextView tvAuditTime, @NonNull TextView tvMobile, @NonNull BoldTextView tvName,
      @NonNull TextView tvSkillIn) {
    this.rootView = rootView;
    this.groupAuditedView = groupAuditedView;
    this.groupUnauditView = groupUnauditView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarGender = ivAvatarGender;
    this.tflSkillIn = tflSkillIn;
    this.tvAchievement = tvAchievement;
    this.tvApplyDate = tvApplyDate;
    this.tvAudit = tvAudit;
    this.tvAuditTime = tvAuditTime;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvSkillIn = tvSkillIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacilitateManBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacilitateManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies layout parameters and
    // inflate returns the item view itself rather than the parent; attaching happens below.
    View root = inflater.inflate(R.layout.item_facilitate_man, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; the
    // one-argument overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacilitateManBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, and a missing view breaks out of this labeled
    // block, so afterwards id holds the first absent id in check order; if tv_audit and tv_mobile
    // were both absent, the message would name tv_audit.
    missingId: {
      id = R.id.group_audited_view;
      Group groupAuditedView = rootView.findViewById(id);
      if (groupAuditedView == null) {
        break missingId;
      }

      id = R.id.group_unaudit_view;
      Group groupUnauditView = rootView.findViewById(id);
      if (groupUnauditView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_gender;
      ImageView ivAvatarGender = rootView.findViewById(id);
      if (ivAvatarGender == null) {
        break missingId;
      }

      id = R.id.tfl_skill_in;
      TagFlowLayout tflSkillIn = rootView.findViewById(id);
      if (tflSkillIn == null) {
        break missingId;
      }

      id = R.id.tv_achievement;
      TextView tvAchievement = rootView.findViewById(id);
      if (tvAchievement == null) {
        break missingId;
      }

      id = R.id.tv_apply_date;
      TextView tvApplyDate = rootView.findViewById(id);
      if (tvApplyDate == null) {
        break missingId;
      }

      id = R.id.tv_audit;
      TextView tvAudit = rootView.findViewById(id);
      if (tvAudit == null) {
        break missingId;
      }

      id = R.id.tv_audit_time;
      TextView tvAuditTime = rootView.findViewById(id);
      if (tvAuditTime == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BoldTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_skill_in;
      TextView tvSkillIn = rootView.findViewById(id);
      if (tvSkillIn == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new ItemFacilitateManBinding((ConstraintLayout) rootView, groupAuditedView,
          groupUnauditView, ivAvatar, ivAvatarGender, tflSkillIn, tvAchievement, tvApplyDate,
          tvAudit, tvAuditTime, tvMobile, tvName, tvSkillIn);
    }
    // Reached only via a break; getResourceName turns the numeric id into its readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
