/*
 * Binds the frg_facilitate_past_master layout, a CustomSwipeRefresh root with one RecyclerView
 * child, to typed fields. Both inflate overloads inflate the layout and hand the root to bind,
 * which looks the list up by id and throws a NullPointerException naming that id if it is absent.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.CustomSwipeRefresh;

public final class FrgFacilitatePastMasterBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeRefresh rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Same object as the root: the swipe container is the layout root itself, so bind casts the root
   * instead of looking it up by id.
   */
  @NonNull
  public final CustomSwipeRefresh swipe;

  private FrgFacilitatePastMasterBinding(@NonNull CustomSwipeRefresh rootView,
      @NonNull RecyclerView recycleView, @NonNull CustomSwipeRefresh swipe) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public CustomSwipeRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgFacilitatePastMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgFacilitatePastMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so a given parent only shapes the layout params. Attaching
    // happens just below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_facilitate_past_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgFacilitatePastMasterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id still set. That skips the return
    // and lands on the throw.
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      CustomSwipeRefresh swipe = (CustomSwipeRefresh) rootView;

      return new FrgFacilitatePastMasterBinding((CustomSwipeRefresh) rootView, recycleView, swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
