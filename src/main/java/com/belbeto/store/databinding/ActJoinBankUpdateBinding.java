/*
 * Gives typed access to the views of the act_join_bank_update layout, a larger set than the plain
 * bank binding that adds a constraint Group, a second LinearLayout and three more TakeLayout
 * slots. Either inflate overload inflates the layout and passes its root to bind. bind checks the
 * twenty-three required ids one after another and calls the private constructor only when each is
 * present. Otherwise it throws a NullPointerException naming the first missing id. The instance
 * then holds those references and the root for as long as it lives.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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

/**
 * As a ViewBinding, exposes its root through getRoot, which any binding-aware caller can use
 * without knowing this class.
 */
public final class ActJoinBankUpdateBinding implements ViewBinding {
  /**
   * Stores the exact view passed to bind, cast to ConstraintLayout, and is reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and assigned only by the private constructor, which only bind
   * calls after a null check on each view, so none of them is ever null.
   */
  @NonNull
  public final TextView bottomBg;

  @NonNull
  public final Button btnSubmit;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the visibility
   * of the views it references, so callers toggle those views through this one field.
   */
  @NonNull
  public final Group btnSubmitGroup;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerMsg;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TakeLayout lyBusinessLicense;

  @NonNull
  public final TakeLayout lyIdBack;

  @NonNull
  public final TakeLayout lyIdFront;

  @NonNull
  public final TakeLayout lyKhSq;

  @NonNull
  public final TakeLayout lyOrganizationCertificate;

  @NonNull
  public final TakeLayout lyRegistrationCertificate;

  @NonNull
  public final TakeLayout lyShSq;

  @NonNull
  public final TakeLayout lyYwSq;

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

  @NonNull
  public final BoldTextView tvHint13;

  @NonNull
  public final TextView tvHint14;

  @NonNull
  public final TextView tvHint19;

