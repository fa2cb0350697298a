/*
 * Provides the activity_main layout's ConstraintLayout root with an AppBarLayout, a MainTabLayout
 * and a ViewPager2, resolved by ID. Either inflate overload builds the tree and delegates to bind.
 * bind constructs the holder only after all three views are found and otherwise throws
 * NullPointerException naming the missing ID.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.MainTabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout bar;

  /**
   * Declared as MainTabLayout, so the tab_layout view in this layout must be that type or a
   * subclass.
   */
  @NonNull
  public final MainTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout bar,
      @NonNull MainTabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bar = bar;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null the inflated root gets no parent layout params. When it is non-null they
    // come from it, though attaching waits for the check below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar;
      AppBarLayout bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // Same tab_layout ID as in act_set_delivery_fee, but here the found view must be a
      // MainTabLayout, or ClassCastException is thrown.
      MainTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bar, tabLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
