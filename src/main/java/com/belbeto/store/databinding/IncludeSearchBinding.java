/*
 * Binds the include_search layout, whose views are inflated straight into a given parent instead
 * of under a root of their own. inflate attaches them to the parent and then binds the parent
 * itself, so getRoot returns that parent. bind looks up five ids in order and throws on the first
 * one missing.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

import java.util.Objects;

public final class IncludeSearchBinding implements ViewBinding {
  /**
   * Kept as a plain View because it is whatever container the views were added to, not a root that
   * belongs to the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView searchBg;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final ImageView searchImg;

  private IncludeSearchBinding(@NonNull View rootView, @NonNull TextView line,
      @NonNull TextView searchBg, @NonNull TextView searchBtn, @NonNull EditText searchEdt,
      @NonNull ImageView searchImg) {
    this.rootView = rootView;
    this.line = line;
    this.searchBg = searchBg;
    this.searchBtn = searchBtn;
    this.searchEdt = searchEdt;
    this.searchImg = searchImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, and a null fails right away with a NullPointerException whose
    // message is parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent and no attach flag, inflate adds the layout's views to parent
    // directly.
    inflater.inflate(R.layout.include_search, parent);
    // Binds the parent, not an inflated root, so the lookups search every view in parent,
    // including views that did not come from this layout.
    return bind(parent);
  }

  @NonNull
  public static IncludeSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.search_bg;
      TextView searchBg = rootView.findViewById(id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_edt;
      EditText searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      // No cast is needed, since any View type is accepted as the root.
      return new IncludeSearchBinding(rootView, line, searchBg, searchBtn, searchEdt, searchImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
