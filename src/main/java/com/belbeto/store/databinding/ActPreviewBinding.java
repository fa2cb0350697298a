/*
 * Binds the act_preview layout to typed fields: one image view, three text views and one video
 * view under a ConstraintLayout root. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up each child by id and either returns an instance with every field set or
 * throws, so a returned binding never holds a null view.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ActPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView toolBack;

  @NonNull
  public final TextView toolBg;

  @NonNull
  public final TextView toolTitle;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found in the tree.
   */
  private ActPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoView,
      @NonNull TextView toolBack, @NonNull TextView toolBg, @NonNull TextView toolTitle,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.toolBack = toolBack;
    this.toolBg = toolBg;
    this.toolTitle = toolTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so a non-null parent only supplies layout parameters;
    // attaching happens below and needs a non-null parent whenever attachToParent is true, since
    // addView on null throws NullPointerException.
    View root = inflater.inflate(R.layout.act_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in this order and id keeps the last one tried, so the message below
    // names the first missing view. For example, if photo_view and tool_back are found but tool_bg
    // is not, the text ends with the full resource name of id/tool_bg.
    missingId: {
      id = R.id.photo_view;
      ImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tool_back;
      TextView toolBack = rootView.findViewById(id);
      if (toolBack == null) {
        break missingId;
      }

      id = R.id.tool_bg;
      TextView toolBg = rootView.findViewById(id);
      if (toolBg == null) {
        break missingId;
      }

      id = R.id.tool_title;
      TextView toolTitle = rootView.findViewById(id);
      if (toolTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new ActPreviewBinding((ConstraintLayout) rootView, photoView, toolBack, toolBg,
          toolTitle, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
