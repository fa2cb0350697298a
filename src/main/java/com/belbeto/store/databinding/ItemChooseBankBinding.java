/*
 * Binds the item_choose_bank layout to two TextView fields under a root that must be a
 * ConstraintLayout. inflate creates the tree and delegates to bind, which looks up both children
 * by ID and wraps them with the root.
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

public final class ItemChooseBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankLine;

  @NonNull
  public final TextView bankTitle;

  private ItemChooseBankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bankLine,
      @NonNull TextView bankTitle) {
    this.rootView = rootView;
    this.bankLine = bankLine;
    this.bankTitle = bankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params suited to
    // that parent, while bind still receives the root view itself.
    View root = inflater.inflate(R.layout.item_choose_bank, parent, false);
    // If attachToParent is true and the parent is null, the call fails with a NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bank_line;
      TextView bankLine = rootView.findViewById(id);
      if (bankLine == null) {
        break missingId;
      }

      id = R.id.bank_title;
      TextView bankTitle = rootView.findViewById(id);
      if (bankTitle == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed. bank_line is checked first, so if
      // both are absent the error names bank_line.
      return new ItemChooseBankBinding((ConstraintLayout) rootView, bankLine, bankTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
