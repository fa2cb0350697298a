/*
 * Wraps an inflated act_certification2 layout in an object that keeps a direct, typed reference to
 * each required child view, so callers avoid repeated findViewById calls. Both inflate overloads
 * build the view tree and then hand the root to bind, and bind can also be called on a root that
 * was inflated elsewhere. bind resolves every id in a fixed order, stops at the first view it
 * cannot find and throws, so a binding object exists only when all of its views were found. The
 * private constructor only stores the references, and getRoot gives back the root ConstraintLayout
 * for use as an activity or fragment content view.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.TakeLayout;

public final class ActCertification2Binding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. bind fills it by casting the given root, so
   * the root element of act_certification2 must be a ConstraintLayout or bind fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBg;

  @NonNull
  public final Button btnSubmit;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together, so
   * showing or hiding this one field affects several views at once.
   */
  @NonNull
  public final Group group;

  /**
   * A second Group, separate from group, so the views it references can be shown or hidden on
   * their own.
   */
  @NonNull
  public final Group groupRemark;

  @NonNull
  public final ImageView imgHint;

  @NonNull
  public final TextView line1;

  /**
   * The first of six TakeLayout fields, along with lyMdZp02, lyVideo, lyWlBj01, lyWlBj02 and
   * lyZxXx. bind requires every one of them, so removing one from the layout makes bind throw
   * instead of leaving the field null.
   */
  @NonNull
  public final TakeLayout lyMdZp01;

  @NonNull
  public final TakeLayout lyMdZp02;

  @NonNull
  public final TakeLayout lyVideo;

  @NonNull
  public final TakeLayout lyWlBj01;

  @NonNull
  public final TakeLayout lyWlBj02;

  @NonNull
  public final TakeLayout lyZxXx;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final CheckImage storeCheckAgreement;

  @NonNull
  public final TextView storeHold;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementLine;

  @NonNull
  public final TextView tvHint;

  /**
   * Three of the hint fields (tvHint13, tvHint15 and tvHint3) are typed BoldTextView rather than
   * TextView. The layout must declare that class for those ids, or the assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final BoldTextView tvHint13;

  @NonNull
  public final TextView tvHint14;

  @NonNull
  public final BoldTextView tvHint15;

  @NonNull
  public final TextView tvHint16;

  @NonNull
  public final TextView tvHint19;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvHint20;

  @NonNull
  public final TextView tvHint21;

  @NonNull
  public final BoldTextView tvHint3;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkResult;

  /**
   * Does not check its arguments. The NonNull contract holds only because bind is the sole caller
   * and constructs the object after every lookup has returned a non-null view.
   */
  private ActCertification2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomBg,
      @NonNull Button btnSubmit, @NonNull Group group, @NonNull Group groupRemark,
      @NonNull ImageView imgHint, @NonNull TextView line1, @NonNull TakeLayout lyMdZp01,
      @NonNull TakeLayout lyMdZp02, @NonNull TakeLayout lyVideo, @NonNull TakeLayout lyWlBj01,
      @NonNull TakeLayout lyWlBj02, @NonNull TakeLayout lyZxXx,
      @NonNull NestedScrollView nestedScrollview, @NonNull CheckImage storeCheckAgreement,
      @NonNull TextView storeHold, @NonNull TextView tvAgreement, @NonNull TextView tvAgreementLine,
      @NonNull TextView tvHint, @NonNull BoldTextView tvHint13, @NonNull TextView tvHint14,
      @NonNull BoldTextView tvHint15, @NonNull TextView tvHint16, @NonNull TextView tvHint19,
      @NonNull TextView tvHint2, @NonNull TextView tvHint20, @NonNull TextView tvHint21,
      @NonNull BoldTextView tvHint3, @NonNull TextView tvRemark, @NonNull TextView tvRemarkResult) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.btnSubmit = btnSubmit;
    this.group = group;
    this.groupRemark = groupRemark;
    this.imgHint = imgHint;
    this.line1 = line1;
    this.lyMdZp01 = lyMdZp01;
    this.lyMdZp02 = lyMdZp02;
    this.lyVideo = lyVideo;
    this.lyWlBj01 = lyWlBj01;
    this.lyWlBj02 = lyWlBj02;
    this.lyZxXx = lyZxXx;
    this.nestedScrollview = nestedScrollview;
    this.storeCheckAgreement = storeCheckAgreement;
    this.storeHold = storeHold;
    this.tvAgreement = tvAgreement;
    this.tvAgreementLine = tvAgreementLine;
    this.tvHint = tvHint;
    this.tvHint13 = tvHint13;
    this.tvHint14 = tvHint14;
    this.tvHint15 = tvHint15;
    this.tvHint16 = tvHint16;
    this.tvHint19 = tvHint19;
    this.tvHint2 = tvHint2;
    this.tvHint20 = tvHint20;
    this.tvHint21 = tvHint21;
    this.tvHint3 = tvHint3;
    this.tvRemark = tvRemark;
    this.tvRemarkResult = tvRemarkResult;
  }

  /**
   * Returns the same root instance on every call. This object does not inflate again or copy the
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the layout_width and layout_height attributes on the
   * root element into LayoutParams. That is acceptable when the result is passed to
   * setContentView, which supplies its own parameters.
   */
  @NonNull
  public static ActCertification2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCertification2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed, even though attachToRoot is always false, so that the root gets
    // LayoutParams generated by that parent. Attaching is then done by hand, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.act_certification2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root may already have been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActCertification2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from any check skips the constructor call and lands on the error path below. At that
    // point id still holds the id that was just tried. For example, if only tv_hint13 is absent,
    // every earlier lookup succeeds and the message names tv_hint13.
    missingId: {
      id = R.id.bottom_bg;
      // findViewById searches this view and all of its descendants. When two views share an id,
      // only the first one reached is bound.
      TextView bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_remark;
      Group groupRemark = rootView.findViewById(id);
      if (groupRemark == null) {
        break missingId;
      }

      id = R.id.img_hint;
      ImageView imgHint = rootView.findViewById(id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ly_md_zp_01;
      TakeLayout lyMdZp01 = rootView.findViewById(id);
      if (lyMdZp01 == null) {
        break missingId;
      }

      id = R.id.ly_md_zp_02;
      TakeLayout lyMdZp02 = rootView.findViewById(id);
      if (lyMdZp02 == null) {
        break missingId;
      }

      id = R.id.ly_video;
      TakeLayout lyVideo = rootView.findViewById(id);
      if (lyVideo == null) {
        break missingId;
      }

      id = R.id.ly_wl_bj_01;
      TakeLayout lyWlBj01 = rootView.findViewById(id);
      if (lyWlBj01 == null) {
        break missingId;
      }

      id = R.id.ly_wl_bj_02;
      TakeLayout lyWlBj02 = rootView.findViewById(id);
      if (lyWlBj02 == null) {
        break missingId;
      }

      id = R.id.ly_zx_xx;
      TakeLayout lyZxXx = rootView.findViewById(id);
      if (lyZxXx == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.store_check_agreement;
      CheckImage storeCheckAgreement = rootView.findViewById(id);
      if (storeCheckAgreement == null) {
        break missingId;
      }

      id = R.id.store_hold;
      TextView storeHold = rootView.findViewById(id);
      if (storeHold == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement_line;
      TextView tvAgreementLine = rootView.findViewById(id);
      if (tvAgreementLine == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint13;
      BoldTextView tvHint13 = rootView.findViewById(id);
      if (tvHint13 == null) {
        break missingId;
      }

      id = R.id.tv_hint14;
      TextView tvHint14 = rootView.findViewById(id);
      if (tvHint14 == null) {
        break missingId;
      }

      id = R.id.tv_hint15;
      BoldTextView tvHint15 = rootView.findViewById(id);
      if (tvHint15 == null) {
        break missingId;
      }

      id = R.id.tv_hint16;
      TextView tvHint16 = rootView.findViewById(id);
      if (tvHint16 == null) {
        break missingId;
      }

      id = R.id.tv_hint19;
      TextView tvHint19 = rootView.findViewById(id);
      if (tvHint19 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_hint20;
      TextView tvHint20 = rootView.findViewById(id);
      if (tvHint20 == null) {
        break missingId;
      }

      id = R.id.tv_hint21;
      TextView tvHint21 = rootView.findViewById(id);
      if (tvHint21 == null) {
        break missingId;
      }

      id = R.id.tv_hint3;
      BoldTextView tvHint3 = rootView.findViewById(id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_result;
      TextView tvRemarkResult = rootView.findViewById(id);
      if (tvRemarkResult == null) {
        break missingId;
      }

      // This is reached only after all lookups have passed. The cast assumes that the root element
      // of the layout is a ConstraintLayout.
      return new ActCertification2Binding((ConstraintLayout) rootView, bottomBg, btnSubmit, group,
          groupRemark, imgHint, line1, lyMdZp01, lyMdZp02, lyVideo, lyWlBj01, lyWlBj02, lyZxXx,
          nestedScrollview, storeCheckAgreement, storeHold, tvAgreement, tvAgreementLine, tvHint,
          tvHint13, tvHint14, tvHint15, tvHint16, tvHint19, tvHint2, tvHint20, tvHint21, tvHint3,
          tvRemark, tvRemarkResult);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message can be read without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
