/*
 * Gives typed access to the views of the area choice dialog layout: an ImageView, a BoldTextView,
 * three WheelViews and the optionspicker LinearLayout. inflate inflates the layout and hands the
 * root to bind, which resolves these six children in order and throws on the first missing one.
 * The LinearLayout root is then returned by getRoot.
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

public final class DialogChooseAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final BoldTextView btnSure;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  /**
   * A LinearLayout child distinct from the root, which is also a LinearLayout; the two are kept in
   * separate fields.
   */
  @NonNull
  public final LinearLayout optionspicker;

  /**
   * Private, so an instance exists only after bind has found all six children.
   */
  private DialogChooseAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull BoldTextView btnSure, @NonNull WheelView options1, @NonNull WheelView options2,
      @NonNull WheelView options3, @NonNull LinearLayout optionspicker) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_choose_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout, so a root of another type throws ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  public static DialogChooseAreaBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      BoldTextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      // The three option wheels are looked up by ids options1 to options3 in that order, so if
      // options2 is absent, the error names options2 even when options3 is absent too.
      id = R.id.options1;
      WheelView options1 = rootView.findViewById(id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = rootView.findViewById(id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = rootView.findViewById(id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      return new DialogChooseAreaBinding((LinearLayout) rootView, btnCancel, btnSure, options1,
          options2, options3, optionspicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
