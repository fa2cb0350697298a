/*
 * Binds the views of the about-us layout. inflate builds the layout without attaching it, adds it
 * to the parent if asked, then hands it to bind. bind looks up each required view by ID and builds
 * the binding with the root. If any lookup returns null, bind stops at that view and throws
 * NullPointerException naming the missing resource, so a binding never holds a null field.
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

/**
 * An implementation of {@link ViewBinding} for {@code act_about_us.xml}.
 */
public final class ActAboutUsBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCurrVersion;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, after all nine views were found.
   */
  private ActAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView line,
      @NonNull TextView line1, @NonNull TextView line2, @NonNull TextView line3,
      @NonNull TextView tvAgreement, @NonNull TextView tvCurrVersion,
      @NonNull TextView tvNewVersion, @NonNull TextView tvPrivacy, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.tvAgreement = tvAgreement;
    this.tvCurrVersion = tvCurrVersion;
    this.tvNewVersion = tvNewVersion;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for, so the XML root's
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater make layout params for that parent
    // without adding the view; the addView below attaches it separately, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutUsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names exactly the view that was missing.
    int id;
    // A labeled block: any break skips the return and falls through to the error path below.
    missingId: {
      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_curr_version;
      TextView tvCurrVersion = rootView.findViewById(id);
      if (tvCurrVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = rootView.findViewById(id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // All nine views were found; the argument order must match the constructor's parameter
      // order.
      return new ActAboutUsBinding((ConstraintLayout) rootView, line, line1, line2, line3,
          tvAgreement, tvCurrVersion, tvNewVersion, tvPrivacy, tvVersion);
    }
    // Turns the numeric ID into its full resource name, for example
    // "com.belbeto.store:id/tv_version" if the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
