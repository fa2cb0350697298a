/*
 * Holds final references to the root and 29 child views of the item_sku layout, so callers can
 * reach each view as a field without looking it up again. Both inflate overloads end in bind,
 * which can also be called directly on a tree inflated elsewhere. bind looks the views up by id in
 * a fixed order. It throws as soon as one id is absent; otherwise it passes all of them to the
 * private constructor. A binding stays tied to the one view tree it was built from, since every
 * field is set once and never reassigned.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ItemSkuBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it as a ConstraintLayout, which is why bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDeleteSku;

  /**
   * The three inputs are typed as EditText, so callers can read and change their text without a
   * cast.
   */
  @NonNull
  public final EditText edtInventory;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPrice;

  /**
   * line1 through line6 are plain TextView references under the ids line_1 to line_6. bind
   * requires all six, so removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView line4;

  @NonNull
  public final TextView line5;

  @NonNull
  public final TextView line6;

  /**
   * Each picture slot is a pair: an ImageView and a separate ImageView with the Del suffix, each
   * under its own id. bind needs both views of every pair to succeed.
   */
  @NonNull
  public final ImageView picDeputy01;

  @NonNull
  public final ImageView picDeputy01Del;

  @NonNull
  public final ImageView picDeputy02;

  @NonNull
  public final ImageView picDeputy02Del;

  @NonNull
  public final ImageView picDeputy03;

  @NonNull
  public final ImageView picDeputy03Del;

  @NonNull
  public final ImageView picDeputy04;

  @NonNull
  public final ImageView picDeputy04Del;

  @NonNull
  public final ImageView picDetail;

  @NonNull
  public final ImageView picDetailDel;

  @NonNull
  public final ImageView picPrimary;

  @NonNull
  public final ImageView picPrimaryDel;

  /**
   * These TextViews use the sku_ ids. They are distinct views from the EditText fields above, each
   * with its own id and its own lookup in bind.
   */
  @NonNull
  public final TextView skuInventory;

  @NonNull
  public final TextView skuName;

  @NonNull
  public final TextView skuNum;

  @NonNull
  public final TextView skuPrice;

  /**
   * These three are the last lookups in bind. A missing tv_pic_primary is therefore reported only
   * after all 28 earlier views were found.
   */
  @NonNull
  public final TextView tvPicDeputy;

  @NonNull
  public final TextView tvPicDetail;

  @NonNull
  public final TextView tvPicPrimary;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null before passing it in.
   */
  private ItemSkuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDeleteSku,
      @NonNull EditText edtInventory, @NonNull EditText edtName, @NonNull EditText edtPrice,
      @NonNull TextView line1, @NonNull TextView line2, @NonNull TextView line3,
      @NonNull TextView line4, @NonNull TextView line5, @NonNull TextView line6,
      @NonNull ImageView picDeputy01, @NonNull ImageView picDeputy01Del,
      @NonNull ImageView picDeputy02, @NonNull ImageView picDeputy02Del,
      @NonNull ImageView picDeputy03, @NonNull ImageView picDeputy03Del,
      @NonNull ImageView picDeputy04, @NonNull ImageView picDeputy04Del,
      @NonNull ImageView picDetail, @NonNull ImageView picDetailDel,
      @NonNull ImageView picPrimary, @NonNull ImageView picPrimaryDel,
      @NonNull TextView skuInventory, @NonNull TextView skuName, @NonNull TextView skuNum,
      @NonNull TextView skuPrice, @NonNull TextView tvPicDeputy, @NonNull TextView tvPicDetail,
      @NonNull TextView tvPicPrimary) {
    this.rootView = rootView;
    this.btnDeleteSku = btnDeleteSku;
    this.edtInventory = edtInventory;
    this.edtName = edtName;
    this.edtPrice = edtPrice;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.picDeputy01 = picDeputy01;
    this.picDeputy01Del = picDeputy01Del;
    this.picDeputy02 = picDeputy02;
    this.picDeputy02Del = picDeputy02Del;
    this.picDeputy03 = picDeputy03;
    this.picDeputy03Del = picDeputy03Del;
    this.picDeputy04 = picDeputy04;
    this.picDeputy04Del = picDeputy04Del;
    this.picDetail = picDetail;
    this.picDetailDel = picDetailDel;
    this.picPrimary = picPrimary;
    this.picPrimaryDel = picPrimaryDel;
    this.skuInventory = skuInventory;
    this.skuName = skuName;
    this.skuNum = skuNum;
    this.skuPrice = skuPrice;
    this.tvPicDeputy = tvPicDeputy;
    this.tvPicDetail = tvPicDetail;
    this.tvPicPrimary = tvPicPrimary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, already narrowed to ConstraintLayout so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets no container to take layout params from, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params
    // suited to parent. It still returns the item_sku root itself; with true it would return
    // parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_sku, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and all its descendants, so nested views are found
   * wherever they sit in the layout.
   */
  @NonNull
  public static ItemSkuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of the checks decides which id is reported. If both edt_name and line_3 are
      // missing, the message names edt_name because it is checked first.
      id = R.id.btn_delete_sku;
      // findViewById is generic, so if the view with this id is of another class, this assignment
      // throws ClassCastException rather than the missing-view error.
      TextView btnDeleteSku = rootView.findViewById(id);
      if (btnDeleteSku == null) {
        break missingId;
      }

      id = R.id.edt_inventory;
      EditText edtInventory = rootView.findViewById(id);
      if (edtInventory == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_price;
      EditText edtPrice = rootView.findViewById(id);
      if (edtPrice == null) {
        break missingId;
      }

      id = R.id.line_1;
      TextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      TextView line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_4;
      TextView line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line_5;
      TextView line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line_6;
      TextView line6 = rootView.findViewById(id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.pic_deputy_01;
      ImageView picDeputy01 = rootView.findViewById(id);
      if (picDeputy01 == null) {
        break missingId;
      }

      id = R.id.pic_deputy_01_del;
      ImageView picDeputy01Del = rootView.findViewById(id);
      if (picDeputy01Del == null) {
        break missingId;
      }

      id = R.id.pic_deputy_02;
      ImageView picDeputy02 = rootView.findViewById(id);
      if (picDeputy02 == null) {
        break missingId;
      }

      id = R.id.pic_deputy_02_del;
      ImageView picDeputy02Del = rootView.findViewById(id);
      if (picDeputy02Del == null) {
        break missingId;
      }

      id = R.id.pic_deputy_03;
      ImageView picDeputy03 = rootView.findViewById(id);
      if (picDeputy03 == null) {
        break missingId;
      }

      id = R.id.pic_deputy_03_del;
      ImageView picDeputy03Del = rootView.findViewById(id);
      if (picDeputy03Del == null) {
        break missingId;
      }

      id = R.id.pic_deputy_04;
      ImageView picDeputy04 = rootView.findViewById(id);
      if (picDeputy04 == null) {
        break missingId;
      }

      id = R.id.pic_deputy_04_del;
      ImageView picDeputy04Del = rootView.findViewById(id);
      if (picDeputy04Del == null) {
        break missingId;
      }

      id = R.id.pic_detail;
      ImageView picDetail = rootView.findViewById(id);
      if (picDetail == null) {
        break missingId;
      }

      id = R.id.pic_detail_del;
      ImageView picDetailDel = rootView.findViewById(id);
      if (picDetailDel == null) {
        break missingId;
      }

      id = R.id.pic_primary;
      ImageView picPrimary = rootView.findViewById(id);
      if (picPrimary == null) {
        break missingId;
      }

      id = R.id.pic_primary_del;
      ImageView picPrimaryDel = rootView.findViewById(id);
      if (picPrimaryDel == null) {
        break missingId;
      }

      id = R.id.sku_inventory;
      TextView skuInventory = rootView.findViewById(id);
      if (skuInventory == null) {
        break missingId;
      }

      id = R.id.sku_name;
      TextView skuName = rootView.findViewById(id);
      if (skuName == null) {
        break missingId;
      }

      id = R.id.sku_num;
      TextView skuNum = rootView.findViewById(id);
      if (skuNum == null) {
        break missingId;
      }

      id = R.id.sku_price;
      TextView skuPrice = rootView.findViewById(id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.tv_pic_deputy;
      TextView tvPicDeputy = rootView.findViewById(id);
      if (tvPicDeputy == null) {
        break missingId;
      }

      id = R.id.tv_pic_detail;
      TextView tvPicDetail = rootView.findViewById(id);
      if (tvPicDetail == null) {
        break missingId;
      }

      id = R.id.tv_pic_primary;
      TextView tvPicPrimary = rootView.findViewById(id);
      if (tvPicPrimary == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout. A root of any other class throws
      // ClassCastException even after all 29 lookups have succeeded.
      return new ItemSkuBinding((ConstraintLayout) rootView, btnDeleteSku, edtInventory, edtName,
          edtPrice, line1, line2, line3, line4, line5, line6, picDeputy01, picDeputy01Del,
          picDeputy02, picDeputy02Del, picDeputy03, picDeputy03Del, picDeputy04, picDeputy04Del,
          picDetail, picDetailDel, picPrimary, picPrimaryDel, skuInventory, skuName, skuNum,
          skuPrice, tvPicDeputy, tvPicDetail, tvPicPrimary);
    }
    // Reached only through a break. getResourceName turns the int id into a readable resource name
    // ending in, for example, id/sku_num, so the error shows the layout entry instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that is out of step with this class fail at bind time, not later
    // at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
