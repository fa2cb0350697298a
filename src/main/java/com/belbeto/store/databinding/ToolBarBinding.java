/*
 * Binds the toolbar layout into an existing container rather than a standalone root. inflate adds
 * the layout's content to parent and then binds parent itself, so getRoot returns the caller's
 * container. bind requires five text views: back, background, divider line, subtitle and title. It
 * looks them up in that order and throws NullPointerException naming the first one missing.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ToolBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView toolBack;

  @NonNull
  public final TextView toolBg;

  @NonNull
  public final TextView toolLine;

  @NonNull
  public final TextView toolSubtitle;

  @NonNull
  public final TextView toolTitle;

  private ToolBarBinding(@NonNull View rootView, @NonNull TextView toolBack,
      @NonNull TextView toolBg, @NonNull TextView toolLine, @NonNull TextView toolSubtitle,
      @NonNull TextView toolTitle) {
    this.rootView = rootView;
    this.toolBack = toolBack;
    this.toolBg = toolBg;
    this.toolLine = toolLine;
    this.toolSubtitle = toolSubtitle;
    this.toolTitle = toolTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument overload exists, because the content must be placed into a parent, and
   * a null parent is rejected right away.
   */
  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent. Binding parent afterwards means
    // lookups search the whole container, not just the toolbar's views.
    inflater.inflate(R.layout.tool_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found
    int id;
    // IDs are checked as tool_back, tool_bg, tool_line, tool_subtitle, tool_title. If tool_line is
    // absent, id stays R.id.tool_line and the last two views are not searched.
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

      id = R.id.tool_line;
      TextView toolLine = (TextView) rootView.findViewById(id);
      if (toolLine == null) {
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

      // rootView is kept uncast as a plain View, so any container type works as the root.
      return new ToolBarBinding(rootView, toolBack, toolBg, toolLine, toolSubtitle, toolTitle);
    }
    // Reached only after a break, and turns the recorded ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
