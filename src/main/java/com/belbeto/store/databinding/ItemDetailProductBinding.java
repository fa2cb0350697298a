/*
 * Binds the item_detail_product layout. The ConstraintLayout root doubles as the content field,
 * and bind finds product_img, product_name, product_num and product_price by ID. inflate builds
 * the tree, optionally attaches it, and returns bind's result, so both entry points share the same
 * checks.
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

public final class ItemDetailProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so content and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNum;

  @NonNull
  public final TextView productPrice;

  private ItemDetailProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView productImg,
      @NonNull TextView productName, @NonNull TextView productNum, @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.content = content;
    this.productImg = productImg;
    this.productName = productName;
    this.productNum = productNum;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root, which bind casts to
    // ConstraintLayout. Passing true would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.item_detail_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content needs no ID lookup: the root is taken as it is. The cast throws ClassCastException
      // at once if the root is not a ConstraintLayout, before product_img is searched.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.product_img;
      ImageView productImg = rootView.findViewById(id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_num;
      TextView productNum = rootView.findViewById(id);
      if (productNum == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      return new ItemDetailProductBinding((ConstraintLayout) rootView, content, productImg,
          productName, productNum, productPrice);
    }
    // Example: with product_img and product_name present but product_num absent, id is
    // R.id.product_num when the block exits. The message names product_num, and product_price is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
