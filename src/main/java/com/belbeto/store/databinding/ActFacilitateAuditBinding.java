/*
 * Holds typed references to the views of the act_facilitate_audit layout, so callers can reach
 * them without repeated lookups. A caller gets an instance from one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or calls bind directly on a root that is
 * already inflated. bind resolves 33 child views by ID in a fixed order and builds the object only
 * when every one is found; otherwise it throws, naming the first ID it could not find. All fields
 * are final and are set once by the private constructor, so the bound views cannot change after
 * binding.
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Meets the ViewBinding contract by returning, from getRoot, the ConstraintLayout that bind
 * received.
 */
public final class ActFacilitateAuditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a final reference to one child view, assigned once in the constructor.
   * Nothing in this class sets text, images or listeners on these views.
   */
  @NonNull
  public final TextView btnApprove;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIdcardBack;

  @NonNull
  public final ImageView ivIdcardFront;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPicDelete;

  /**
   * Declared as TextView, so the view with ID line2 must be a TextView or a subclass, or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TextView line2;

  /**
   * Uses TagFlowLayout from the com.zhy flowlayout library. This class only looks it up and does
   * not fill it with tags.
   */
  @NonNull
  public final TagFlowLayout tflSkillIn;

  /**
   * Uses BoldTextView from the app's view package, and bind casts to it directly. The layout must
   * declare that exact class, or a subclass, for every BoldTextView field.
   */
  @NonNull
  public final BoldTextView tvAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final BoldTextView tvDescTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final BoldTextView tvGenderTitle;

  @NonNull
  public final TextView tvIdcardImgTitle;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final BoldTextView tvMobileTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final BoldTextView tvNicknameTitle;

  @NonNull
  public final BoldTextView tvPicTip;

  @NonNull
  public final BoldTextView tvPicTitle;

  @NonNull
  public final TextView tvRealname;

  @NonNull
  public final BoldTextView tvRealnameTitle;

  @NonNull
  public final TextView tvSkillInEmpty;

  @NonNull
  public final BoldTextView tvSkillInTitle;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * The View-typed fields are looked up without a cast, so any view class carrying these IDs is
   * accepted.
   */
  @NonNull
  public final View viewAvatarDivider;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewIdcardDivider;

  @NonNull
  public final View viewIvBg;

  @NonNull
  public final View viewSkillinDivider;

  @NonNull
  public final View viewTopBg;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, so a mismatch between this order and the call in bind would
   * compile and silently assign the wrong view.
   */
  private ActFacilitateAuditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnApprove,
      @NonNull TextView btnReject, @NonNull ConstraintLayout clTop, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivIdcardBack, @NonNull ImageView ivIdcardFront, @NonNull ImageView ivPic,
      @NonNull ImageView ivPicDelete, @NonNull TextView line2, @NonNull TagFlowLayout tflSkillIn,
      @NonNull BoldTextView tvAvatar, @NonNull TextView tvDesc, @NonNull BoldTextView tvDescTitle,
      @NonNull TextView tvGender, @NonNull BoldTextView tvGenderTitle,
      @NonNull TextView tvIdcardImgTitle, @NonNull TextView tvMobile,
      @NonNull BoldTextView tvMobileTitle, @NonNull TextView tvNickname,
      @NonNull BoldTextView tvNicknameTitle, @NonNull BoldTextView tvPicTip,
      @NonNull BoldTextView tvPicTitle, @NonNull TextView tvRealname,
      @NonNull BoldTextView tvRealnameTitle, @NonNull TextView tvSkillInEmpty,
      @NonNull BoldTextView tvSkillInTitle, @NonNull BoldTextView tvTitle,
      @NonNull View viewAvatarDivider, @NonNull View viewDivider, @NonNull View viewIdcardDivider,
      @NonNull View viewIvBg, @NonNull View viewSkillinDivider, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnReject = btnReject;
    this.clTop = clTop;
    this.ivAvatar = ivAvatar;
    this.ivIdcardBack = ivIdcardBack;
    this.ivIdcardFront = ivIdcardFront;
    this.ivPic = ivPic;
    this.ivPicDelete = ivPicDelete;
    this.line2 = line2;
    this.tflSkillIn = tflSkillIn;
    this.tvAvatar = tvAvatar;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvGender = tvGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvIdcardImgTitle = tvIdcardImgTitle;
    this.tvMobile = tvMobile;
    this.tvMobileTitle = tvMobileTitle;
    this.tvNickname = tvNickname;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvPicTip = tvPicTip;
    this.tvPicTitle = tvPicTitle;
    this.tvRealname = tvRealname;
    this.tvRealnameTitle = tvRealnameTitle;
    this.tvSkillInEmpty = tvSkillInEmpty;
    this.tvSkillInTitle = tvSkillInTitle;
    this.tvTitle = tvTitle;
    this.viewAvatarDivider = viewAvatarDivider;
    this.viewDivider = viewDivider;
    this.viewIdcardDivider = viewIdcardDivider;
    this.viewIvBg = viewIvBg;
    this.viewSkillinDivider = viewSkillinDivider;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Returns the root that was passed to bind; for inflate this is the newly inflated layout,
   * whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the XML root are not resolved against any
   * container, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static ActFacilitateAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFacilitateAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. With a parent, the inflater only uses it
    // to build LayoutParams for the root; if it attached, it would return the parent instead of
    // the layout's root, and bind would look in the wrong place.
    View root = inflater.inflate(R.layout.act_facilitate_audit, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 33 IDs, so it can bind a root that was inflated
   * elsewhere.
   */
  @NonNull
  public static ActFacilitateAuditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the ID of the failed lookup after a
    // break. Each step overwrites it before calling findViewById.
    int id;
    // Every null check breaks out of this block to the throw below. Only when all 33 lookups
    // succeed does the return inside the block run, so the code after the block is reached only
    // when a view is missing.
    missingId: {
      id = R.id.btn_approve;
      // findViewById searches rootView and all its descendants, so a view nested at any depth
      // under the root is found.
      TextView btnApprove = (TextView) rootView.findViewById(id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = (TextView) rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_idcard_back;
      ImageView ivIdcardBack = (ImageView) rootView.findViewById(id);
      if (ivIdcardBack == null) {
        break missingId;
      }

      id = R.id.iv_idcard_front;
      ImageView ivIdcardFront = (ImageView) rootView.findViewById(id);
      if (ivIdcardFront == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_pic_delete;
      ImageView ivPicDelete = (ImageView) rootView.findViewById(id);
      if (ivPicDelete == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = (TextView) rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tfl_skill_in;
      TagFlowLayout tflSkillIn = (TagFlowLayout) rootView.findViewById(id);
      if (tflSkillIn == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      BoldTextView tvAvatar = (BoldTextView) rootView.findViewById(id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      BoldTextView tvDescTitle = (BoldTextView) rootView.findViewById(id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = (TextView) rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      BoldTextView tvGenderTitle = (BoldTextView) rootView.findViewById(id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_idcard_img_title;
      TextView tvIdcardImgTitle = (TextView) rootView.findViewById(id);
      if (tvIdcardImgTitle == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = (TextView) rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_title;
      BoldTextView tvMobileTitle = (BoldTextView) rootView.findViewById(id);
      if (tvMobileTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_title;
      BoldTextView tvNicknameTitle = (BoldTextView) rootView.findViewById(id);
      if (tvNicknameTitle == null) {
        break missingId;
      }

      id = R.id.tv_pic_tip;
      BoldTextView tvPicTip = (BoldTextView) rootView.findViewById(id);
      if (tvPicTip == null) {
        break missingId;
      }

      id = R.id.tv_pic_title;
      BoldTextView tvPicTitle = (BoldTextView) rootView.findViewById(id);
      if (tvPicTitle == null) {
        break missingId;
      }

      id = R.id.tv_realname;
      TextView tvRealname = (TextView) rootView.findViewById(id);
      if (tvRealname == null) {
        break missingId;
      }

      id = R.id.tv_realname_title;
      BoldTextView tvRealnameTitle = (BoldTextView) rootView.findViewById(id);
      if (tvRealnameTitle == null) {
        break missingId;
      }

      id = R.id.tv_skill_in_empty;
      TextView tvSkillInEmpty = (TextView) rootView.findViewById(id);
      if (tvSkillInEmpty == null) {
        break missingId;
      }

      id = R.id.tv_skill_in_title;
      BoldTextView tvSkillInTitle = (BoldTextView) rootView.findViewById(id);
      if (tvSkillInTitle == null) {
        break missingId;
      }

      // Looks up R.id.tv__title, written with two underscores, to fill the tvTitle field.
      id = R.id.tv__title;
      BoldTextView tvTitle = (BoldTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_avatar_divider;
      View viewAvatarDivider = rootView.findViewById(id);
      if (viewAvatarDivider == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_idcard_divider;
      View viewIdcardDivider = rootView.findViewById(id);
      if (viewIdcardDivider == null) {
        break missingId;
      }

      id = R.id.view_iv_bg;
      View viewIvBg = rootView.findViewById(id);
      if (viewIvBg == null) {
        break missingId;
      }

      id = R.id.view_skillin_divider;
      View viewSkillinDivider = rootView.findViewById(id);
      if (viewSkillinDivider == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. The arguments must follow the constructor's parameter
      // order exactly.
      return new ActFacilitateAuditBinding((ConstraintLayout) rootView, btnApprove, btnReject,
          clTop, ivAvatar, ivIdcardBack, ivIdcardFront, ivPic, ivPicDelete, line2, tflSkillIn,
          tvAvatar, tvDesc, tvDescTitle, tvGender, tvGenderTitle, tvIdcardImgTitle, tvMobile,
          tvMobileTitle, tvNickname, tvNicknameTitle, tvPicTip, tvPicTitle, tvRealname,
          tvRealnameTitle, tvSkillInEmpty, tvSkillInTitle, tvTitle, viewAvatarDivider, viewDivider,
          viewIdcardDivider, viewIvBg, viewSkillinDivider, viewTopBg);
    }
    // getResourceName turns the saved numeric ID into its full resource name. For example, if
    // btn_approve is found but btn_reject is not, id still holds R.id.btn_reject, and the message
    // ends with a name of the form package:id/btn_reject.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a view fail at binding time, rather than later when
    // a null field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
