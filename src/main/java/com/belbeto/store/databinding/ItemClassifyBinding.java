/*
 * Binds the item_classify layout to a LinearLayout and two TextViews found under a
 * ConstraintLayout root. inflate produces the view tree and bind resolves the children. If any one
 * of them is absent, bind throws with that view's resource name.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ItemClassifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  private ItemClassifyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView hint, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.hint = hint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and nothing attached, so the caller must place
    // getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order container, hint, title. The labeled block lets any miss jump
    // straight to the shared error path below, with id still set to the failed lookup.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemClassifyBinding((ConstraintLayout) rootView, container, hint, title);
    }
    // getResourceName turns the integer ID into its package:type/entry name so the exception text
    // is readable. For example, the message ends in id/hint when only container was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
