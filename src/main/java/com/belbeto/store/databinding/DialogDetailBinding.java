/*
 * Wraps the inflated dialog_detail view tree in an object whose final fields point at its eleven
 * required child views, each a TextView or ImageView. Both inflate overloads lead into bind, which
 * looks each id up once under the root and then calls the private constructor. Callers then read
 * the fields directly, with no further lookups. bind needs a root that is a ConstraintLayout and
 * contains every id, and it fails on the first absent id in lookup order.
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

/**
 * A view binding class for the layout R.layout.dialog_detail
 */
public final class DialogDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root already typed as the
   * ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView specTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvRemark;

  /**
   * Only reached from bind after every lookup has succeeded, so each argument is non-null; it
   * stores the references and does no checks of its own.
   */
  private DialogDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull ImageView btnClose, @NonNull ImageView imgOne, @NonNull ImageView imgTwo,
      @NonNull TextView line, @NonNull TextView line2, @NonNull TextView specTitle,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull TextView tv,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnClose = btnClose;
    this.imgOne = imgOne;
    this.imgTwo = imgTwo;
    this.line = line;
    this.line2 = line2;
    this.specTitle = specTitle;
    this.subTitle = subTitle;
    this.title = title;
    this.tv = tv;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When a parent is given, it only supplies layout
    // params, and attaching is done by hand below, so bind still receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_detail, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so this flag needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both btn and title were absent, the exception would
      // name btn, the first one reached.
      id = R.id.btn;
      TextView btn = (TextView) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_one;
      ImageView imgOne = (ImageView) rootView.findViewById(id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_two;
      ImageView imgTwo = (ImageView) rootView.findViewById(id);
      if (imgTwo == null) {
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

      id = R.id.spec_title;
      TextView specTitle = (TextView) rootView.findViewById(id);
      if (specTitle == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = (TextView) rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, just as each
      // view cast above does when an id belongs to a view of another type.
      return new DialogDetailBinding((ConstraintLayout) rootView, btn, btnClose, imgOne, imgTwo,
          line, line2, specTitle, subTitle, title, tv, tvRemark);
    }
    // Reached only through a break, so id holds the last id tried, which is the missing one;
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
