/*
 * Gives typed access to the twelve child views of the bank choice dialog layout: search views, a
 * RecyclerView, empty-state views, a cancel ImageView and a ConstraintLayout Group. Both inflate
 * overloads inflate that layout and pass its root to bind. bind resolves each child by id in field
 * order and throws on the first one missing, naming it through its resource name. A built instance
 * only holds final references, and getRoot returns the ConstraintLayout root that bind received.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.SearchEditText;

public final class DialogChooseBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView emptyBg;

  @NonNull
  public final TextView emptyBtn;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyTv;

  /**
   * A ConstraintLayout Group, whose visibility changes apply to the views it references; like the
   * other children, it must exist under the group id.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView searchBg;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final ImageView searchClear;

  /**
   * Must be a SearchEditText, so the lookup in bind fails with ClassCastException if the layout
   * puts a plain EditText under search_edt.
   */
  @NonNull
  public final SearchEditText searchEdt;

  @NonNull
  public final ImageView searchImg;

  /**
   * Private so that every instance comes through bind, which has already rejected null for each of
   * the thirteen arguments.
   */
  private DialogChooseBankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCancel,
      @NonNull TextView emptyBg, @NonNull TextView emptyBtn, @NonNull ImageView emptyImg,
      @NonNull TextView emptyTv, @NonNull Group group, @NonNull RecyclerView recycleView,
      @NonNull TextView searchBg, @NonNull TextView searchBtn, @NonNull ImageView searchClear,
      @NonNull SearchEditText searchEdt, @NonNull ImageView searchImg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.emptyBg = emptyBg;
    this.emptyBtn = emptyBtn;
    this.emptyImg = emptyImg;
    this.emptyTv = emptyTv;
    this.group = group;
    this.recycleView = recycleView;
    this.searchBg = searchBg;
    this.searchBtn = searchBtn;
    this.searchClear = searchClear;
    this.searchEdt = searchEdt;
    this.searchImg = searchImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes produce no layout params and the root comes
   * back unattached.
   */
  @NonNull
  public static DialogChooseBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only supplies layout params and inflate returns the
    // layout's root; when attachToParent is true, the next step calls addView on parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_choose_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the cast at construction; lookups search rootView and
   * its descendants, binding the first match for each id.
   */
  @NonNull
  public static DialogChooseBankBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.empty_bg;
      TextView emptyBg = rootView.findViewById(id);
      if (emptyBg == null) {
        break missingId;
      }

      id = R.id.empty_btn;
      TextView emptyBtn = rootView.findViewById(id);
      if (emptyBtn == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = rootView.findViewById(id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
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

      return new DialogChooseBankBinding((ConstraintLayout) rootView, btnCancel, emptyBg, emptyBtn,
          emptyImg, emptyTv, group, recycleView, searchBg, searchBtn, searchClear, searchEdt,
          searchImg);
    }
    // If the first nine lookups succeed but search_clear is missing, id still holds search_clear
    // and the message names it, even when search_edt or search_img are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
