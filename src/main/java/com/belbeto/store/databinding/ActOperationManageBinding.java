/*
 * Binds the act_operation_manage layout to nine typed fields under a ConstraintLayout root: an
 * empty-state view, two ConstraintLayout Group helpers, two images, a bold label and three text
 * views. The views come from inflate or are handed to bind directly. bind walks the ids in
 * declaration order, stopping and throwing at the first one it does not find. The fields are
 * public and final, so callers read them directly for as long as they hold the binding.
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
import com.belbeto.store.view.PublicEmptyView;

public final class ActOperationManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PublicEmptyView emptyView;

  /**
   * Group is a ConstraintLayout helper that extends View, so it is found by id like any other
   * child and must be present for bind to succeed.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupRedirect;

  @NonNull
  public final ImageView ivEmptyLogo;

  @NonNull
  public final ImageView ivRedirect;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final BoldTextView tvRedirectTitle;

  @NonNull
  public final TextView tvToSet;

  @NonNull
  public final TextView tvValidDate;

  /**
   * Private; bind is its only caller and passes each view only after that view's null check.
   */
  private ActOperationManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PublicEmptyView emptyView, @NonNull Group groupEmpty, @NonNull Group groupRedirect,
      @NonNull ImageView ivEmptyLogo, @NonNull ImageView ivRedirect, @NonNull TextView tvEmptyText,
      @NonNull BoldTextView tvRedirectTitle, @NonNull TextView tvToSet,
      @NonNull TextView tvValidDate) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.groupEmpty = groupEmpty;
    this.groupRedirect = groupRedirect;
    this.ivEmptyLogo = ivEmptyLogo;
    this.ivRedirect = ivRedirect;
    this.tvEmptyText = tvEmptyText;
    this.tvRedirectTitle = tvRedirectTitle;
    this.tvToSet = tvToSet;
    this.tvValidDate = tvValidDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOperationManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOperationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params and the attaching happens separately, so the binding's
    // root is always the inflated view and never parent.
    View root = inflater.inflate(R.layout.act_operation_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOperationManageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.empty_view;
      PublicEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The groups are looked up after empty_view; if both group ids are missing, the error names
      // group_empty because the walk stops there.
      id = R.id.group_empty;
      Group groupEmpty = rootView.findViewById(id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.group_redirect;
      Group groupRedirect = rootView.findViewById(id);
      if (groupRedirect == null) {
        break missingId;
      }

      id = R.id.iv_empty_logo;
      ImageView ivEmptyLogo = rootView.findViewById(id);
      if (ivEmptyLogo == null) {
        break missingId;
      }

      id = R.id.iv_redirect;
      ImageView ivRedirect = rootView.findViewById(id);
      if (ivRedirect == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = rootView.findViewById(id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_redirect_title;
      BoldTextView tvRedirectTitle = rootView.findViewById(id);
      if (tvRedirectTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_set;
      TextView tvToSet = rootView.findViewById(id);
      if (tvToSet == null) {
        break missingId;
      }

      id = R.id.tv_valid_date;
      TextView tvValidDate = rootView.findViewById(id);
      if (tvValidDate == null) {
        break missingId;
      }

      // The root's type is not checked before this point, so a root of another class throws
      // ClassCastException here even though all nine lookups succeeded.
      return new ActOperationManageBinding((ConstraintLayout) rootView, emptyView, groupEmpty,
          groupRedirect, ivEmptyLogo, ivRedirect, tvEmptyText, tvRedirectTitle, tvToSet,
          tvValidDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
