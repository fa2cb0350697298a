/*
 * Binds the camera layout: a camera preview, a switch button, shoot status, clear and done icons,
 * a preview image inside a container, and a shooting-time label. inflate creates the layout
 * unattached, adds it to the parent on request, and hands it to bind. bind looks up the eight
 * views in declaration order and throws NullPointerException with the resource name of the first
 * one missing, so a returned binding never has a null view.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.CameraView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

/**
 * An implementation of {@link ViewBinding} for {@code act_camera_view.xml}.
 */
public final class ActCameraViewBinding implements ViewBinding {
  /**
   * Unlike the other bindings the root is a FrameLayout, and bind casts to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cameraSwitchButton;

  @NonNull
  public final ImageView imgShootClear;

  @NonNull
  public final ImageView imgShootDone;

  @NonNull
  public final ImageView imgShootStatus;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final RelativeLayout lyShow;

  @NonNull
  public final TextView tvShootingTime;

  /**
   * The camera preview is looked up like any other view; a different type at this ID would fail
   * the assignment.
   */
  @NonNull
  public final CameraView viewFinder;

  /**
   * Private; bind builds it only after all eight lookups succeed.
   */
  private ActCameraViewBinding(@NonNull FrameLayout rootView, @NonNull Button cameraSwitchButton,
      @NonNull ImageView imgShootClear, @NonNull ImageView imgShootDone,
      @NonNull ImageView imgShootStatus, @NonNull ImageView imgShow,
      @NonNull RelativeLayout lyShow, @NonNull TextView tvShootingTime,
      @NonNull CameraView viewFinder) {
    this.rootView = rootView;
    this.cameraSwitchButton = cameraSwitchButton;
    this.imgShootClear = imgShootClear;
    this.imgShootDone = imgShootDone;
    this.imgShootStatus = imgShootStatus;
    this.imgShow = imgShow;
    this.lyShow = lyShow;
    this.tvShootingTime = tvShootingTime;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not applied as params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCameraViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path reports the failed one.
    int id;
    // Every null lookup breaks out to the shared error path after this block.
    missingId: {
      id = R.id.camera_switch_button;
      Button cameraSwitchButton = rootView.findViewById(id);
      if (cameraSwitchButton == null) {
        break missingId;
      }

      id = R.id.img_shoot_clear;
      ImageView imgShootClear = rootView.findViewById(id);
      if (imgShootClear == null) {
        break missingId;
      }

      id = R.id.img_shoot_done;
      ImageView imgShootDone = rootView.findViewById(id);
      if (imgShootDone == null) {
        break missingId;
      }

      id = R.id.img_shoot_status;
      ImageView imgShootStatus = rootView.findViewById(id);
      if (imgShootStatus == null) {
        break missingId;
      }

      id = R.id.img_show;
      ImageView imgShow = rootView.findViewById(id);
      if (imgShow == null) {
        break missingId;
      }

      id = R.id.ly_show;
      RelativeLayout lyShow = rootView.findViewById(id);
      if (lyShow == null) {
        break missingId;
      }

      id = R.id.tv_shooting_time;
      TextView tvShootingTime = rootView.findViewById(id);
      if (tvShootingTime == null) {
        break missingId;
      }

      id = R.id.view_finder;
      CameraView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // Argument order must match the constructor, from cameraSwitchButton through viewFinder.
      return new ActCameraViewBinding((FrameLayout) rootView, cameraSwitchButton, imgShootClear,
          imgShootDone, imgShootStatus, imgShow, lyShow, tvShootingTime, viewFinder);
    }
    // If only view_finder were missing, the seven earlier lookups pass, id is R.id.view_finder,
    // and the exception names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
