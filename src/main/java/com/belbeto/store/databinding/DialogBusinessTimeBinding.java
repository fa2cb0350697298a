/*
 * Gives typed access to the ImageView, the BoldTextView and the four WheelViews of the business
 * time dialog layout, whose root is a LinearLayout. inflate inflates the layout and passes its
 * root to bind. bind resolves the six children by id in field order, then either builds the
 * binding or throws, naming the first absent id; getRoot returns that same root.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class DialogBusinessTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final BoldTextView btnSure;

  /**
   * Each wheel has its own id, wheelview1 to wheelview4, and is only referenced here; nothing in
   * this class sets their items.
   */
  @NonNull
  public final WheelView wheelview1;

  @NonNull
  public final WheelView wheelview2;

  @NonNull
  public final WheelView wheelview3;

  @NonNull
  public final WheelView wheelview4;

  /**
   * Private so that instances only come from bind, after all six children were found.
   */
  private DialogBusinessTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull BoldTextView btnSure, @NonNull WheelView wheelview1, @NonNull WheelView wheelview2,
      @NonNull WheelView wheelview3, @NonNull WheelView wheelview4) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.wheelview1 = wheelview1;
    this.wheelview2 = wheelview2;
    this.wheelview3 = wheelview3;
    this.wheelview4 = wheelview4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBusinessTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBusinessTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; a true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_business_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast when the binding is built; a root of another
   * type throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static DialogBusinessTimeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // The view with id btn_sure must be a BoldTextView, or the typed assignment fails with
      // ClassCastException.
      id = R.id.btn_sure;
      BoldTextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.wheelview1;
      WheelView wheelview1 = rootView.findViewById(id);
      if (wheelview1 == null) {
        break missingId;
      }

      id = R.id.wheelview2;
      WheelView wheelview2 = rootView.findViewById(id);
      if (wheelview2 == null) {
        break missingId;
      }

      id = R.id.wheelview3;
      WheelView wheelview3 = rootView.findViewById(id);
      if (wheelview3 == null) {
        break missingId;
      }

      id = R.id.wheelview4;
      WheelView wheelview4 = rootView.findViewById(id);
      if (wheelview4 == null) {
        break missingId;
      }

      return new DialogBusinessTimeBinding((LinearLayout) rootView, btnCancel, btnSure, wheelview1,
          wheelview2, wheelview3, wheelview4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
