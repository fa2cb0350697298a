/*
 * Binds the dialog_choose_time layout to typed references: inflate builds the view tree, then bind
 * looks up nine required child views by id under its root and passes them with that root to the
 * private constructor. Four WheelView, four BoldTextView and one plain View reference become
 * public final fields that callers read directly after one inflate or bind call. A binding is only
 * ever built after every lookup succeeded, so none of its fields is null; a missing view makes
 * bind throw rather than return a partly filled object.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class DialogChooseTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView tvCancel;

  @NonNull
  public final BoldTextView tvEndTime;

  @NonNull
  public final BoldTextView tvStartTime;

  @NonNull
  public final BoldTextView tvSure;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final WheelView wvEndTimeHour;

  @NonNull
  public final WheelView wvEndTimeMin;

  @NonNull
  public final WheelView wvStartTimeHour;

  @NonNull
  public final WheelView wvStartTimeMin;

  /**
   * Private, so bind is the only way to get an instance, which is what guarantees the non-null
   * fields; the arguments come in the same order bind looks them up.
   */
  private DialogChooseTimeBinding(@NonNull ConstraintLayout rootView, @NonNull BoldTextView tvCancel,
      @NonNull BoldTextView tvEndTime, @NonNull BoldTextView tvStartTime,
      @NonNull BoldTextView tvSure, @NonNull View viewDivider, @NonNull WheelView wvEndTimeHour,
      @NonNull WheelView wvEndTimeMin, @NonNull WheelView wvStartTimeHour,
      @NonNull WheelView wvStartTimeMin) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvSure = tvSure;
    this.viewDivider = viewDivider;
    this.wvEndTimeHour = wvEndTimeHour;
    this.wvEndTimeMin = wvEndTimeMin;
    this.wvStartTimeHour = wvStartTimeHour;
    this.wvStartTimeMin = wvStartTimeMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root (with true it would
    // return parent, which bind cannot use), while a non-null parent still supplies LayoutParams
    // for the root.
    View root = inflater.inflate(R.layout.dialog_choose_time, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, so attachToParent true needs a non-null parent to call
      // addView on.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTimeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Labelled block: each failed check breaks to the code after it, skipping the return, so only
    // a complete set of views reaches the constructor.
    missingId: {
      id = R.id.tv_cancel;
      BoldTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      BoldTextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      BoldTextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      BoldTextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.wv_end_time_hour;
      WheelView wvEndTimeHour = rootView.findViewById(id);
      if (wvEndTimeHour == null) {
        break missingId;
      }

      id = R.id.wv_end_time_min;
      WheelView wvEndTimeMin = rootView.findViewById(id);
      if (wvEndTimeMin == null) {
        break missingId;
      }

      id = R.id.wv_start_time_hour;
      WheelView wvStartTimeHour = rootView.findViewById(id);
      if (wvStartTimeHour == null) {
        break missingId;
      }

      id = R.id.wv_start_time_min;
      WheelView wvStartTimeMin = rootView.findViewById(id);
      if (wvStartTimeMin == null) {
        break missingId;
      }

      // The cast needs the root handed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogChooseTimeBinding((ConstraintLayout) rootView, tvCancel, tvEndTime,
          tvStartTime, tvSure, viewDivider, wvEndTimeHour, wvEndTimeMin, wvStartTimeHour,
          wvStartTimeMin);
    }
    // id still holds the lookup that failed, so the message names it, e.g.
    // "com.belbeto.store:id/tv_sure".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks an absent view; a view that exists under the id but has another
    // class fails earlier, at the typed assignment from findViewById.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
