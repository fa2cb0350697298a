/*
 * Binds the main toolbar layout into a caller-supplied container. inflate rejects a null parent,
 * adds the layout's content to parent and binds parent, so the binding's root is that container.
 * bind requires four text views, back, background, subtitle and title, with no divider line. It
 * returns the binding when all four exist and otherwise throws NullPointerException for the first
 * one missing.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ToolBarMainBinding implements ViewBinding {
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

  private ToolBarMainBinding(@NonNull View rootView, @NonNull TextView toolBack,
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
  public static ToolBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Content is attached directly into parent, and the following bind then searches parent's
    // whole subtree for the toolbar IDs.
    inflater.inflate(R.layout.tool_bar_main, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolBarMainBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found
    int id;
    // Order is tool_back, tool_bg, tool_subtitle, tool_title. The first missing ID stays in id,
    // and the remaining lookups are skipped.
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

      // Reached only when all four text views were found. The root is stored as a plain View with
      // no cast.
      return new ToolBarMainBinding(rootView, toolBack, toolBg, toolSubtitle, toolTitle);
    }
    // The stored ID is resolved to its resource name so the exception says which toolbar view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
