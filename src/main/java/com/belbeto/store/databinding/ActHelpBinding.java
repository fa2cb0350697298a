/*
 * Binds the act_help layout, whose root must be a ConstraintLayout, to its single ImageView with
 * ID pdfview. inflate builds the view tree and hands the root to bind, which returns the binding
 * or throws NullPointerException naming pdfview if that view is absent.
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

public final class ActHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pdfview;

  private ActHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pdfview) {
    this.rootView = rootView;
    this.pdfview = pdfview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root; attaching, when requested, is done
    // by addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.act_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named pdfview but is typed and cast as an ImageView, so that ID must name an
      // ImageView or a subclass.
      id = R.id.pdfview;
      ImageView pdfview = (ImageView) rootView.findViewById(id);
      if (pdfview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActHelpBinding((ConstraintLayout) rootView, pdfview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
