/*
 * Gives typed access to the views of the act_join_bank layout, so callers never look them up by id
 * themselves. Either inflate overload builds the layout and passes its root to bind. bind looks up
 * the twenty-one required child ids in a fixed order and calls the private constructor only when
 * every one is found. A missing id ends in a NullPointerException that names it. An instance keeps
 * the root and its children for its lifetime, and getRoot hands back that same root.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.TakeLayout;
import com.vallevan.baselib.tools.DrawableTextView;

/**
 * Implements ViewBinding so that code holding any binding can reach its root through getRoot
 * without knowing the concrete class.
 */
public final class ActJoinBankBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to ConstraintLayout there; it is private and
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the private constructor, and only bind calls that
   * constructor, so each field holds a view that bind has already checked is non-null.
   */
  @NonNull
  public final DrawableTextView addAbcBank;

  @NonNull
  public final DrawableTextView addIcbcBank;

  @NonNull
  public final DrawableTextView addOtherBank;

  /**
   * Typed as plain View, so bind stores whatever view class carries this id without any cast.
   */
  @NonNull
  public final View bankHold;

  @NonNull
  public final TextView bottomBg;

  @NonNull
  public final Button btnSubimit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TakeLayout lyIdBack;

  @NonNull
  public final TakeLayout lyIdFront;

  @NonNull
  public final TakeLayout lyKhSq;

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
  public final TextView tvHint;

  @NonNull
  public final BoldTextView tvHint13;

  @NonNull
  public final TextView tvHint14;

  @NonNull
  public final TextView tvHint19;

  /**
   * Arguments must arrive in this exact order. Swapping two of the same type, such as the three
   * DrawableTextView ones, would still compile but attach each field to the wrong view.
   */
  private ActJoinBankBinding(@NonNull ConstraintLayout rootView, @NonNull DrawableTextView addAbcBank,
      @NonNull DrawableTextView addIcbcBank, @NonNull DrawableTextView addOtherBank,
      @NonNull View bankHold, @NonNull TextView bottomBg, @NonNull Button btnSubimit,
      @NonNull LinearLayout container, @NonNull TextView line1, @NonNull TakeLayout lyIdBack,
      @NonNull TakeLayout lyIdFront, @NonNull TakeLayout lyKhSq, @NonNull TakeLayout lyShSq,
      @NonNull TakeLayout lyYwSq, @NonNull NestedScrollView nestedScrollview,
      @NonNull CheckImage storeCheckAgreement, @NonNull TextView storeHold,
      @NonNull TextView tvAgreement, @NonNull TextView tvHint, @NonNull BoldTextView tvHint13,
      @NonNull TextView tvHint14, @NonNull TextView tvHint19) {
    this.rootView = rootView;
    this.addAbcBank = addAbcBank;
    this.addIcbcBank = addIcbcBank;
    this.addOtherBank = addOtherBank;
    this.bankHold = bankHold;
    this.bottomBg = bottomBg;
    this.btnSubimit = btnSubimit;
    this.container = container;
    this.line1 = line1;
    this.lyIdBack = lyIdBack;
    this.lyIdFront = lyIdFront;
    this.lyKhSq = lyKhSq;
    this.lyShSq = lyShSq;
    this.lyYwSq = lyYwSq;
    this.nestedScrollview = nestedScrollview;
    this.storeCheckAgreement = storeCheckAgreement;
    this.storeHold = storeHold;
    this.tvAgreement = tvAgreement;
    this.tvHint = tvHint;
    this.tvHint13 = tvHint13;
    this.tvHint14 = tvHint14;
    this.tvHint19 = tvHint19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root itself, so changes made through it appear in the displayed layout.
    return rootView;
  }

  @NonNull
  public static ActJoinBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflater gives the root no layout params from a
    // parent, and the caller must place the returned root into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActJoinBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params, while attach is
    // always false here. With true the inflater would return parent rather than the layout root,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.act_join_bank, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActJoinBankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. If
    // two views are missing, only the earlier one in this order is reported.
    missingId: {
      id = R.id.add_abc_bank;
      // findViewById searches rootView and all its descendants. If the view found has another
      // class, the cast throws ClassCastException, which is separate from the missing-view path.
      DrawableTextView addAbcBank = (DrawableTextView) rootView.findViewById(id);
      if (addAbcBank == null) {
        break missingId;
      }

      id = R.id.add_icbc_bank;
      DrawableTextView addIcbcBank = (DrawableTextView) rootView.findViewById(id);
      if (addIcbcBank == null) {
        break missingId;
      }

      id = R.id.add_other_bank;
      DrawableTextView addOtherBank = (DrawableTextView) rootView.findViewById(id);
      if (addOtherBank == null) {
        break missingId;
      }

      id = R.id.bank_hold;
      View bankHold = rootView.findViewById(id);
      if (bankHold == null) {
        break missingId;
      }

      id = R.id.bottom_bg;
      TextView bottomBg = (TextView) rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_subimit;
      Button btnSubimit = (Button) rootView.findViewById(id);
      if (btnSubimit == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = (TextView) rootView.findViewById(id);
      if (line1 == null) {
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

      // Reached only when all lookups succeeded; a root that is not a ConstraintLayout fails at
      // this cast with ClassCastException.
      return new ActJoinBankBinding((ConstraintLayout) rootView, addAbcBank, addIcbcBank,
          addOtherBank, bankHold, bottomBg, btnSubimit, container, line1, lyIdBack, lyIdFront,
          lyKhSq, lyShSq, lyYwSq, nestedScrollview, storeCheckAgreement, storeHold, tvAgreement,
          tvHint, tvHint13, tvHint14, tvHint19);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: every missing view ends here as an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
