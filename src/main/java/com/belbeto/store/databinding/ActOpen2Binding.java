/*
 * Binds the act_open2 layout, a ConstraintLayout root holding a PublicEmptyView and an ImageView,
 * to typed fields. Both inflate methods lead into bind, which fetches each view by id and throws a
 * NullPointerException naming the first id it cannot find.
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
import com.belbeto.store.view.PublicEmptyView;

public final class ActOpen2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PublicEmptyView emptyView;

  @NonNull
  public final ImageView img;

  /**
   * Only bind calls this, and only after both views have been found.
   */
  private ActOpen2Binding(@NonNull ConstraintLayout rootView, @NonNull PublicEmptyView emptyView,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOpen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOpen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; attaching, if asked for, happens only through the
    // addView below.
    View root = inflater.inflate(R.layout.act_open2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOpen2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // empty_view is checked before img, so if both are absent the exception names empty_view.
      id = R.id.empty_view;
      PublicEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // Reached only when both lookups returned views.
      return new ActOpen2Binding((ConstraintLayout) rootView, emptyView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
