/*
 * Binds the item_address layout to typed fields for its three text views and its line view on a
 * ConstraintLayout root. The inflate overloads inflate without attaching and then call bind, which
 * looks up each id in order and throws a NullPointerException naming the first one missing.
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

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAddress;

  @NonNull
  public final TextView addName;

  @NonNull
  public final TextView addNum;

  @NonNull
  public final TextView line;

  /**
   * Only bind calls this, so every argument has passed its null check by then.
   */
  private ItemAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addAddress,
      @NonNull TextView addName, @NonNull TextView addNum, @NonNull TextView line) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.addName = addName;
    this.addNum = addNum;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachment false lets the root take layout params sized for
    // parent, yet inflate still returns the root itself for bind.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.add_address;
      TextView addAddress = rootView.findViewById(id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.add_name;
      TextView addName = rootView.findViewById(id);
      if (addName == null) {
        break missingId;
      }

      id = R.id.add_num;
      TextView addNum = rootView.findViewById(id);
      if (addNum == null) {
        break missingId;
      }

      // Uses the same R.id.line as IncludeSearchBinding, so a root containing both layouts could
      // match the first view with that id found in the search.
      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after the
      // lookups.
      return new ItemAddressBinding((ConstraintLayout) rootView, addAddress, addName, addNum, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
