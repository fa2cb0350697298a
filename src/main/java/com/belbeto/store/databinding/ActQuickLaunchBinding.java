/*
 * Binds the act_quick_launch layout to typed public fields under a ConstraintLayout root. The
 * layout includes two RecyclerViews inside a swipe-refresh container, several text and image
 * views, a RelativeLayout, and three views typed only as View. The inflate overloads build the
 * tree and pass it to bind. bind resolves nineteen child ids in order and returns a fully
 * populated binding, or throws naming the first id not found.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.vallevan.baselib.tools.DrawableTextView;

public final class ActQuickLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBg;

  @NonNull
  public final ImageView ivDoorArrow;

  @NonNull
  public final ImageView ivIntro;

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
  public final RelativeLayout rlDoorBg;

  @NonNull
  public final CustomSwipeRefresh swipe;

  @NonNull
  public final TextView tvAddCategory;

  @NonNull
  public final BoldTextView tvCategoryName;

  @NonNull
  public final TextView tvChoosedItems;

  @NonNull
  public final BoldTextView tvDoorInfo;

  @NonNull
  public final DrawableTextView tvDoorTip;

  @NonNull
  public final TextView tvPutOn;

  /**
   * Declared as plain View, so any widget type with this id satisfies the lookup in bind; the same
   * holds for viewDivider and viewNoReferenceShop.
   */
  @NonNull
  public final View viewBottomBaseLine;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewNoReferenceShop;

  /**
   * Private, so instances exist only after bind has found every view. The parameter order must
   * match the call in bind, since adjacent parameters often share a type, such as the three
   * TextView lines or the three View fields, and a swap would compile.
   */
  private ActQuickLaunchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomBg,
      @NonNull ImageView ivDoorArrow, @NonNull ImageView ivIntro, @NonNull TextView line,
      @NonNull TextView line2, @NonNull TextView line3, @NonNull RecyclerView recycleViewOne,
      @NonNull RecyclerView recycleViewProduct, @NonNull RelativeLayout rlDoorBg,
      @NonNull CustomSwipeRefresh swipe, @NonNull TextView tvAddCategory,
      @NonNull BoldTextView tvCategoryName, @NonNull TextView tvChoosedItems,
      @NonNull BoldTextView tvDoorInfo, @NonNull DrawableTextView tvDoorTip,
      @NonNull TextView tvPutOn, @NonNull View viewBottomBaseLine, @NonNull View viewDivider,
      @NonNull View viewNoReferenceShop) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.ivDoorArrow = ivDoorArrow;
    this.ivIntro = ivIntro;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.recycleViewOne = recycleViewOne;
    this.recycleViewProduct = recycleViewProduct;
    this.rlDoorBg = rlDoorBg;
    this.swipe = swipe;
    this.tvAddCategory = tvAddCategory;
    this.tvCategoryName = tvCategoryName;
    this.tvChoosedItems = tvChoosedItems;
    this.tvDoorInfo = tvDoorInfo;
    this.tvDoorTip = tvDoorTip;
    this.tvPutOn = tvPutOn;
    this.viewBottomBaseLine = viewBottomBaseLine;
    this.viewDivider = viewDivider;
    this.viewNoReferenceShop = viewNoReferenceShop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActQuickLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActQuickLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards only if asked; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_quick_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActQuickLaunchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so a break leaves id pointing at the first absent
    // view. For example, if rl_door_bg is missing, the eight lookups before it succeed, the
    // message names id/rl_door_bg, and swipe and every later view are never searched for.
    missingId: {
      id = R.id.bottom_bg;
      TextView bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.iv_door_arrow;
      ImageView ivDoorArrow = rootView.findViewById(id);
      if (ivDoorArrow == null) {
        break missingId;
      }

      id = R.id.iv_intro;
      ImageView ivIntro = rootView.findViewById(id);
      if (ivIntro == null) {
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

      id = R.id.rl_door_bg;
      RelativeLayout rlDoorBg = rootView.findViewById(id);
      if (rlDoorBg == null) {
        break missingId;
      }

      id = R.id.swipe;
      CustomSwipeRefresh swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tv_add_category;
      TextView tvAddCategory = rootView.findViewById(id);
      if (tvAddCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      // The variable type fixes the expected class; a view with this id that is not a BoldTextView
      // throws ClassCastException instead of reaching the missing-id path.
      BoldTextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_choosed_items;
      TextView tvChoosedItems = rootView.findViewById(id);
      if (tvChoosedItems == null) {
        break missingId;
      }

      id = R.id.tv_door_info;
      BoldTextView tvDoorInfo = rootView.findViewById(id);
      if (tvDoorInfo == null) {
        break missingId;
      }

      id = R.id.tv_door_tip;
      DrawableTextView tvDoorTip = rootView.findViewById(id);
      if (tvDoorTip == null) {
        break missingId;
      }

      id = R.id.tv_put_on;
      TextView tvPutOn = rootView.findViewById(id);
      if (tvPutOn == null) {
        break missingId;
      }

      id = R.id.view_bottom_base_line;
      // Typed as View, so no narrower cast can fail here; only a missing id breaks out.
      View viewBottomBaseLine = rootView.findViewById(id);
      if (viewBottomBaseLine == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_no_reference_shop;
      View viewNoReferenceShop = rootView.findViewById(id);
      if (viewNoReferenceShop == null) {
        break missingId;
      }

      // The root itself is cast rather than searched, so a root that is not a ConstraintLayout
      // throws ClassCastException even after every child lookup succeeded.
      return new ActQuickLaunchBinding((ConstraintLayout) rootView, bottomBg, ivDoorArrow, ivIntro,
          line, line2, line3, recycleViewOne, recycleViewProduct, rlDoorBg, swipe, tvAddCategory,
          tvCategoryName, tvChoosedItems, tvDoorInfo, tvDoorTip, tvPutOn, viewBottomBaseLine,
          viewDivider, viewNoReferenceShop);
    }
    // Reached only through a break; the id is converted to its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
