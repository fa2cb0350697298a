/*
 * Holds typed references to the three required children of the item_foot_product layout and to its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass it to bind. bind finds
 * each child by id in a fixed order and, rather than return a binding with an absent view, throws
 * an exception naming the first missing id.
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
import com.vallevan.baselib.tools.DrawableTextView;

public final class ItemFootProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as DrawableTextView, so the view under btn_add_sku must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DrawableTextView btnAddSku;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView tv3;

  private ItemFootProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView btnAddSku, @NonNull TextView btnSubmit, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.btnAddSku = btnAddSku;
    this.btnSubmit = btnSubmit;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the item itself rather than parent; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_foot_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootProductBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id not found, which the
    // message after the block reports.
    missingId: {
      id = R.id.btn_add_sku;
      DrawableTextView btnAddSku = rootView.findViewById(id);
      if (btnAddSku == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      return new ItemFootProductBinding((ConstraintLayout) rootView, btnAddSku, btnSubmit, tv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
