/*
 * Exposes the five child views of the item_withdraw_record layout under a ConstraintLayout root.
 * Each inflate overload finishes in bind. bind resolves tv_amount, tv_date, tv_status,
 * tv_status_reject and tv_title in that order and throws, naming the first id that is absent. Two
 * of the five are the app's BoldTextView, so the layout must declare those ids with that class.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class ItemWithdrawRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  /**
   * tvStatus and tvStatusReject are two separate views under separate ids, and bind requires both.
   */
  @NonNull
  public final TextView tvStatusReject;

  @NonNull
  public final BoldTextView tvTitle;

  private ItemWithdrawRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldTextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusReject, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvStatusReject = tvStatusReject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item_withdraw_record root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_withdraw_record, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tv_amount;
      BoldTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_reject;
      TextView tvStatusReject = rootView.findViewById(id);
      if (tvStatusReject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The view at tv_title must be a BoldTextView; any other TextView class throws
      // ClassCastException here.
      BoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemWithdrawRecordBinding((ConstraintLayout) rootView, tvAmount, tvDate, tvStatus,
          tvStatusReject, tvTitle);
    }
    // If tv_date and tv_title are both missing, the message names tv_date, because it is checked
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
