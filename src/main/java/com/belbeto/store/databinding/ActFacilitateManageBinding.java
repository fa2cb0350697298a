/*
 * Binds the act_facilitate_manage layout, whose root must be a LinearLayout, to 18 typed view
 * fields. inflate creates the hierarchy and forwards its root to bind. bind finds each view by ID
 * in declaration order and either returns a fully populated instance or throws for the first ID
 * that is absent. Views from Material, AndroidX, the app's view package and baselib are cast to
 * their declared classes, so each ID must name a view of that class or a subclass.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.PublicEmptyView;
import com.vallevan.baselib.tools.DrawableTextView;

/**
 * getRoot returns a LinearLayout, the type that bind casts the root to.
 */
public final class ActFacilitateManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final PublicEmptyView emptyView;

  /**
   * Cast directly to the app's CustomSwipeRefresh, so the layout must use that class for the swipe
   * ID.
   */
  @NonNull
  public final CustomSwipeRefresh swipe;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvErrorTip;

  /**
   * Typed as DrawableTextView from the baselib tools package rather than a plain TextView.
   */
  @NonNull
  public final DrawableTextView tvIntro;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawIng;

  @NonNull
  public final TextView tvWithdrawIngTip;

  @NonNull
  public final TextView tvWithdrawNum;

  @NonNull
  public final TextView tvWithdrawTotal;

  @NonNull
  public final TextView tvWithdrawTotalTip;

  /**
   * Declared and cast as TextView, so the view_divider ID in this layout must be a TextView or a
   * subclass, not a plain View.
   */
  @NonNull
  public final TextView viewDivider;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * viewToolbarBg and viewTopBg are plain View fields looked up without a cast, so any view class
   * with these IDs is accepted.
   */
  @NonNull
  public final View viewToolbarBg;

  @NonNull
  public final View viewTopBg;

  /**
   * Private, so every instance comes from bind with non-null views. Most parameters are TextViews,
   * so the argument order in bind must match this list exactly, or the fields would silently swap.
   */
  private ActFacilitateManageBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull PublicEmptyView emptyView, @NonNull CustomSwipeRefresh swipe,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar, @NonNull TextView tvBalanceTitle,
      @NonNull TextView tvErrorTip, @NonNull DrawableTextView tvIntro,
      @NonNull TextView tvWithdraw, @NonNull TextView tvWithdrawIng,
      @NonNull TextView tvWithdrawIngTip, @NonNull TextView tvWithdrawNum,
      @NonNull TextView tvWithdrawTotal, @NonNull TextView tvWithdrawTotalTip,
      @NonNull TextView viewDivider, @NonNull ViewPager2 viewPager2,
      @NonNull View viewToolbarBg, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emptyView = emptyView;
    this.swipe = swipe;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvErrorTip = tvErrorTip;
    this.tvIntro = tvIntro;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawIng = tvWithdrawIng;
    this.tvWithdrawIngTip = tvWithdrawIngTip;
    this.tvWithdrawNum = tvWithdrawNum;
    this.tvWithdrawTotal = tvWithdrawTotal;
    this.tvWithdrawTotalTip = tvWithdrawTotalTip;
    this.viewDivider = viewDivider;
    this.viewPager2 = viewPager2;
    this.viewToolbarBg = viewToolbarBg;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFacilitateManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFacilitateManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root, which bind needs. The parent,
    // when given, only supplies LayoutParams, and addView below does the attaching.
    View root = inflater.inflate(R.layout.act_facilitate_manage, parent, false);
    // Attaching calls addView on parent, so attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFacilitateManageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first missing view.
    int id;
    // A break from any null check skips the return and reaches the throw after this block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      PublicEmptyView emptyView = (PublicEmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.swipe;
      CustomSwipeRefresh swipe = (CustomSwipeRefresh) rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = (Toolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      TextView tvBalanceTitle = (TextView) rootView.findViewById(id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = (TextView) rootView.findViewById(id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      DrawableTextView tvIntro = (DrawableTextView) rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = (TextView) rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_ing;
      TextView tvWithdrawIng = (TextView) rootView.findViewById(id);
      if (tvWithdrawIng == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_ing_tip;
      TextView tvWithdrawIngTip = (TextView) rootView.findViewById(id);
      if (tvWithdrawIngTip == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_num;
      TextView tvWithdrawNum = (TextView) rootView.findViewById(id);
      if (tvWithdrawNum == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_total;
      TextView tvWithdrawTotal = (TextView) rootView.findViewById(id);
      if (tvWithdrawTotal == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_total_tip;
      TextView tvWithdrawTotalTip = (TextView) rootView.findViewById(id);
      if (tvWithdrawTotalTip == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The cast to TextView throws ClassCastException if the layout's view_divider is of another
      // class.
      TextView viewDivider = (TextView) rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.view_toolbar_bg;
      View viewToolbarBg = rootView.findViewById(id);
      if (viewToolbarBg == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout.
      return new ActFacilitateManageBinding((LinearLayout) rootView, appbar, emptyView, swipe,
          tabLayout, toolBar, tvBalanceTitle, tvErrorTip, tvIntro, tvWithdraw, tvWithdrawIng,
          tvWithdrawIngTip, tvWithdrawNum, tvWithdrawTotal, tvWithdrawTotalTip, viewDivider,
          viewPager2, viewToolbarBg, viewTopBg);
    }
    // Produces a message like "Missing required view with ID: package:id/tab_layout" when
    // tab_layout is the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
