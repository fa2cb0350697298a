/*
 * Binds the item_delivery_man_audited layout to thirteen typed child fields under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, which resolves the
 * children one ID at a time in a fixed order. The private constructor is called only after all
 * thirteen are found. The first absent ID ends the search and becomes a NullPointerException
 * carrying that ID's resource name, so each call reports at most one absent view.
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

public final class ItemDeliveryManAuditedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Group: it draws nothing itself but applies its visibility and
   * elevation to the views it references, so changing it changes that whole set together.
   */
  @NonNull
  public final Group groupAuditedView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAudit;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvDeliveryNum;

  @NonNull
  public final TextView tvDeliveryTip;

  @NonNull
  public final TextView tvJoinDate;

  @NonNull
  public final TextView tvMobile;

  /**
   * Declared as the custom BoldTextView, so the view with ID tv_name must be that type or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BoldTextView tvName;

  @NonNull
  public final TextView tvResting;

  @NonNull
  public final TextView tvTimeoutNum;

  @NonNull
  public final TextView tvTimeoutOrderTip;

  /**
   * Declared as TextView, so the view with ID view_divider must be a TextView or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView viewDivider;

  private ItemDeliveryManAuditedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAuditedView, @NonNull ImageView ivAvatar, @NonNull TextView tvAudit,
      @NonNull TextView tvCall, @NonNull TextView tvDeliveryNum, @NonNull TextView tvDeliveryTip,
      @NonNull TextView tvJoinDate, @NonNull TextView tvMobile, @NonNull BoldTextView tvName,
      @NonNull TextView tvResting, @NonNull TextView tvTimeoutNum,
      @NonNull TextView tvTimeoutOrderTip, @NonNull TextView viewDivider) {
    this.rootView = rootView;
    this.groupAuditedView = groupAuditedView;
    this.ivAvatar = ivAvatar;
    this.tvAudit = tvAudit;
    this.tvCall = tvCall;
    this.tvDeliveryNum = tvDeliveryNum;
    this.tvDeliveryTip = tvDeliveryTip;
    this.tvJoinDate = tvJoinDate;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvResting = tvResting;
    this.tvTimeoutNum = tvTimeoutNum;
    this.tvTimeoutOrderTip = tvTimeoutOrderTip;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryManAuditedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryManAuditedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params keeps the returned view the layout root, which bind
    // must cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_delivery_man_audited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryManAuditedBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups share this labeled block. Each writes id first, so a break from any of them
    // leaves the one failed ID for the code after the block.
    missingId: {
      // This ID is checked first, so a layout lacking both group_audited_view and a later view
      // reports group_audited_view.
      id = R.id.group_audited_view;
      Group groupAuditedView = rootView.findViewById(id);
      if (groupAuditedView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_audit;
      TextView tvAudit = rootView.findViewById(id);
      if (tvAudit == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_delivery_num;
      TextView tvDeliveryNum = rootView.findViewById(id);
      if (tvDeliveryNum == null) {
        break missingId;
      }

      id = R.id.tv_delivery_tip;
      TextView tvDeliveryTip = rootView.findViewById(id);
      if (tvDeliveryTip == null) {
        break missingId;
      }

      id = R.id.tv_join_date;
      TextView tvJoinDate = rootView.findViewById(id);
      if (tvJoinDate == null) {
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

      id = R.id.tv_resting;
      TextView tvResting = rootView.findViewById(id);
      if (tvResting == null) {
        break missingId;
      }

      id = R.id.tv_timeout_num;
      TextView tvTimeoutNum = rootView.findViewById(id);
      if (tvTimeoutNum == null) {
        break missingId;
      }

      id = R.id.tv_timeout_order_tip;
      TextView tvTimeoutOrderTip = rootView.findViewById(id);
      if (tvTimeoutOrderTip == null) {
        break missingId;
      }

      // This is the last check: reaching the constructor below means every one of the thirteen IDs
      // resolved.
      id = R.id.view_divider;
      TextView viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // All arguments here are non-null, matching the @NonNull fields. The only failure left is a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemDeliveryManAuditedBinding((ConstraintLayout) rootView, groupAuditedView,
          ivAvatar, tvAudit, tvCall, tvDeliveryNum, tvDeliveryTip, tvJoinDate, tvMobile, tvName,
          tvResting, tvTimeoutNum, tvTimeoutOrderTip, viewDivider);
    }
    // The message carries the resource name, for example "com.belbeto.store:id/tv_call", rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if every view through tv_resting resolves but tv_timeout_num does not, the
    // message is the fixed prefix followed by the name ending in id/tv_timeout_num.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
