/*
 * Binds the audit-status layout: a button, a bold title view, two more text views and a reason
 * text. inflate creates the view tree without attaching it, adds it to the parent when asked, and
 * passes it to bind. bind checks the views one by one and throws NullPointerException naming the
 * first missing ID, so each returned binding has all five views.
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

/**
 * An implementation of {@link ViewBinding} for {@code act_audit_status.xml}.
 */
public final class ActAuditStatusBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  /**
   * Uses the custom bold text view type, so the view at this ID must be that type for the lookup
   * to succeed.
   */
  @NonNull
  public final BoldTextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvReason;

  /**
   * Only bind calls this, after all five views are found.
   */
  private ActAuditStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull BoldTextView tv, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.btn = btn;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAuditStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAuditStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is set, the parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.act_audit_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAuditStatusBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error names the view that failed.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.tv;
      BoldTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // Argument order follows the constructor: btn, tv, tv2, tv3, then tvReason.
      return new ActAuditStatusBinding((ConstraintLayout) rootView, btn, tv, tv2, tv3, tvReason);
    }
    // Reached only through a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
