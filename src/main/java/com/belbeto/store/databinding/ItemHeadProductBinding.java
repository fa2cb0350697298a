/*
 * Holds typed references to the thirty-one required child views of the item_head_product layout,
 * plus its ConstraintLayout root. The inflate overloads inflate the layout and hand it to bind.
 * bind searches the root for each id in a fixed order, and only when all are found does it pass
 * them, in that same order, to the private constructor. The first absent id stops the search and
 * is reported in a thrown NullPointerException, so a binding with a null field is never returned.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.ColorTextView;
import com.vallevan.baselib.tools.DrawableTextView;

public final class ItemHeadProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are public and final and are all set once by the constructor, so the view references
   * never change for the life of the binding.
   */
  @NonNull
  public final ImageView arrow01;

  @NonNull
  public final ImageView arrow02;

  @NonNull
  public final TextView bright;

  /**
   * bind assigns the found view straight to DrawableTextView, so the layout must use that class or
   * a subclass under btn_info_more.
   */
  @NonNull
  public final DrawableTextView btnInfoMore;

  @NonNull
  public final DrawableTextView btnSku;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView date;

  /**
   * edtBright, edtDate, edtName and edtStorage are EditText fields, so callers can read and change
   * their editable text through these references.
   */
  @NonNull
  public final EditText edtBright;

  /**
   * Despite the edt prefix, this field is a ColorTextView and edtUnit below is a plain TextView;
   * code using them must go by these declared types, not by the EditText pattern of their
   * neighbours.
   */
  @NonNull
  public final ColorTextView edtCategory;

  @NonNull
  public final EditText edtDate;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtStorage;

  @NonNull
  public final TextView edtUnit;

  /**
   * groupMore and skuGroup are ConstraintLayout Groups: changing a Group's visibility changes it
   * on every view the group references, so each one toggles a block of the layout at once.
   */
  @NonNull
  public final Group groupMore;

  @NonNull
  public final ImageView imgSku;

  /**
   * line1 through line7 come from ids line_1 through line_7; the field names drop the underscore,
   * so searches for the id text must use the underscored form.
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

  @NonNull
  public final TextView line7;

  @NonNull
  public final TextView name;

  @NonNull
  public final Group skuGroup;

  @NonNull
  public final LinearLayout skuLy;

  @NonNull
  public final TextView storage;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final DrawableTextView tvDate;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView unit;

  /**
   * Private, so instances come only from bind, which has checked every argument for null; the
   * parameter order must match the argument order of the new call at the end of bind.
   */
  private ItemHeadProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow01,
      @NonNull ImageView arrow02, @NonNull TextView bright,
      @NonNull DrawableTextView btnInfoMore, @NonNull DrawableTextView btnSku,
      @NonNull TextView category, @NonNull TextView date, @NonNull EditText edtBright,
      @NonNull ColorTextView edtCategory, @NonNull EditText edtDate, @NonNull EditText edtName,
      @NonNull EditText edtStorage, @NonNull TextView edtUnit, @NonNull Group groupMore,
      @NonNull ImageView imgSku, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView line3, @NonNull TextView line4, @NonNull TextView line5,
      @NonNull TextView line6, @NonNull TextView line7, @NonNull TextView name,
      @NonNull Group skuGroup, @NonNull LinearLayout skuLy, @NonNull TextView storage,
      @NonNull TextView tv, @NonNull TextView tv2, @NonNull DrawableTextView tvDate,
      @NonNull TextView tvSku, @NonNull TextView unit) {
    this.rootView = rootView;
    this.arrow01 = arrow01;
    this.arrow02 = arrow02;
    this.bright = bright;
    this.btnInfoMore = btnInfoMore;
    this.btnSku = btnSku;
    this.category = category;
    this.date = date;
    this.edtBright = edtBright;
    this.edtCategory = edtCategory;
    this.edtDate = edtDate;
    this.edtName = edtName;
    this.edtStorage = edtStorage;
    this.edtUnit = edtUnit;
    this.groupMore = groupMore;
    this.imgSku = imgSku;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.name = name;
    this.skuGroup = skuGroup;
    this.skuLy = skuLy;
    this.storage = storage;
    this.tv = tv;
    this.tv2 = tv2;
    this.tvDate = tvDate;
    this.tvSku = tvSku;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item itself rather than
    // parent, while parent still supplies layout parameters; attaching is done afterwards by
    // addView.
    View root = inflater.inflate(R.layout.item_head_product, parent, false);
    // A true attachToParent needs a non-null parent; inflate(inflater) passes null with false and
    // so never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadProductBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, and any null result breaks out, so after the
    // block id still holds the first missing id in check order. For example, if edt_name and unit
    // were both absent, the break comes at edt_name, which is checked well before unit, and the
    // message names edt_name.
    missingId: {
      id = R.id.arrow01;
      ImageView arrow01 = rootView.findViewById(id);
      if (arrow01 == null) {
        break missingId;
      }

      id = R.id.arrow02;
      ImageView arrow02 = rootView.findViewById(id);
      if (arrow02 == null) {
        break missingId;
      }

      id = R.id.bright;
      TextView bright = rootView.findViewById(id);
      if (bright == null) {
        break missingId;
      }

      id = R.id.btn_info_more;
      DrawableTextView btnInfoMore = rootView.findViewById(id);
      if (btnInfoMore == null) {
        break missingId;
      }

      id = R.id.btn_sku;
      DrawableTextView btnSku = rootView.findViewById(id);
      if (btnSku == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.edt_bright;
      EditText edtBright = rootView.findViewById(id);
      if (edtBright == null) {
        break missingId;
      }

      // Assigning the result to ColorTextView casts it, so a different view class under
      // edt_category throws ClassCastException here rather than the NullPointerException below.
      id = R.id.edt_category;
      ColorTextView edtCategory = rootView.findViewById(id);
      if (edtCategory == null) {
        break missingId;
      }

      id = R.id.edt_date;
      EditText edtDate = rootView.findViewById(id);
      if (edtDate == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_storage;
      EditText edtStorage = rootView.findViewById(id);
      if (edtStorage == null) {
        break missingId;
      }

      id = R.id.edt_unit;
      TextView edtUnit = rootView.findViewById(id);
      if (edtUnit == null) {
        break missingId;
      }

      id = R.id.group_more;
      Group groupMore = rootView.findViewById(id);
      if (groupMore == null) {
        break missingId;
      }

      id = R.id.img_sku;
      ImageView imgSku = rootView.findViewById(id);
      if (imgSku == null) {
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

      id = R.id.line_7;
      TextView line7 = rootView.findViewById(id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sku_group;
      Group skuGroup = rootView.findViewById(id);
      if (skuGroup == null) {
        break missingId;
      }

      id = R.id.sku_ly;
      LinearLayout skuLy = rootView.findViewById(id);
      if (skuLy == null) {
        break missingId;
      }

      id = R.id.storage;
      TextView storage = rootView.findViewById(id);
      if (storage == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      DrawableTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = rootView.findViewById(id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded; the cast needs the layout's top
      // element to be a ConstraintLayout or ClassCastException is thrown.
      return new ItemHeadProductBinding((ConstraintLayout) rootView, arrow01, arrow02, bright,
          btnInfoMore, btnSku, category, date, edtBright, edtCategory, edtDate, edtName, edtStorage,
          edtUnit, groupMore, imgSku, line1, line2, line3, line4, line5, line6, line7, name,
          skuGroup, skuLy, storage, tv, tv2, tvDate, tvSku, unit);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
