/*
 * Binds a single row of the single-list dialog: a RelativeLayout root that must contain a
 * tv_area_name text view. bind uses the same labelled-block lookup as the larger bindings, so a
 * missing view yields a NullPointerException naming its ID.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class PublicItemSingleListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAreaName;

  private PublicItemSingleListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAreaName) {
    this.rootView = rootView;
    this.tvAreaName = tvAreaName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemSingleListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemSingleListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching happens in the next step when requested,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.public_item_single_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemSingleListDialogBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found
    int id;
    // With a single required view, a break here always means tv_area_name was not found.
    missingId: {
      id = R.id.tv_area_name;
      TextView tvAreaName = (TextView) rootView.findViewById(id);
      if (tvAreaName == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the row's root is another view
      // type.
      return new PublicItemSingleListDialogBinding((RelativeLayout) rootView, tvAreaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
