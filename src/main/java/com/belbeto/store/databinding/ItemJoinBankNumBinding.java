/*
 * Wraps the inflated item_join_bank_num layout in an object exposing its three child views: the
 * TextView btn, the DrawableTextView btnDone and the TextView title. inflate reads the layout into
 * an unattached root, adds it to parent only when asked, and passes it to bind. bind looks up btn,
 * btn_done and title in that order and throws naming the first one absent.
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

public final class ItemJoinBankNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final DrawableTextView btnDone;

  @NonNull
  public final TextView title;

  private ItemJoinBankNumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull DrawableTextView btnDone, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnDone = btnDone;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinBankNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinBankNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item's own root, so bind searches and casts that root
    // rather than parent.
    View root = inflater.inflate(R.layout.item_join_bank_num, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinBankNumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_done;
      DrawableTextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows all three lookups, so a root of another type throws
      // ClassCastException here.
      return new ItemJoinBankNumBinding((ConstraintLayout) rootView, btn, btnDone, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
