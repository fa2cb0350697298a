/*
 * Binds the act_product_manage layout to typed public fields. The layout is built from a search
 * bar, a tab layout, a swipe-refresh container, two RecyclerViews and several text views. inflate
 * creates the tree under the optional parent and passes it to bind. bind resolves eighteen child
 * views by id in a fixed order and either returns a binding with every field set or throws on the
 * first id it cannot find. The root is exposed twice, through getRoot and as clRoot.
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

public final class ActProductManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBg;

  @NonNull
  public final TextView btnQuickLaunch;

  @NonNull
  public final TextView btnShowMore;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView line4;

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

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvQuickLaunch;

  /**
   * Private, so instances only come from bind after all eighteen lookups succeed. The argument
   * order must match the call in bind, because many neighbouring parameters share the type
   * TextView and a swap would still compile.
   */
  private ActProductManageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomBg,
      @NonNull TextView btnQuickLaunch, @NonNull TextView btnShowMore,
      @NonNull ConstraintLayout clRoot, @NonNull TextView line, @NonNull TextView line2,
      @NonNull TextView line3, @NonNull TextView line4, @NonNull RecyclerView recycleViewOne,
      @NonNull RecyclerView recycleViewProduct, @NonNull TextView searchBg,
      @NonNull TextView searchBtn, @NonNull ImageView searchClear, @NonNull SearchEditText searchEdt,
      @NonNull ImageView searchImg, @NonNull CustomSwipeRefresh swipe, @NonNull TabLayout tabLayout,
      @NonNull TextView tvPublish, @NonNull TextView tvQuickLaunch) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.btnQuickLaunch = btnQuickLaunch;
    this.btnShowMore = btnShowMore;
    this.clRoot = clRoot;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.recycleViewOne = recycleViewOne;
    this.recycleViewProduct = recycleViewProduct;
    this.searchBg = searchBg;
    this.searchBtn = searchBtn;
    this.searchClear = searchClear;
    this.searchEdt = searchEdt;
    this.searchImg = searchImg;
    this.swipe = swipe;
    this.tabLayout = tabLayout;
    this.tvPublish = tvPublish;
    this.tvQuickLaunch = tvQuickLaunch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProductManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProductManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards lets a parent shape the layout parameters even
    // when attachToParent is false; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.act_product_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProductManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup and never cleared, so after a break it still holds the
    // id that failed. For example, if line3 is missing, the exception text ends with the resource
    // name for id/line3, and the views after it, such as search_bg, are never looked up.
    missingId: {
      id = R.id.bottom_bg;
      TextView bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_quick_launch;
      TextView btnQuickLaunch = rootView.findViewById(id);
      if (btnQuickLaunch == null) {
        break missingId;
      }

      id = R.id.btn_show_more;
      TextView btnShowMore = rootView.findViewById(id);
      if (btnShowMore == null) {
        break missingId;
      }

      // clRoot needs no null check because it is the root passed in; this cast, like the one in
      // the return below, throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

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

      id = R.id.line4;
      TextView line4 = rootView.findViewById(id);
      if (line4 == null) {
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
      // findViewById takes its target type from the variable, so a view with this id that is not a
      // SearchEditText fails with ClassCastException rather than taking the missing-id path.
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

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_quick_launch;
      TextView tvQuickLaunch = rootView.findViewById(id);
      if (tvQuickLaunch == null) {
        break missingId;
      }

      return new ActProductManageBinding((ConstraintLayout) rootView, bottomBg, btnQuickLaunch,
          btnShowMore, clRoot, line, line2, line3, line4, recycleViewOne, recycleViewProduct,
          searchBg, searchBtn, searchClear, searchEdt, searchImg, swipe, tabLayout, tvPublish,
          tvQuickLaunch);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
