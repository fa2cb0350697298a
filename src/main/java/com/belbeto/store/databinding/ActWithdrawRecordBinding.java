/*
 * Binds the act_withdraw_record layout, pairing its ConstraintLayout root with a RecyclerView, a
 * CustomSwipeRefresh and a plain top background View. Callers inflate it through either overload
 * or pass an existing tree to bind. bind verifies all three IDs before building the holder.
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

public final class ActWithdrawRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * bind requires the swipe ID to resolve to a CustomSwipeRefresh or a subclass.
   */
  @NonNull
  public final CustomSwipeRefresh swipe;

  @NonNull
  public final View viewTopBg;

  private ActWithdrawRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull CustomSwipeRefresh swipe,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.swipe = swipe;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWithdrawRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recycleView is checked first, then swipe, then view_top_bg. The first null sends control
      // past the return to the exception, which names that ID.
      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.swipe;
      CustomSwipeRefresh swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      return new ActWithdrawRecordBinding((ConstraintLayout) rootView, recycleView, swipe,
          viewTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
