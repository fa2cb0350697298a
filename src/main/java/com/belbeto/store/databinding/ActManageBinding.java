/*
 * Binds the act_manage layout's views to typed final fields, so callers reach each one without
 * looking it up again. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up the fifteen required child views by ID in a fixed order. The first lookup that returns
 * null stops the search and throws NullPointerException naming that ID. bind casts the root to
 * ConstraintLayout, so the view passed in must be one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.SearchEditText;

public final class ActManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBg;

  @NonNull
  public final TextView btnSetChannel;

  @NonNull
  public final TextView btnSetPack;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final RecyclerView recycleViewOne;

  @NonNull
  public final RecyclerView recycleViewProduct;

  @NonNull
  public final TextView searchBg;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final SearchEditText searchEdt;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final CustomSwipeRefresh swipe;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so the only way in is through bind, which calls it only after every lookup has
   * returned a non-null view.
   */
  private ActManageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomBg,
      @NonNull TextView btnSetChannel, @NonNull TextView btnSetPack, @NonNull TextView line,
      @NonNull TextView line2, @NonNull TextView line3, @NonNull RecyclerView recycleViewOne,
      @NonNull RecyclerView recycleViewProduct, @NonNull TextView searchBg,
      @NonNull TextView searchBtn, @NonNull ImageView searchClear,
      @NonNull SearchEditText searchEdt, @NonNull ImageView searchImg,
      @NonNull CustomSwipeRefresh swipe, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.btnSetChannel = btnSetChannel;
    this.btnSetPack = btnSetPack;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.recycleViewOne = recycleViewOne;
    this.recycleViewProduct = recycleViewProduct;
    this.searchBg = searchBg;
    this.searchBtn = searchBtn;
    this.searchClear = searchClear;
    this.searchEdt = searchEdt;
    this.searchImg = searchImg;
    this.swipe = swipe;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated standalone and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false, so the returned view is the layout root rather
    // than the parent. It is then added by hand when requested. The parent, if given, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.act_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActManageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried, so after a break it identifies exactly
    // which view was missing.
    int id;
    // The labeled block works as an early exit: any break skips the constructor call and falls
    // through to the exception below.
    missingId: {
      id = R.id.bottom_bg;
      TextView bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_set_channel;
      TextView btnSetChannel = rootView.findViewById(id);
      if (btnSetChannel == null) {
        break missingId;
      }

      id = R.id.btn_set_pack;
      TextView btnSetPack = rootView.findViewById(id);
      if (btnSetPack == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.recycleView_one;
      RecyclerView recycleViewOne = rootView.findViewById(id);
      if (recycleViewOne == null) {
        break missingId;
      }

      id = R.id.recycleView_product;
      RecyclerView recycleViewProduct = rootView.findViewById(id);
      if (recycleViewProduct == null) {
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

      id = R.id.search_img;
      ImageView searchImg = rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.swipe;
      CustomSwipeRefresh swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the layout's root to be
      // a ConstraintLayout, and any other view type raises ClassCastException here.
      return new ActManageBinding((ConstraintLayout) rootView, bottomBg, btnSetChannel, btnSetPack,
          line, line2, line3, recycleViewOne, recycleViewProduct, searchBg, searchBtn, searchClear,
          searchEdt, searchImg, swipe, tabLayout);
    }
    // Turns the numeric ID into its resource name, e.g. "com.belbeto.store:id/swipe", so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if search_edt is absent, the lookups up to search_clear succeed and id is left
    // at R.id.search_edt, so the message names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
