/*
 * Binds the shared empty or error layout, rooted at a CoordinatorLayout and holding an image, a
 * bold text button and a message text. Both inflate overloads pass through bind. bind looks up the
 * three children in order and stops at the first one that is absent. If all three are present it
 * returns the binding; otherwise it throws NullPointerException carrying the missing view's
 * resource name.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class PublicCommonEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivErrorImage;

  @NonNull
  public final BoldTextView tvButton;

  @NonNull
  public final TextView tvMessage;

  private PublicCommonEmptyLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivErrorImage, @NonNull BoldTextView tvButton, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivErrorImage = ivErrorImage;
    this.tvButton = tvButton;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicCommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicCommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only, and the view is added to parent afterwards
    // just when attachToParent is true.
    View root = inflater.inflate(R.layout.public_common_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicCommonEmptyLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found
    int id;
    // Lookups run as ivErrorImage, then tvButton, then tvMessage. A miss breaks out with id still
    // set to that view's ID, and later views are not searched.
    missingId: {
      id = R.id.ivErrorImage;
      ImageView ivErrorImage = (ImageView) rootView.findViewById(id);
      if (ivErrorImage == null) {
        break missingId;
      }

      id = R.id.tvButton;
      // The cast requires the view found under tvButton to be a BoldTextView, otherwise
      // ClassCastException is thrown, not the missing-view error.
      BoldTextView tvButton = (BoldTextView) rootView.findViewById(id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all children are found, so a wrong
      // root type surfaces as ClassCastException at this point.
      return new PublicCommonEmptyLayoutBinding((CoordinatorLayout) rootView, ivErrorImage,
          tvButton, tvMessage);
    }
    // Example: with ivErrorImage and tvButton present and tvMessage absent, id holds
    // R.id.tvMessage and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
