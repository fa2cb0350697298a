/*
 * Binds the item_classify_child layout, whose root is itself the single TextView, so no child
 * lookup is needed.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ItemClassifyChildBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvClassify;

  private ItemClassifyChildBinding(@NonNull TextView rootView, @NonNull TextView tvClassify) {
    this.rootView = rootView;
    this.tvClassify = tvClassify;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classify_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyChildBinding bind(@NonNull View rootView) {
    // With no children to resolve there is no missing-ID path; a null root is reported here
    // instead, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind does no findViewById: the root is cast to TextView and used both as the root and as
    // tvClassify, so both fields hold the same object. A root that is not a TextView fails here
    // with ClassCastException.
    TextView tvClassify = (TextView) rootView;

    return new ItemClassifyChildBinding((TextView) rootView, tvClassify);
  }
}
