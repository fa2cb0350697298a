/*
 * Binds the empty-state layout by inflating it and then requiring a tv_to_add text view beneath
 * the root. The returned object holds the root and that child. The root is exposed twice, through
 * getRoot and through llEmptyView, and both refer to the same LinearLayout.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class LayoutEmtpyQlAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final TextView tvToAdd;

  private LayoutEmtpyQlAddedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyView, @NonNull TextView tvToAdd) {
    this.rootView = rootView;
    this.llEmptyView = llEmptyView;
    this.tvToAdd = tvToAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmtpyQlAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmtpyQlAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the view is attached below just when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_emtpy_ql_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmtpyQlAddedBinding bind(@NonNull View rootView) {
    // The empty view is the root itself, so this cast throws ClassCastException if the layout's
    // root is not a LinearLayout.
    LinearLayout llEmptyView = (LinearLayout) rootView;
    TextView tvToAdd = (TextView) rootView.findViewById(R.id.tv_to_add);
    if (tvToAdd == null) {
      // The resource name turns the numeric ID into a readable package:type/entry form, so the
      // exception names the view the layout lacks.
      String missingId = rootView.getResources().getResourceName(R.id.tv_to_add);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutEmtpyQlAddedBinding((LinearLayout) rootView, llEmptyView, tvToAdd);
  }
}
