/*
 * Binds the item_door layout, a LinearLayout root holding one BoldTextView with ID title, through
 * inflate and bind.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class ItemDoorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTextView title;

  private ItemDoorBinding(@NonNull LinearLayout rootView, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated root rather than the parent goes to bind. An
    // attachToParent of true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoorBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the labeled block keeps the same missing-ID path: a layout
    // without title throws with that ID's resource name.
    missingId: {
      id = R.id.title;
      BoldTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type fails the cast with ClassCastException.
      return new ItemDoorBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
