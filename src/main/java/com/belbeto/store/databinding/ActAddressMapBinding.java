/*
 * Binds the views of the address map layout, which holds a search field with a clear icon and
 * cancel text, a map view and two lists. inflate creates the layout unattached, optionally adds it
 * to the parent, and passes it to bind. bind checks each view in declaration order and throws
 * NullPointerException naming the first one it cannot find, so callers get either a complete
 * binding or an exception.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.NjMapView;

/**
 * An implementation of {@link ViewBinding} for {@code act_address_map.xml}.
 */
public final class ActAddressMapBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; a different root type fails that
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCancel;

  @NonNull
  public final EditText addEdt;

  @NonNull
  public final ImageView addEdtClear;

  @NonNull
  public final NjMapView addMapView;

  @NonNull
  public final RecyclerView boundRecycleView;

  @NonNull
  public final LinearLayout searchBg;

  @NonNull
  public final RecyclerView searchRecycleView;

  /**
   * Reached only from bind, once every lookup has succeeded.
   */
  private ActAddressMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addCancel,
      @NonNull EditText addEdt, @NonNull ImageView addEdtClear, @NonNull NjMapView addMapView,
      @NonNull RecyclerView boundRecycleView, @NonNull LinearLayout searchBg,
      @NonNull RecyclerView searchRecycleView) {
    this.rootView = rootView;
    this.addCancel = addCancel;
    this.addEdt = addEdt;
    this.addEdtClear = addEdtClear;
    this.addMapView = addMapView;
    this.boundRecycleView = boundRecycleView;
    this.searchBg = searchBg;
    this.searchRecycleView = searchRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit its type; attaching happens in the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_address_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddressMapBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which ID failed.
    int id;
    // Each failed lookup breaks out of this block and skips the return.
    missingId: {
      id = R.id.add_cancel;
      TextView addCancel = rootView.findViewById(id);
      if (addCancel == null) {
        break missingId;
      }

      id = R.id.add_edt;
      EditText addEdt = rootView.findViewById(id);
      if (addEdt == null) {
        break missingId;
      }

      id = R.id.add_edt_clear;
      ImageView addEdtClear = rootView.findViewById(id);
      if (addEdtClear == null) {
        break missingId;
      }

      id = R.id.add_mapView;
      // The custom map view is found by ID like the others; if the layout declared another type at
      // this ID, the assignment would fail with a cast error.
      NjMapView addMapView = rootView.findViewById(id);
      if (addMapView == null) {
        break missingId;
      }

      id = R.id.bound_recycleView;
      RecyclerView boundRecycleView = rootView.findViewById(id);
      if (boundRecycleView == null) {
        break missingId;
      }

      id = R.id.search_bg;
      LinearLayout searchBg = rootView.findViewById(id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.search_recycleView;
      RecyclerView searchRecycleView = rootView.findViewById(id);
      if (searchRecycleView == null) {
        break missingId;
      }

      // Argument order must match the constructor, for example boundRecycleView before searchBg.
      return new ActAddressMapBinding((ConstraintLayout) rootView, addCancel, addEdt, addEdtClear,
          addMapView, boundRecycleView, searchBg, searchRecycleView);
    }
    // If add_edt were absent, add_cancel passes, add_edt fails, id still equals R.id.add_edt, and
    // the message ends in "id/add_edt"; later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
