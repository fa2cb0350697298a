/*
 * Binds the frg_home_child layout, whose root is a CustomSwipeRefresh wrapping a RecyclerView, to
 * typed fields. It has the same shape as FrgFacilitatePastMasterBinding but inflates a different
 * layout resource. inflate builds the tree and delegates to bind, which resolves the list by id or
 * throws a NullPointerException naming the missing id.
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

public final class FrgHomeChildBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeRefresh rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CustomSwipeRefresh swipe;

  private FrgHomeChildBinding(@NonNull CustomSwipeRefresh rootView,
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
  public static FrgHomeChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root starts detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_home_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomeChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The root doubles as the swipe field. A root of any other class throws ClassCastException
      // here.
      CustomSwipeRefresh swipe = (CustomSwipeRefresh) rootView;

      return new FrgHomeChildBinding((CustomSwipeRefresh) rootView, recycleView, swipe);
    }
    // Turns the int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
