/*
 * Binds the item_edt_layout layout to an ImageView, a SearchEditText and a BoldTextView under a
 * LinearLayout root. inflate creates the tree and bind resolves the three children by ID. If one
 * is absent, bind throws with the name of the first one not found.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.SearchEditText;

public final class ItemEdtLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView edtClear;

  @NonNull
  public final SearchEditText edtText;

  @NonNull
  public final BoldTextView edtTitle;

  private ItemEdtLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView edtClear,
      @NonNull SearchEditText edtText, @NonNull BoldTextView edtTitle) {
    this.rootView = rootView;
    this.edtClear = edtClear;
    this.edtText = edtText;
    this.edtTitle = edtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEdtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: nothing is added to a parent, so the caller attaches getRoot()
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEdtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEdtLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_clear;
      ImageView edtClear = rootView.findViewById(id);
      if (edtClear == null) {
        break missingId;
      }

      id = R.id.edt_text;
      // The generic findViewById result is assigned to SearchEditText, so the view with ID
      // edt_text must be that type or a subclass. Otherwise the assignment throws
      // ClassCastException.
      SearchEditText edtText = rootView.findViewById(id);
      if (edtText == null) {
        break missingId;
      }

      id = R.id.edt_title;
      BoldTextView edtTitle = rootView.findViewById(id);
      if (edtTitle == null) {
        break missingId;
      }

      // Reached only after edt_clear, edt_text and edt_title all resolve, in that order. If
      // edt_clear is present but edt_text is absent, the block exits with id equal to
      // R.id.edt_text.
      return new ItemEdtLayoutBinding((LinearLayout) rootView, edtClear, edtText, edtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
