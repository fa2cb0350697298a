/*
 * Binds an inflated act_certification layout to a holder object that exposes each required child
 * view as a typed final field. The inflate overloads create the view tree and pass its root to
 * bind, or a caller can run bind on a root it inflated itself. bind looks up each id in order and
 * throws on the first one missing, so a successfully returned object never holds a null view.
 * getRoot gives the root ConstraintLayout back for setContentView or for adding to a container.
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

public final class ActCertificationBinding implements ViewBinding {
  /**
   * Hidden behind getRoot. It is filled from the cast in bind, which requires the layout to have a
   * ConstraintLayout as its root element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBg;

  @NonNull
  public final Button btnSubmit;

  /**
   * A ConstraintLayout Group whose visibility setting applies to every view it references.
   * groupRemark works the same way for its own set of views.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Group groupRemark;

  @NonNull
  public final ImageView imgHint;

  @NonNull
  public final TextView line1;

  /**
   * The first of five TakeLayout fields, along with lyMdHb, lyQt01, lyQt02 and lySkBj. All five
   * are mandatory in bind.
   */
  @NonNull
  public final TakeLayout lyDzPs;

  @NonNull
  public final TakeLayout lyMdHb;

  @NonNull
  public final TakeLayout lyQt01;

  @NonNull
  public final TakeLayout lyQt02;

  @NonNull
  public final TakeLayout lySkBj;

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
   * tvHint13 and tvHint3 are bound as BoldTextView, so the layout has to declare that class for
   * those two ids. The other hint fields need only be TextView.
   */
  @NonNull
  public final BoldTextView tvHint13;

  @NonNull
  public final TextView tvHint14;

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
   * Stores its arguments without validation. bind guarantees that none of them is null before it
   * calls this constructor.
   */
  private ActCertificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomBg,
      @NonNull Button btnSubmit, @NonNull Group group, @NonNull Group groupRemark,
      @NonNull ImageView imgHint, @NonNull TextView line1, @NonNull TakeLayout lyDzPs,
      @NonNull TakeLayout lyMdHb, @NonNull TakeLayout lyQt01, @NonNull TakeLayout lyQt02,
      @NonNull TakeLayout lySkBj, @NonNull NestedScrollView nestedScrollview,
      @NonNull CheckImage storeCheckAgreement, @NonNull TextView storeHold,
      @NonNull TextView tvAgreement, @NonNull TextView tvAgreementLine, @NonNull TextView tvHint,
      @NonNull BoldTextView tvHint13, @NonNull TextView tvHint14, @NonNull TextView tvHint19,
      @NonNull TextView tvHint2, @NonNull TextView tvHint20, @NonNull TextView tvHint21,
      @NonNull BoldTextView tvHint3, @NonNull TextView tvRemark, @NonNull TextView tvRemarkResult) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.btnSubmit = btnSubmit;
    this.group = group;
    this.groupRemark = groupRemark;
    this.imgHint = imgHint;
    this.line1 = line1;
    this.lyDzPs = lyDzPs;
    this.lyMdHb = lyMdHb;
    this.lyQt01 = lyQt01;
    this.lyQt02 = lyQt02;
    this.lySkBj = lySkBj;
    this.nestedScrollview = nestedScrollview;
    this.storeCheckAgreement = storeCheckAgreement;
    this.storeHold = storeHold;
    this.tvAgreement = tvAgreement;
    this.tvAgreementLine = tvAgreementLine;
    this.tvHint = tvHint;
    this.tvHint13 = tvHint13;
    this.tvHint14 = tvHint14;
    this.tvHint19 = tvHint19;
    this.tvHint2 = tvHint2;
    this.tvHint20 = tvHint20;
    this.tvHint21 = tvHint21;
    this.tvHint3 = tvHint3;
    this.tvRemark = tvRemark;
    this.tvRemarkResult = tvRemarkResult;
  }

  /**
   * Always returns the root captured in bind. No new inflation happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so LayoutParams declared on the layout root are not applied. The caller or the
   * container must supply them.
   */
  @NonNull
  public static ActCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done separately below. Passing the
    // parent still lets it generate LayoutParams from the root attributes. A true attachToParent
    // needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.act_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root may already be inside the parent when bind throws for a missing view.
    return bind(root);
  }

  @NonNull
  public static ActCertificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block to the throw below, skipping the constructor. For
    // example, if ly_qt_01 is missing, the lookups up to ly_md_hb succeed, and id still equals
    // R.id.ly_qt_01 when the error is built.
    missingId: {
      id = R.id.bottom_bg;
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

      id = R.id.ly_dz_ps;
      TakeLayout lyDzPs = rootView.findViewById(id);
      if (lyDzPs == null) {
        break missingId;
      }

      id = R.id.ly_md_hb;
      TakeLayout lyMdHb = rootView.findViewById(id);
      if (lyMdHb == null) {
        break missingId;
      }

      id = R.id.ly_qt_01;
      TakeLayout lyQt01 = rootView.findViewById(id);
      if (lyQt01 == null) {
        break missingId;
      }

      id = R.id.ly_qt_02;
      TakeLayout lyQt02 = rootView.findViewById(id);
      if (lyQt02 == null) {
        break missingId;
      }

      id = R.id.ly_sk_bj;
      TakeLayout lySkBj = rootView.findViewById(id);
      if (lySkBj == null) {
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

      // Runs only when all lookups have succeeded. It requires the root to be a ConstraintLayout
      // for the cast.
      return new ActCertificationBinding((ConstraintLayout) rootView, bottomBg, btnSubmit, group,
          groupRemark, imgHint, line1, lyDzPs, lyMdHb, lyQt01, lyQt02, lySkBj, nestedScrollview,
          storeCheckAgreement, storeHold, tvAgreement, tvAgreementLine, tvHint, tvHint13, tvHint14,
          tvHint19, tvHint2, tvHint20, tvHint21, tvHint3, tvRemark, tvRemarkResult);
    }
    // Converts the failing numeric id into its resource name so the thrown message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
