/*
 * Maps the act_pdf_viewer layout to typed final fields: a ConstraintLayout root with a PDFView
 * from the imported pdfviewer library, an empty-state view and five toolbar TextViews. The layout
 * is either inflated by inflate or handed to bind. bind resolves the seven ids in order and throws
 * a NullPointerException with the resource name of the first absent one.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.belbeto.store.R;
import com.belbeto.store.view.PublicEmptyView;

public final class ActPdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PublicEmptyView emptyView;

  /**
   * bind only fetches this view by id; it does no loading or configuration of the PDFView.
   */
  @NonNull
  public final PDFView pdfview;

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

  /**
   * Private, so a binding exists only once bind has found all seven views.
   */
  private ActPdfViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PublicEmptyView emptyView, @NonNull PDFView pdfview, @NonNull TextView toolBack,
      @NonNull TextView toolBg, @NonNull TextView toolLine, @NonNull TextView toolSubtitle,
      @NonNull TextView toolTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.pdfview = pdfview;
    this.toolBack = toolBack;
    this.toolBg = toolBg;
    this.toolLine = toolLine;
    this.toolSubtitle = toolSubtitle;
    this.toolTitle = toolTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_pdf_viewer, parent, false);
    if (attachToParent) {
      // The view is added to parent before bind runs its lookups, so if bind throws, the inflated
      // view stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPdfViewerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.empty_view;
      PublicEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // If empty_view is found but pdfview is missing, the exception names pdfview and the five
      // toolbar ids are never checked.
      id = R.id.pdfview;
      PDFView pdfview = rootView.findViewById(id);
      if (pdfview == null) {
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

      id = R.id.tool_line;
      TextView toolLine = rootView.findViewById(id);
      if (toolLine == null) {
        break missingId;
      }

      id = R.id.tool_subtitle;
      TextView toolSubtitle = rootView.findViewById(id);
      if (toolSubtitle == null) {
        break missingId;
      }

      id = R.id.tool_title;
      TextView toolTitle = rootView.findViewById(id);
      if (toolTitle == null) {
        break missingId;
      }

      // All seven lookups succeeded here, but a root that is not a ConstraintLayout still throws
      // ClassCastException at this cast.
      return new ActPdfViewerBinding((ConstraintLayout) rootView, emptyView, pdfview, toolBack,
          toolBg, toolLine, toolSubtitle, toolTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
