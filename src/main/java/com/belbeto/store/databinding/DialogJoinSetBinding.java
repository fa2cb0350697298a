/*
 * Binds the dialog_join_set layout: three EditText fields for door limit, personal limit and
 * price, each with a TextView of matching name, plus tvPriceTip, btnLeft, btnRight, line, line2
 * and a BoldTextView title. inflate produces the view tree, and bind resolves all twelve ids under
 * a ConstraintLayout root in one pass, so callers read the fields instead of calling findViewById.
 * A missing id makes bind throw NullPointerException with that id's resource name. A view whose
 * class does not match its field fails the cast instead.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

/**
 * A view binding class for the layout R.layout.dialog_join_set
 */
public final class DialogJoinSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  /**
   * These three are EditText, so the cast in bind fails with ClassCastException if the layout
   * declares any of these ids on a plain TextView.
   */
  @NonNull
  public final EditText edtDoorLimit;

  @NonNull
  public final EditText edtPersonalLimit;

  @NonNull
  public final EditText edtPrice;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line2;

  /**
   * Typed as the app's own BoldTextView, so the layout must declare that class for the title id; a
   * plain TextView there would fail the cast in bind.
   */
  @NonNull
  public final BoldTextView title;

  @NonNull
  public final TextView tvDoorLimit;

  @NonNull
  public final TextView tvPersonalLimit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTip;

  private DialogJoinSetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull EditText edtDoorLimit,
      @NonNull EditText edtPersonalLimit, @NonNull EditText edtPrice, @NonNull TextView line,
      @NonNull TextView line2, @NonNull BoldTextView title, @NonNull TextView tvDoorLimit,
      @NonNull TextView tvPersonalLimit, @NonNull TextView tvPrice, @NonNull TextView tvPriceTip) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.edtDoorLimit = edtDoorLimit;
    this.edtPersonalLimit = edtPersonalLimit;
    this.edtPrice = edtPrice;
    this.line = line;
    this.line2 = line2;
    this.title = title;
    this.tvDoorLimit = tvDoorLimit;
    this.tvPersonalLimit = tvPersonalLimit;
    this.tvPrice = tvPrice;
    this.tvPriceTip = tvPriceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params for the root; attaching waits for
    // the flag check below.
    View root = inflater.inflate(R.layout.dialog_join_set, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run from btn_left to tv_price_tip. When several ids are absent, the earliest in
      // this order is the one reported.
      id = R.id.btn_left;
      TextView btnLeft = (TextView) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = (TextView) rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.edt_door_limit;
      EditText edtDoorLimit = (EditText) rootView.findViewById(id);
      if (edtDoorLimit == null) {
        break missingId;
      }

      id = R.id.edt_personal_limit;
      EditText edtPersonalLimit = (EditText) rootView.findViewById(id);
      if (edtPersonalLimit == null) {
        break missingId;
      }

      id = R.id.edt_price;
      EditText edtPrice = (EditText) rootView.findViewById(id);
      if (edtPrice == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = (TextView) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = (TextView) rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.title;
      // findViewById returns a plain View, so this cast is what checks the class of the title
      // view.
      BoldTextView title = (BoldTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_door_limit;
      TextView tvDoorLimit = (TextView) rootView.findViewById(id);
      if (tvDoorLimit == null) {
        break missingId;
      }

      id = R.id.tv_personal_limit;
      TextView tvPersonalLimit = (TextView) rootView.findViewById(id);
      if (tvPersonalLimit == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      TextView tvPriceTip = (TextView) rootView.findViewById(id);
      if (tvPriceTip == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the root cast still requires a
      // ConstraintLayout.
      return new DialogJoinSetBinding((ConstraintLayout) rootView, btnLeft, btnRight, edtDoorLimit,
          edtPersonalLimit, edtPrice, line, line2, title, tvDoorLimit, tvPersonalLimit, tvPrice,
          tvPriceTip);
    }
    // id still holds the value set just before the break, so the message names exactly the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
