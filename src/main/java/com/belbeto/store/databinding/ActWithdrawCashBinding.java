/*
 * Gives typed access to the act_withdraw_cash layout under a ConstraintLayout root: an EditText,
 * two constraint Groups, seven TextViews, three BoldTextViews and four plain Views. inflate
 * creates the tree, and bind fetches all seventeen children by ID one after another, stopping at
 * the first absent one. The resulting holder is immutable, and every field refers into the same
 * tree that getRoot returns.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class ActWithdrawCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtWithdrawAmount;

  /**
   * A ConstraintLayout Group; setting its visibility applies to the views it references.
   */
  @NonNull
  public final Group groupWithdraw;

  @NonNull
  public final Group groupWithdrawIng;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvExceedAmount;

  @NonNull
  public final BoldTextView tvRmb;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvValidAmount;

  @NonNull
  public final BoldTextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawAll;

  @NonNull
  public final TextView tvWithdrawIng;

  @NonNull
  public final BoldTextView tvWithdrawRecord;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewTopBg;

  /**
   * Seventeen views plus the root are passed by position. Many share the TextView type, so
   * swapping two arguments would still compile yet bind the wrong views.
   */
  private ActWithdrawCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtWithdrawAmount, @NonNull Group groupWithdraw,
      @NonNull Group groupWithdrawIng, @NonNull TextView tvAmountTitle,
      @NonNull TextView tvBankName, @NonNull TextView tvExceedAmount, @NonNull BoldTextView tvRmb,
      @NonNull TextView tvTip, @NonNull TextView tvValidAmount, @NonNull BoldTextView tvWithdraw,
      @NonNull TextView tvWithdrawAll, @NonNull TextView tvWithdrawIng,
      @NonNull BoldTextView tvWithdrawRecord, @NonNull View viewBg, @NonNull View viewDivider1,
      @NonNull View viewDivider2, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.edtWithdrawAmount = edtWithdrawAmount;
    this.groupWithdraw = groupWithdraw;
    this.groupWithdrawIng = groupWithdrawIng;
    this.tvAmountTitle = tvAmountTitle;
    this.tvBankName = tvBankName;
    this.tvExceedAmount = tvExceedAmount;
    this.tvRmb = tvRmb;
    this.tvTip = tvTip;
    this.tvValidAmount = tvValidAmount;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawAll = tvWithdrawAll;
    this.tvWithdrawIng = tvWithdrawIng;
    this.tvWithdrawRecord = tvWithdrawRecord;
    this.viewBg = viewBg;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWithdrawCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false, so the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWithdrawCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call. The optional addView below is the only place the root
    // joins the parent, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_withdraw_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWithdrawCashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_withdraw_amount;
      // findViewById infers EditText from the declaration, so a view with this ID of another type
      // throws ClassCastException on assignment instead of breaking out. Only a missing ID reaches
      // the null check.
      EditText edtWithdrawAmount = rootView.findViewById(id);
      if (edtWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.group_withdraw;
      // Group instances are views in the hierarchy, so they are found by ID like any other child.
      Group groupWithdraw = rootView.findViewById(id);
      if (groupWithdraw == null) {
        break missingId;
      }

      id = R.id.group_withdraw_ing;
      Group groupWithdrawIng = rootView.findViewById(id);
      if (groupWithdrawIng == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      TextView tvAmountTitle = rootView.findViewById(id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_exceed_amount;
      TextView tvExceedAmount = rootView.findViewById(id);
      if (tvExceedAmount == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      // Typed as BoldTextView, so the layout must use BoldTextView or a subclass for tv_rmb rather
      // than a plain TextView.
      BoldTextView tvRmb = rootView.findViewById(id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_valid_amount;
      TextView tvValidAmount = rootView.findViewById(id);
      if (tvValidAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      BoldTextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_all;
      TextView tvWithdrawAll = rootView.findViewById(id);
      if (tvWithdrawAll == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_ing;
      TextView tvWithdrawIng = rootView.findViewById(id);
      if (tvWithdrawIng == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_record;
      BoldTextView tvWithdrawRecord = rootView.findViewById(id);
      if (tvWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = rootView.findViewById(id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = rootView.findViewById(id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new ActWithdrawCashBinding((ConstraintLayout) rootView, edtWithdrawAmount,
          groupWithdraw, groupWithdrawIng, tvAmountTitle, tvBankName, tvExceedAmount, tvRmb, tvTip,
          tvValidAmount, tvWithdraw, tvWithdrawAll, tvWithdrawIng, tvWithdrawRecord, viewBg,
          viewDivider1, viewDivider2, viewTopBg);
    }
    // id was set just before the failed check. For example, a tree lacking only tv_tip reports
    // tv_tip's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
