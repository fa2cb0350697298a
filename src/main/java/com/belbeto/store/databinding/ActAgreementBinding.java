/*
 * Binds the agreement layout, whose only required view is one image. inflate creates the layout
 * unattached, optionally adds it to the parent, and calls bind. bind throws NullPointerException
 * with the resource name if the image is missing.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

/**
 * An implementation of {@link ViewBinding} for {@code act_agreement.xml}.
 */
public final class ActAgreementBinding implements ViewBinding {
  /**
   * bind casts the root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  private ActAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent happens separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.act_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAgreementBinding bind(@NonNull View rootView) {
    int id;
    // The single break target leads to the error that names the missing ID.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      return new ActAgreementBinding((ConstraintLayout) rootView, img);
    }
    // Here the name can only be that of R.id.img, the one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
