/*
 * Binds the white toolbar layout into an existing container, with the same shape as the main
 * toolbar binding. inflate requires a non-null parent, attaches the layout's content to it and
 * binds parent as the root. bind then looks for four text views, back, background, subtitle and
 * title, in that order. A missing view leads to a NullPointerException naming it.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ToolBarWhiteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView toolBack;

  @NonNull
  public final TextView toolBg;

  @NonNull
  public final TextView toolSubtitle;

  @NonNull
  public final TextView toolTitle;

  private ToolBarWhiteBinding(@NonNull View rootView, @NonNull TextView toolBack,
      @NonNull TextView toolBg, @NonNull TextView toolSubtitle, @NonNull TextView toolTitle) {
    this.rootView = rootView;
    this.toolBack = toolBack;
    this.toolBg = toolBg;
    this.toolSubtitle = toolSubtitle;
    this.toolTitle = toolTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching into parent means getRoot returns the caller's container, and findViewById below
    // searches everything in it.
    inflater.inflate(R.layout.tool_bar_white, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolBarWhiteBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found
    int id;
    // Each assignment to id comes before its lookup. For example, if tool_back and tool_bg exist
    // but tool_subtitle does not, id ends as R.id.tool_subtitle and tool_title is not searched.
    missingId: {
      id = R.id.tool_back;
      TextView toolBack = (TextView) rootView.findViewById(id);
      if (toolBack == null) {
        break missingId;
      }

      id = R.id.tool_bg;
      TextView toolBg = (TextView) rootView.findViewById(id);
      if (toolBg == null) {
        break missingId;
      }

      id = R.id.tool_subtitle;
      TextView toolSubtitle = (TextView) rootView.findViewById(id);
      if (toolSubtitle == null) {
        break missingId;
      }

      id = R.id.tool_title;
      TextView toolTitle = (TextView) rootView.findViewById(id);
      if (toolTitle == null) {
        break missingId;
      }

      // Every required view was found, and rootView is used as given without any cast.
      return new ToolBarWhiteBinding(rootView, toolBack, toolBg, toolSubtitle, toolTitle);
    }
    // Only the first missing ID is reported, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
