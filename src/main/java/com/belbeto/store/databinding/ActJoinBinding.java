/*
 * Gives typed access to the nineteen required child views of the act_join layout and to its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * checks each id in a fixed order and builds the binding through the private constructor only when
 * all are present, otherwise it throws a NullPointerException naming the first missing id. The
 * resulting object just keeps those references, and getRoot returns the root.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.vallevan.baselib.tools.DrawableTextView;

/**
 * Implementing ViewBinding lets generic code obtain the root of this binding through getRoot
 * alone.
 */
public final class ActJoinBinding implements ViewBinding {
  /**
   * Set once from the view given to bind after it is cast to ConstraintLayout; callers see it only
   * via getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and are filled only by the private constructor, which bind calls after
   * checking every view, so each is non-null.
   */
  @NonNull
  public final TextView bg;

  @NonNull
  public final TextView bg2;

  @NonNull
  public final TextView bg3;

  @NonNull
  public final TextView btnServiceCf;

  @NonNull
  public final DrawableTextView btnServiceDone;

  @NonNull
  public final TextView btnSpecificationCf;

  @NonNull
  public final DrawableTextView btnSpecificationDone;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView line4;

  /**
   * tvHint is a BoldTextView while tvHint2 is a plain TextView, and bind casts each id to exactly
   * its field's class, so a layout change of view class there must be matched here.
   */
  @NonNull
  public final BoldTextView tvHint;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final BoldTextView tvHint3;

  @NonNull
  public final BoldTextView tvHint4;

  /**
   * The argument order here must match the call in bind. Many arguments share a type, such as the
   * seven TextView ones from bg to line4, so a swap compiles but binds the wrong views.
   */
  private ActJoinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bg,
      @NonNull TextView bg2, @NonNull TextView bg3, @NonNull TextView btnServiceCf,
      @NonNull DrawableTextView btnServiceDone, @NonNull TextView btnSpecificationCf,
      @NonNull DrawableTextView btnSpecificationDone, @NonNull LinearLayout container,
      @NonNull ImageView img, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull TextView line, @NonNull TextView line2, @NonNull TextView line3,
      @NonNull TextView line4, @NonNull BoldTextView tvHint, @NonNull TextView tvHint2,
      @NonNull BoldTextView tvHint3, @NonNull BoldTextView tvHint4) {
    this.rootView = rootView;
    this.bg = bg;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.btnServiceCf = btnServiceCf;
    this.btnServiceDone = btnServiceDone;
    this.btnSpecificationCf = btnSpecificationCf;
    this.btnSpecificationDone = btnSpecificationDone;
    this.container = container;
    this.img = img;
    this.img2 = img2;
    this.img3 = img3;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvHint4 = tvHint4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root receives no parent layout params and must be placed
    // into a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root rather than parent, which
    // bind relies on for its search and cast; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.act_join, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActJoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so after a break id holds the view that was not found. Only
    // the earliest missing one in this order is reported.
    missingId: {
      id = R.id.bg;
      // findViewById looks through rootView and its descendants. A found view of another class
      // makes the cast throw ClassCastException rather than take the break.
      TextView bg = (TextView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg2;
      TextView bg2 = (TextView) rootView.findViewById(id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.bg3;
      TextView bg3 = (TextView) rootView.findViewById(id);
      if (bg3 == null) {
        break missingId;
      }

      id = R.id.btn_service_cf;
      TextView btnServiceCf = (TextView) rootView.findViewById(id);
      if (btnServiceCf == null) {
        break missingId;
      }

      id = R.id.btn_service_done;
      DrawableTextView btnServiceDone = (DrawableTextView) rootView.findViewById(id);
      if (btnServiceDone == null) {
        break missingId;
      }

      id = R.id.btn_specification_cf;
      TextView btnSpecificationCf = (TextView) rootView.findViewById(id);
      if (btnSpecificationCf == null) {
        break missingId;
      }

      id = R.id.btn_specification_done;
      DrawableTextView btnSpecificationDone = (DrawableTextView) rootView.findViewById(id);
      if (btnSpecificationDone == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = (ImageView) rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = (ImageView) rootView.findViewById(id);
      if (img3 == null) {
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

      id = R.id.line3;
      TextView line3 = (TextView) rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      TextView line4 = (TextView) rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      BoldTextView tvHint = (BoldTextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = (TextView) rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_hint3;
      BoldTextView tvHint3 = (BoldTextView) rootView.findViewById(id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_hint4;
      BoldTextView tvHint4 = (BoldTextView) rootView.findViewById(id);
      if (tvHint4 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActJoinBinding((ConstraintLayout) rootView, bg, bg2, bg3, btnServiceCf,
          btnServiceDone, btnSpecificationCf, btnSpecificationDone, container, img, img2, img3,
          line, line2, line3, line4, tvHint, tvHint2, tvHint3, tvHint4);
    }
    // getResourceName gives the id's package:type/entry name for the message, which is clearer
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
