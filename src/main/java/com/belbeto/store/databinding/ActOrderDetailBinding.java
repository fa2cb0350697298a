/*
 * Collects the seventeen views of the act_order_detail layout into typed final fields, under a
 * ConstraintLayout root that getRoot returns. Instances are built only through bind, which inflate
 * calls after inflating the layout and, if asked, adding it to a parent. bind checks the seventeen
 * ids one by one and reports the first missing one by resource name. Three fields are
 * BoldTextView, one is a LinearLayout, one a plain View and the other twelve TextView, so callers
 * get each view as its layout type without casting.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class ActOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View downRemark3;

  @NonNull
  public final TextView freightPrice;

  @NonNull
  public final TextView line3;

  @NonNull
  public final LinearLayout orderAffirmLy;

  @NonNull
  public final TextView packingFee;

  @NonNull
  public final BoldTextView priceAll;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView top01;

  @NonNull
  public final TextView topBg4;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvFreightPrice;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPackingFee;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final BoldTextView tvSn;

  @NonNull
  public final BoldTextView tvStatus;

  /**
   * The arguments follow field order, and bind must pass them in exactly this sequence. Many of
   * them share the TextView type, so a swapped pair would still compile.
   */
  private ActOrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View downRemark3,
      @NonNull TextView freightPrice, @NonNull TextView line3, @NonNull LinearLayout orderAffirmLy,
      @NonNull TextView packingFee, @NonNull BoldTextView priceAll, @NonNull TextView productPrice,
      @NonNull TextView top01, @NonNull TextView topBg4, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tvFreightPrice, @NonNull TextView tvNum,
      @NonNull TextView tvPackingFee, @NonNull TextView tvProductPrice,
      @NonNull BoldTextView tvSn, @NonNull BoldTextView tvStatus) {
    this.rootView = rootView;
    this.downRemark3 = downRemark3;
    this.freightPrice = freightPrice;
    this.line3 = line3;
    this.orderAffirmLy = orderAffirmLy;
    this.packingFee = packingFee;
    this.priceAll = priceAll;
    this.productPrice = productPrice;
    this.top01 = top01;
    this.topBg4 = topBg4;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvFreightPrice = tvFreightPrice;
    this.tvNum = tvNum;
    this.tvPackingFee = tvPackingFee;
    this.tvProductPrice = tvProductPrice;
    this.tvSn = tvSn;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_order_detail, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOrderDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // down_remark3 is checked first. If it is present and, say, tv_num is absent, the walk
      // passes the first twelve ids and stops with id set to R.id.tv_num.
      id = R.id.down_remark3;
      // The target type is View, so this lookup needs no narrowing and cannot throw
      // ClassCastException, unlike the typed lookups below.
      View downRemark3 = rootView.findViewById(id);
      if (downRemark3 == null) {
        break missingId;
      }

      id = R.id.freightPrice;
      TextView freightPrice = rootView.findViewById(id);
      if (freightPrice == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.order_affirm_ly;
      // order_affirm_ly must be a LinearLayout or a subclass of it; a view of any other class with
      // this id fails at this assignment.
      LinearLayout orderAffirmLy = rootView.findViewById(id);
      if (orderAffirmLy == null) {
        break missingId;
      }

      id = R.id.packingFee;
      TextView packingFee = rootView.findViewById(id);
      if (packingFee == null) {
        break missingId;
      }

      id = R.id.price_all;
      // price_all must be a BoldTextView; a view of another class with this id fails the cast on
      // assignment.
      BoldTextView priceAll = rootView.findViewById(id);
      if (priceAll == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.top_01;
      TextView top01 = rootView.findViewById(id);
      if (top01 == null) {
        break missingId;
      }

      id = R.id.top_bg4;
      TextView topBg4 = rootView.findViewById(id);
      if (topBg4 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_freightPrice;
      TextView tvFreightPrice = rootView.findViewById(id);
      if (tvFreightPrice == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_packingFee;
      TextView tvPackingFee = rootView.findViewById(id);
      if (tvPackingFee == null) {
        break missingId;
      }

      id = R.id.tv_productPrice;
      TextView tvProductPrice = rootView.findViewById(id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      BoldTextView tvSn = rootView.findViewById(id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_status;
      BoldTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all seventeen ids resolved; the cast to ConstraintLayout is the last
      // check before the binding exists.
      return new ActOrderDetailBinding((ConstraintLayout) rootView, downRemark3, freightPrice,
          line3, orderAffirmLy, packingFee, priceAll, productPrice, top01, topBg4, tv4, tv5,
          tvFreightPrice, tvNum, tvPackingFee, tvProductPrice, tvSn, tvStatus);
    }
    // Only the first missing id reaches this lookup; ids after it may also be absent but are never
    // examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
