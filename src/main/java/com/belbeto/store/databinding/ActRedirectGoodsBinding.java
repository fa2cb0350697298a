/*
 * Binds the act_redirect_goods layout to typed fields under a ConstraintLayout root. The layout
 * holds a search bar made of text, image and SearchEditText views, plus a TabLayout and a
 * ViewPager2. inflate builds the tree and passes it to bind. bind looks up nine child ids in order
 * and returns a binding with every field set, or throws naming the first one missing.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.view.SearchEditText;

public final class ActRedirectGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView searchBg;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final SearchEditText searchEdt;

  @NonNull
  public final TextView searchFullBg;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so every instance comes from bind. The argument order must match the call there,
   * since several neighbouring parameters are TextView or ImageView and a swap would compile.
   */
  private ActRedirectGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView line,
      @NonNull TextView searchBg, @NonNull TextView searchBtn, @NonNull ImageView searchClear,
      @NonNull SearchEditText searchEdt, @NonNull TextView searchFullBg,
      @NonNull ImageView searchImg, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.line = line;
    this.searchBg = searchBg;
    this.searchBtn = searchBtn;
    this.searchClear = searchClear;
    this.searchEdt = searchEdt;
    this.searchFullBg = searchFullBg;
    this.searchImg = searchImg;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRedirectGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRedirectGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so a given parent only contributes layout parameters, then adds the root
    // if requested; attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.act_redirect_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRedirectGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and left as is on a break, so the message reports the first
    // missing view. If search_edt is absent, for example, line through search_clear are found, the
    // text ends with id/search_edt, and search_full_bg onward is skipped.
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

      id = R.id.search_clear;
      ImageView searchClear = rootView.findViewById(id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_edt;
      SearchEditText searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.search_full_bg;
      TextView searchFullBg = rootView.findViewById(id);
      if (searchFullBg == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      // The view found for this id must be a ViewPager2; another widget class with the same id
      // throws ClassCastException rather than the missing-id exception.
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new ActRedirectGoodsBinding((ConstraintLayout) rootView, line, searchBg, searchBtn,
          searchClear, searchEdt, searchFullBg, searchImg, tabLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
