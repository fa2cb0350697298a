/*
 * Wraps the act_set_pack_fee layout: the root ConstraintLayout plus eight child views of mixed
 * types, including a RecyclerView and two ImageViews. inflate produces the view tree, and bind
 * resolves each child by ID in a fixed order. A holder therefore exists only for a complete tree.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ActSetPackFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBg;

  @NonNull
  public final ImageView cbSet;

  @NonNull
  public final ImageView cbSetUn;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final View viewTopBg;

  /**
   * Private; only bind calls it, passing the views in the same order it looked them up.
   */
  private ActSetPackFeeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomBg,
      @NonNull ImageView cbSet, @NonNull ImageView cbSetUn, @NonNull RecyclerView recycleView,
      @NonNull TextView tv, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.cbSet = cbSet;
    this.cbSetUn = cbSetUn;
    this.recycleView = recycleView;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSetPackFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSetPackFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the root out of the parent until addView runs. That
    // happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.act_set_pack_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSetPackFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_bg;
      TextView bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.cb_set;
      ImageView cbSet = rootView.findViewById(id);
      if (cbSet == null) {
        break missingId;
      }

      id = R.id.cb_set_un;
      ImageView cbSetUn = rootView.findViewById(id);
      if (cbSetUn == null) {
        break missingId;
      }

      id = R.id.recycleView;
      // findViewById returns the view cast to the declared type. A view with this ID that is not a
      // RecyclerView fails with ClassCastException rather than reaching the null check.
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      // Declared as plain View, so any view type carrying the view_top_bg ID is accepted here.
      View viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      return new ActSetPackFeeBinding((ConstraintLayout) rootView, bottomBg, cbSet, cbSetUn,
          recycleView, tv, tv2, tv3, viewTopBg);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message;
    // it runs only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
