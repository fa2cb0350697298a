/*
 * Gives typed access to the category popup layout's views so callers don't have to look them up.
 * Both inflate overloads inflate that layout and pass its root to bind. bind resolves each
 * required child by id in a fixed order, then either builds the binding or throws, naming the
 * first id it could not find. An instance only holds references set once in the private
 * constructor, and getRoot returns the same view that bind received.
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

import com.belbeto.store.R;
import com.belbeto.store.view.ColorTextView;

public final class CategoryPopupLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView lineOne;

  @NonNull
  public final TextView lineTwo;

  @NonNull
  public final ColorTextView ly;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView tvArrow;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  /**
   * Private so that every instance comes through bind, after each reference has been checked for
   * null.
   */
  private CategoryPopupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSure, @NonNull ConstraintLayout content,
      @NonNull TextView line, @NonNull TextView lineOne, @NonNull TextView lineTwo,
      @NonNull ColorTextView ly, @NonNull RecyclerView recycleView, @NonNull ImageView tvArrow,
      @NonNull TextView tvOne, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.content = content;
    this.line = line;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.ly = ly;
    this.recycleView = recycleView;
    this.tvArrow = tvArrow;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout_ attributes on the layout's root are not turned into layout
   * params, and the returned root has no parent.
   */
  @NonNull
  public static CategoryPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params and inflate returns the layout's root rather than the parent; any attaching happens
    // next.
    View root = inflater.inflate(R.layout.category_popup_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast when the binding is built, and each of
   * the eleven ids below must resolve to a view of the declared type.
   */
  @NonNull
  public static CategoryPopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_one;
      TextView lineOne = rootView.findViewById(id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      TextView lineTwo = rootView.findViewById(id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.ly;
      ColorTextView ly = rootView.findViewById(id);
      if (ly == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      ImageView tvArrow = rootView.findViewById(id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      return new CategoryPopupLayoutBinding((ConstraintLayout) rootView, btnCancel, btnSure,
          content, line, lineOne, lineTwo, ly, recycleView, tvArrow, tvOne, tvTwo);
    }
    // id still holds the lookup that failed: if btn_cancel and btn_sure resolve but content does
    // not, the message ends with the resource name of content, in package:id/content form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
