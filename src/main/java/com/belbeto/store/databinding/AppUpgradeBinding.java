/*
 * Binds the app_upgrade layout, whose root is a RelativeLayout rather than the ConstraintLayout
 * used in the other layouts here, to seven TextView fields. inflate creates the tree, and bind
 * resolves btn_cancel through tv_info in a fixed order. The holder is constructed only when all
 * seven are present.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class AppUpgradeBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, and getRoot returns that type, so callers get the root without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final TextView content;

  /**
   * line1 and line2 are looked up as TextView like the rest; any view bound to these IDs must be a
   * TextView or subclass.
   */
  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView tvFeature;

  @NonNull
  public final TextView tvInfo;

  private AppUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnSure, @NonNull TextView content, @NonNull TextView line1,
      @NonNull TextView line2, @NonNull TextView tvFeature, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.content = content;
    this.line1 = line1;
    this.line2 = line2;
    this.tvFeature = tvFeature;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. With attachToParent true it is added to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.app_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_feature;
      TextView tvFeature = rootView.findViewById(id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if bind is handed a tree whose
      // root is another layout type.
      return new AppUpgradeBinding((RelativeLayout) rootView, btnCancel, btnSure, content, line1,
          line2, tvFeature, tvInfo);
    }
    // id still holds the ID of the failed lookup, so the message names it; for example, the full
    // resource name of tv_feature when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
