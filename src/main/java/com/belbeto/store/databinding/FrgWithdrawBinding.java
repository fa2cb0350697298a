/*
 * Binds the frg_withdraw layout, a ConstraintLayout root holding a RecyclerView and a
 * CustomSwipeRefresh. The inflate overloads feed the inflated root to bind, which checks both ids
 * in order and throws on the first one missing.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.CustomSwipeRefresh;

public final class FrgWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CustomSwipeRefresh swipe;

  private FrgWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull CustomSwipeRefresh swipe) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachment is false, and bind needs that root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.frg_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.swipe;
      // The lookup is typed as the app's CustomSwipeRefresh, so a plain swipe view under this id
      // fails the cast.
      CustomSwipeRefresh swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FrgWithdrawBinding((ConstraintLayout) rootView, recycleView, swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
