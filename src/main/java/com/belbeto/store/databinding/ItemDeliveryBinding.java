/*
 * Binds the item_delivery layout to typed fields for its root and four child views. inflate builds
 * the tree and calls bind, which takes the root ConstraintLayout itself as deliveryBg and finds
 * the other four by ID. The generic findViewById result is assigned to the declared field types,
 * including the custom ones from the view package. A layout entry of a different type therefore
 * fails at that assignment with ClassCastException.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.CheckImage;

public final class ItemDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root rather than searching for it, so
   * deliveryBg and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout deliveryBg;

  @NonNull
  public final CheckImage deliveryCb;

  @NonNull
  public final ImageView deliveryImg;

  @NonNull
  public final BoldTextView deliveryName;

  @NonNull
  public final TextView deliveryNum;

  private ItemDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deliveryBg, @NonNull CheckImage deliveryCb,
      @NonNull ImageView deliveryImg, @NonNull BoldTextView deliveryName,
      @NonNull TextView deliveryNum) {
    this.rootView = rootView;
    this.deliveryBg = deliveryBg;
    this.deliveryCb = deliveryCb;
    this.deliveryImg = deliveryImg;
    this.deliveryName = deliveryName;
    this.deliveryNum = deliveryNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-ID check can run.
      ConstraintLayout deliveryBg = (ConstraintLayout) rootView;

      id = R.id.delivery_cb;
      CheckImage deliveryCb = rootView.findViewById(id);
      if (deliveryCb == null) {
        break missingId;
      }

      id = R.id.delivery_img;
      ImageView deliveryImg = rootView.findViewById(id);
      if (deliveryImg == null) {
        break missingId;
      }

      id = R.id.delivery_name;
      BoldTextView deliveryName = rootView.findViewById(id);
      if (deliveryName == null) {
        break missingId;
      }

      id = R.id.delivery_num;
      TextView deliveryNum = rootView.findViewById(id);
      if (deliveryNum == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as deliveryBg.
      return new ItemDeliveryBinding((ConstraintLayout) rootView, deliveryBg, deliveryCb,
          deliveryImg, deliveryName, deliveryNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
