/*
 * Binds the single-list dialog layout: a LinearLayout root with a close icon, a title bar, a title
 * text and a MaxHeightRecyclerView list. inflate builds the tree and delegates to bind. bind finds
 * the four children in a fixed order, returns the binding when all exist, and otherwise throws
 * NullPointerException for the first ID not found. Callers fill the title and list through the
 * public fields.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.vallevan.baselib.tools.MaxHeightRecyclerView;

public final class PublicDialogSingleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final MaxHeightRecyclerView rvList;

  @NonNull
  public final TextView tvTitleName;

  private PublicDialogSingleListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogClose, @NonNull RelativeLayout rlTitle,
      @NonNull MaxHeightRecyclerView rvList, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.rlTitle = rlTitle;
    this.rvList = rvList;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDialogSingleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDialogSingleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view parent-derived layout params, and
    // the addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.public_dialog_single_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDialogSingleListBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found
    int id;
    // Order is dialog_close, rl_title, rv_list, tv_title_name. For example, if dialog_close is
    // found but rl_title is not, the break leaves id as R.id.rl_title and rv_list and
    // tv_title_name are never looked up.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = (ImageView) rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The found view must be a MaxHeightRecyclerView, or the cast throws ClassCastException
      // before the null check.
      MaxHeightRecyclerView rvList = (MaxHeightRecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = (TextView) rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new PublicDialogSingleListBinding((LinearLayout) rootView, dialogClose, rlTitle,
          rvList, tvTitleName);
    }
    // Converts the stored ID to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
