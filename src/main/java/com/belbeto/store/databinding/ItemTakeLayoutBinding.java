/*
 * Keeps references to the five child views of the item_take_layout layout, which sits under a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind looks each
 * view up by id, stops at the first one missing and throws with its resource name; otherwise it
 * returns a binding whose fields never change. takeTitle is typed as the app's ColorTextView, so
 * the layout must declare take_title with that class or a subclass of it.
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

import com.belbeto.store.R;
import com.belbeto.store.view.ColorTextView;

public final class ItemTakeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnImgDelete;

  @NonNull
  public final ImageView takeImg;

  @NonNull
  public final ImageView takePlayVideoBtn;

  @NonNull
  public final ColorTextView takeTitle;

  @NonNull
  public final TextView takeUpdate;

  private ItemTakeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnImgDelete, @NonNull ImageView takeImg,
      @NonNull ImageView takePlayVideoBtn, @NonNull ColorTextView takeTitle,
      @NonNull TextView takeUpdate) {
    this.rootView = rootView;
    this.btnImgDelete = btnImgDelete;
    this.takeImg = takeImg;
    this.takePlayVideoBtn = takePlayVideoBtn;
    this.takeTitle = takeTitle;
    this.takeUpdate = takeUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTakeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTakeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens afterwards through addView when
    // asked, so the value passed to bind is always this layout's root.
    View root = inflater.inflate(R.layout.item_take_layout, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTakeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_img_delete;
      ImageView btnImgDelete = rootView.findViewById(id);
      if (btnImgDelete == null) {
        break missingId;
      }

      id = R.id.take_img;
      ImageView takeImg = rootView.findViewById(id);
      if (takeImg == null) {
        break missingId;
      }

      id = R.id.take_play_video_btn;
      ImageView takePlayVideoBtn = rootView.findViewById(id);
      if (takePlayVideoBtn == null) {
        break missingId;
      }

      id = R.id.take_title;
      // Assigning to ColorTextView casts the found view. A plain TextView at this id throws
      // ClassCastException instead of the missing-view error.
      ColorTextView takeTitle = rootView.findViewById(id);
      if (takeTitle == null) {
        break missingId;
      }

      id = R.id.take_update;
      TextView takeUpdate = rootView.findViewById(id);
      if (takeUpdate == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new ItemTakeLayoutBinding((ConstraintLayout) rootView, btnImgDelete, takeImg,
          takePlayVideoBtn, takeTitle, takeUpdate);
    }
    // For example, if only take_play_video_btn is missing, btn_img_delete and take_img are still
    // found first, and the message names take_play_video_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
