/*
 * Binds the choose-door popup layout, whose LinearLayout root is also exposed as flContent. bind
 * requires an rv_door_list RecyclerView inside the root, and the popup's list is reached through
 * it. Callers use inflate to build and bind in one step, or bind on a view tree that already
 * exists.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class PopwindowChooseDoorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final RecyclerView rvDoorList;

  private PopwindowChooseDoorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flContent, @NonNull RecyclerView rvDoorList) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rvDoorList = rvDoorList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowChooseDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowChooseDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater only uses parent for layout params. The later addView
    // attaches the view, so attachToParent set to true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.popwindow_choose_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowChooseDoorBinding bind(@NonNull View rootView) {
    // flContent and the root are the same object, and this cast fails with ClassCastException if
    // the root is not a LinearLayout.
    LinearLayout flContent = (LinearLayout) rootView;
    // findViewById searches the root and all its descendants, so the list may sit at any depth.
    RecyclerView rvDoorList = (RecyclerView) rootView.findViewById(R.id.rv_door_list);
    if (rvDoorList == null) {
      // The message carries the full resource name of the missing ID rather than its number.
      String missingId = rootView.getResources().getResourceName(R.id.rv_door_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PopwindowChooseDoorBinding((LinearLayout) rootView, flContent, rvDoorList);
  }
}
