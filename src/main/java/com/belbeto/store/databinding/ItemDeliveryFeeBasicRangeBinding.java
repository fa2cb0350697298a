/*
 * Binds the item_delivery_fee_basic_range layout, a RelativeLayout root holding an EditText and
 * two TextViews, to typed fields. inflate creates the tree, optionally adds it to a parent, and
 * then calls bind. bind resolves each child by ID and fails with the resource name of the first
 * absent one.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ItemDeliveryFeeBasicRangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtPrice;

  @NonNull
  public final TextView tvPriceTip;

  @NonNull
  public final TextView tvRange;

  private ItemDeliveryFeeBasicRangeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtPrice, @NonNull TextView tvPriceTip, @NonNull TextView tvRange) {
    this.rootView = rootView;
    this.edtPrice = edtPrice;
    this.tvPriceTip = tvPriceTip;
    this.tvRange = tvRange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryFeeBasicRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryFeeBasicRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true. Adding it after inflation
    // keeps bind working on the RelativeLayout root instead of on the parent.
    View root = inflater.inflate(R.layout.item_delivery_fee_basic_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryFeeBasicRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order edt_price, tv_price_tip, tv_range. For example, with edt_price
      // present and tv_price_tip absent, the block exits with id equal to R.id.tv_price_tip, and
      // tv_range is never searched.
      id = R.id.edt_price;
      EditText edtPrice = rootView.findViewById(id);
      if (edtPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      TextView tvPriceTip = rootView.findViewById(id);
      if (tvPriceTip == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = rootView.findViewById(id);
      if (tvRange == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new ItemDeliveryFeeBasicRangeBinding((RelativeLayout) rootView, edtPrice, tvPriceTip,
          tvRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