  /**
   * Parameter order must match the call in bind. Many parameters share a type, eight of them
   * TakeLayout, so a swap would compile silently and attach fields to the wrong views.
   */
  private ActJoinBankUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomBg,
      @NonNull Button btnSubmit, @NonNull Group btnSubmitGroup, @NonNull LinearLayout container,
      @NonNull LinearLayout containerMsg, @NonNull TextView line1,
      @NonNull TakeLayout lyBusinessLicense, @NonNull TakeLayout lyIdBack,
      @NonNull TakeLayout lyIdFront, @NonNull TakeLayout lyKhSq,
      @NonNull TakeLayout lyOrganizationCertificate,
      @NonNull TakeLayout lyRegistrationCertificate, @NonNull TakeLayout lyShSq,
      @NonNull TakeLayout lyYwSq, @NonNull NestedScrollView nestedScrollview,
      @NonNull CheckImage storeCheckAgreement, @NonNull TextView storeHold,
      @NonNull TextView tvAgreement, @NonNull TextView tvAgreementLine, @NonNull TextView tvHint,
      @NonNull BoldTextView tvHint13, @NonNull TextView tvHint14, @NonNull TextView tvHint19) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.btnSubmit = btnSubmit;
    this.btnSubmitGroup = btnSubmitGroup;
    this.container = container;
    this.containerMsg = containerMsg;
    this.line1 = line1;
    this.lyBusinessLicense = lyBusinessLicense;
    this.lyIdBack = lyIdBack;
    this.lyIdFront = lyIdFront;
    this.lyKhSq = lyKhSq;
    this.lyOrganizationCertificate = lyOrganizationCertificate;
    this.lyRegistrationCertificate = lyRegistrationCertificate;
    this.lyShSq = lyShSq;
    this.lyYwSq = lyYwSq;
    this.nestedScrollview = nestedScrollview;
    this.storeCheckAgreement = storeCheckAgreement;
    this.storeHold = storeHold;
    this.tvAgreement = tvAgreement;
    this.tvAgreementLine = tvAgreementLine;
    this.tvHint = tvHint;
    this.tvHint13 = tvHint13;
    this.tvHint14 = tvHint14;
    this.tvHint19 = tvHint19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root itself, not a new view, so edits through it show on screen.
    return rootView;
  }

  @NonNull
  public static ActJoinBankUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no parent layout params, and the caller must
    // add it to a hierarchy, for example as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActJoinBankUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns the layout root; with true it would
    // return parent, and bind would search and cast the wrong view. parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.act_join_bank_update, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root is added, so a missing-view exception leaves the root already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActJoinBankUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so when a break leaves the block it names the view that
    // failed. Only the first missing view in this order is ever reported.
    missingId: {
      id = R.id.bottom_bg;
      // findViewById checks rootView and every descendant. A view of the wrong class under this id
      // throws ClassCastException from the cast instead of taking the missing-id path.
      TextView bottomBg = (TextView) rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_submit_group;
      // Group is a View subclass, so findViewById finds it like any other view.
      Group btnSubmitGroup = (Group) rootView.findViewById(id);
      if (btnSubmitGroup == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_msg;
      LinearLayout containerMsg = (LinearLayout) rootView.findViewById(id);
      if (containerMsg == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = (TextView) rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ly_business_license;
      TakeLayout lyBusinessLicense = (TakeLayout) rootView.findViewById(id);
      if (lyBusinessLicense == null) {
        break missingId;
      }

      id = R.id.ly_id_back;
      TakeLayout lyIdBack = (TakeLayout) rootView.findViewById(id);
      if (lyIdBack == null) {
        break missingId;
      }

      id = R.id.ly_id_front;
      TakeLayout lyIdFront = (TakeLayout) rootView.findViewById(id);
      if (lyIdFront == null) {
        break missingId;
      }

      id = R.id.ly_kh_sq;
      TakeLayout lyKhSq = (TakeLayout) rootView.findViewById(id);
      if (lyKhSq == null) {
        break missingId;
      }

      id = R.id.ly_organization_certificate;
      TakeLayout lyOrganizationCertificate = (TakeLayout) rootView.findViewById(id);
      if (lyOrganizationCertificate == null) {
        break missingId;
      }

      id = R.id.ly_registration_certificate;
      TakeLayout lyRegistrationCertificate = (TakeLayout) rootView.findViewById(id);
      if (lyRegistrationCertificate == null) {
        break missingId;
      }

      id = R.id.ly_sh_sq;
      TakeLayout lyShSq = (TakeLayout) rootView.findViewById(id);
      if (lyShSq == null) {
        break missingId;
      }

      id = R.id.ly_yw_sq;
      TakeLayout lyYwSq = (TakeLayout) rootView.findViewById(id);
      if (lyYwSq == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.store_check_agreement;
      CheckImage storeCheckAgreement = (CheckImage) rootView.findViewById(id);
      if (storeCheckAgreement == null) {
        break missingId;
      }

      id = R.id.store_hold;
      TextView storeHold = (TextView) rootView.findViewById(id);
      if (storeHold == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement_line;
      TextView tvAgreementLine = (TextView) rootView.findViewById(id);
      if (tvAgreementLine == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint13;
      BoldTextView tvHint13 = (BoldTextView) rootView.findViewById(id);
      if (tvHint13 == null) {
        break missingId;
      }

      id = R.id.tv_hint14;
      TextView tvHint14 = (TextView) rootView.findViewById(id);
      if (tvHint14 == null) {
        break missingId;
      }

      id = R.id.tv_hint19;
      TextView tvHint19 = (TextView) rootView.findViewById(id);
      if (tvHint19 == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; rootView must itself be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActJoinBankUpdateBinding((ConstraintLayout) rootView, bottomBg, btnSubmit,
          btnSubmitGroup, container, containerMsg, line1, lyBusinessLicense, lyIdBack, lyIdFront,
          lyKhSq, lyOrganizationCertificate, lyRegistrationCertificate, lyShSq, lyYwSq,
          nestedScrollview, storeCheckAgreement, storeHold, tvAgreement, tvAgreementLine, tvHint,
          tvHint13, tvHint14, tvHint19);
    }
    // Converts the numeric id to its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // This path always throws, so bind never returns a partly filled binding or null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
