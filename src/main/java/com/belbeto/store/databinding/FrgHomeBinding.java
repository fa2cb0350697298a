/*
 * Holds typed references to the fourteen views of the frg_home layout, rooted at a
 * CoordinatorLayout, so a screen can reach its app bar, toolbar, tabs, pager and text views
 * without repeated lookups. inflate builds the tree from R.layout.frg_home and delegates to bind.
 * bind resolves each child by id in a fixed order and constructs the binding only once every one
 * is found. The first absent id ends the search and is reported in a NullPointerException, so a
 * layout that drops or renames a view fails at bind time rather than later at use.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.vallevan.baselib.tools.DrawableTextView;

public final class FrgHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. Unlike the child views, it is not a public
   * field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final DrawableTextView btnScan;

  @NonNull
  public final ImageView homeStoreBg;

  @NonNull
  public final TextView homeStoreLogo;

  @NonNull
  public final TextView homeTvToStore;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView todayMoney;

  @NonNull
  public final TextView todayOrder;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView topBg;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. All fields are final and set only here.
   */
  private FrgHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull DrawableTextView btnScan, @NonNull ImageView homeStoreBg,
      @NonNull TextView homeStoreLogo, @NonNull TextView homeTvToStore,
      @NonNull TabLayout tabLayout, @NonNull TextView todayMoney, @NonNull TextView todayOrder,
      @NonNull Toolbar toolBar, @NonNull TextView topBg, @NonNull TextView tv,
      @NonNull TextView tv2, @NonNull BoldTextView tvTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnScan = btnScan;
    this.homeStoreBg = homeStoreBg;
    this.homeStoreLogo = homeStoreLogo;
    this.homeTvToStore = homeTvToStore;
    this.tabLayout = tabLayout;
    this.todayMoney = todayMoney;
    this.todayOrder = todayOrder;
    this.toolBar = toolBar;
    this.topBg = topBg;
    this.tv = tv;
    this.tv2 = tv2;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the explicit addView below does the attaching
    // instead. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.frg_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried. That
    // skips the constructor and falls through to the throw.
    missingId: {
      // Lookups run in this order, so if both tab_layout and tv2 are missing, id is
      // R.id.tab_layout when the break happens. Only that name is reported.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      DrawableTextView btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.home_store_bg;
      ImageView homeStoreBg = rootView.findViewById(id);
      if (homeStoreBg == null) {
        break missingId;
      }

      id = R.id.home_store_logo;
      TextView homeStoreLogo = rootView.findViewById(id);
      if (homeStoreLogo == null) {
        break missingId;
      }

      id = R.id.home_tv_to_store;
      TextView homeTvToStore = rootView.findViewById(id);
      if (homeTvToStore == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.today_money;
      TextView todayMoney = rootView.findViewById(id);
      if (todayMoney == null) {
        break missingId;
      }

      id = R.id.today_order;
      TextView todayOrder = rootView.findViewById(id);
      if (todayOrder == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      TextView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root passed in is not a CoordinatorLayout.
      return new FrgHomeBinding((CoordinatorLayout) rootView, appbar, btnScan, homeStoreBg,
          homeStoreLogo, homeTvToStore, tabLayout, todayMoney, todayOrder, toolBar, topBg, tv, tv2,
          tvTitle, viewPager2);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/tab_layout in the case above, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
