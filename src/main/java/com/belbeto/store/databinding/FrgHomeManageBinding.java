/*
 * Gives typed, final references to all 38 views of the frg_home_manage layout under its
 * ConstraintLayout root. These include a CustomSwipeRefresh, three LinearLayout groups, and a mix
 * of ImageView, TextView, BoldTextView and DrawableTextView children. Both inflate overloads build
 * the tree from R.layout.frg_home_manage and pass it to bind, the only path to the private
 * constructor. bind looks up each id in a fixed order and stops at the first one absent, throwing
 * a NullPointerException with that id's resource name; only when every lookup succeeds does it
 * build the binding. Each bind call repeats all lookups on the tree it is given.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.vallevan.baselib.tools.DrawableTextView;

public final class FrgHomeManageBinding implements ViewBinding {
  /**
   * Root of the tree. getRoot returns it, while callers reach children through the public fields
   * below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once by the constructor, so a binding always refers to the
   * views of the single tree it was bound to. Rebinding needs a new bind call.
   */
  @NonNull
  public final ImageView deliveryManage;

  @NonNull
  public final TextView deliveryNum;

  @NonNull
  public final DrawableTextView dtvQuickLaunch;

  @NonNull
  public final DrawableTextView dtvService;

  @NonNull
  public final DrawableTextView dtvToIdentification;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final LinearLayout llManageHelper;

  @NonNull
  public final LinearLayout llOthers1;

  @NonNull
  public final LinearLayout llOthers2;

  @NonNull
  public final DrawableTextView manageAbout;

  @NonNull
  public final DrawableTextView manageContactUs;

  @NonNull
  public final DrawableTextView manageDownload;

  @NonNull
  public final DrawableTextView manageSet;

  @NonNull
  public final DrawableTextView operationManage;

  @NonNull
  public final DrawableTextView orderManage;

  @NonNull
  public final ImageView productManage;

  @NonNull
  public final TextView productNum;

  /**
   * Unlike the layouts rooted at a CustomSwipeRefresh, this one is a descendant located by id, so
   * bind checks it for null like the other children.
   */
  @NonNull
  public final CustomSwipeRefresh refreshView;

  @NonNull
  public final BoldTextView storeAverage;

  @NonNull
  public final TextView storeAverageTv;

  @NonNull
  public final ImageView storeLogo;

  @NonNull
  public final BoldTextView storeName;

  @NonNull
  public final DrawableTextView storeNotify;

  @NonNull
  public final BoldTextView storeOrder;

  @NonNull
  public final TextView storeOrderTv;

  @NonNull
  public final TextView storeSn;

  @NonNull
  public final BoldTextView storeSum;

  @NonNull
  public final DrawableTextView storeSumTv;

  @NonNull
  public final BoldTextView title;

  @NonNull
  public final BoldTextView tv;

  @NonNull
  public final BoldTextView tv03;

  @NonNull
  public final BoldTextView tv04;

  @NonNull
  public final BoldTextView tv2;

  @NonNull
  public final BoldTextView tv3;

  @NonNull
  public final TextView tvCompanyVersion;

  /**
   * Private, and reached only from bind after all 38 lookups returned non-null. Argument order
   * must match the call in bind: many neighbouring parameters share a type, so a swap would still
   * compile but bind the wrong views.
   */
  private FrgHomeManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deliveryManage, @NonNull TextView deliveryNum,
      @NonNull DrawableTextView dtvQuickLaunch, @NonNull DrawableTextView dtvService,
      @NonNull DrawableTextView dtvToIdentification, @NonNull ImageView exit,
      @NonNull TextView line, @NonNull TextView line2, @NonNull TextView line3,
      @NonNull LinearLayout llManageHelper, @NonNull LinearLayout llOthers1,
      @NonNull LinearLayout llOthers2, @NonNull DrawableTextView manageAbout,
      @NonNull DrawableTextView manageContactUs, @NonNull DrawableTextView manageDownload,
      @NonNull DrawableTextView manageSet, @NonNull DrawableTextView operationManage,
      @NonNull DrawableTextView orderManage, @NonNull ImageView productManage,
      @NonNull TextView productNum, @NonNull CustomSwipeRefresh refreshView,
      @NonNull BoldTextView storeAverage, @NonNull TextView storeAverageTv,
      @NonNull ImageView storeLogo, @NonNull BoldTextView storeName,
      @NonNull DrawableTextView storeNotify, @NonNull BoldTextView storeOrder,
      @NonNull TextView storeOrderTv, @NonNull TextView storeSn, @NonNull BoldTextView storeSum,
      @NonNull DrawableTextView storeSumTv, @NonNull BoldTextView title, @NonNull BoldTextView tv,
      @NonNull BoldTextView tv03, @NonNull BoldTextView tv04, @NonNull BoldTextView tv2,
      @NonNull BoldTextView tv3, @NonNull TextView tvCompanyVersion) {
    this.rootView = rootView;
    this.deliveryManage = deliveryManage;
    this.deliveryNum = deliveryNum;
    this.dtvQuickLaunch = dtvQuickLaunch;
    this.dtvService = dtvService;
    this.dtvToIdentification = dtvToIdentification;
    this.exit = exit;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.llManageHelper = llManageHelper;
    this.llOthers1 = llOthers1;
    this.llOthers2 = llOthers2;
    this.manageAbout = manageAbout;
    this.manageContactUs = manageContactUs;
    this.manageDownload = manageDownload;
    this.manageSet = manageSet;
    this.operationManage = operationManage;
    this.orderManage = orderManage;
    this.productManage = productManage;
    this.productNum = productNum;
    this.refreshView = refreshView;
    this.storeAverage = storeAverage;
    this.storeAverageTv = storeAverageTv;
    this.storeLogo = storeLogo;
    this.storeName = storeName;
    this.storeNotify = storeNotify;
    this.storeOrder = storeOrder;
    this.storeOrderTv = storeOrderTv;
    this.storeSn = storeSn;
    this.storeSum = storeSum;
    this.storeSumTv = storeSumTv;
    this.title = title;
    this.tv = tv;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.tv2 = tv2;
    this.tv3 = tv3;
    // All 38 assignments are plain reference copies. Nothing is inflated or looked up here.
    this.tvCompanyVersion = tvCompanyVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout the binding was built on, the same instance on every call.
    return rootView;
  }

  /**
   * Convenience form with no parent: the root keeps default layout params and is not attached.
   */
  @NonNull
  public static FrgHomeManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the overload below never reaches addView on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so a given parent only informs layout params.
    // Attaching happens once below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_home_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the root whether or not it was attached, since the lookups search only the
    // root's own subtree.
    return bind(root);
  }

  @NonNull
  public static FrgHomeManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed check breaks out of this labeled block, leaving id set to the lookup that
    // failed. That skips the return, so control lands on the throw.
    missingId: {
      // findViewById is generic, so each assignment casts to the declared type. A view of another
      // class under this id throws ClassCastException instead of the NullPointerException below.
      id = R.id.delivery_manage;
      ImageView deliveryManage = rootView.findViewById(id);
      if (deliveryManage == null) {
        break missingId;
      }

      id = R.id.delivery_num;
      TextView deliveryNum = rootView.findViewById(id);
      if (deliveryNum == null) {
        break missingId;
      }

      id = R.id.dtv_quick_launch;
      DrawableTextView dtvQuickLaunch = rootView.findViewById(id);
      if (dtvQuickLaunch == null) {
        break missingId;
      }

      id = R.id.dtv_service;
      DrawableTextView dtvService = rootView.findViewById(id);
      if (dtvService == null) {
        break missingId;
      }

      id = R.id.dtv_to_identification;
      DrawableTextView dtvToIdentification = rootView.findViewById(id);
      if (dtvToIdentification == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      // If an id appears on more than one view in the tree, only the first one findViewById
      // reaches in its search is bound.
      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      // Lookups always start from the root and search its whole subtree, so a view is found
      // wherever it sits, inside these LinearLayouts or not.
      id = R.id.ll_manage_helper;
      LinearLayout llManageHelper = rootView.findViewById(id);
      if (llManageHelper == null) {
        break missingId;
      }

      id = R.id.ll_others1;
      LinearLayout llOthers1 = rootView.findViewById(id);
      if (llOthers1 == null) {
        break missingId;
      }

      id = R.id.ll_others2;
      LinearLayout llOthers2 = rootView.findViewById(id);
      if (llOthers2 == null) {
        break missingId;
      }

      id = R.id.manage_about;
      DrawableTextView manageAbout = rootView.findViewById(id);
      if (manageAbout == null) {
        break missingId;
      }

      id = R.id.manage_contact_us;
      DrawableTextView manageContactUs = rootView.findViewById(id);
      if (manageContactUs == null) {
        break missingId;
      }

      id = R.id.manage_download;
      DrawableTextView manageDownload = rootView.findViewById(id);
      if (manageDownload == null) {
        break missingId;
      }

      id = R.id.manage_set;
      DrawableTextView manageSet = rootView.findViewById(id);
      if (manageSet == null) {
        break missingId;
      }

      id = R.id.operation_manage;
      DrawableTextView operationManage = rootView.findViewById(id);
      if (operationManage == null) {
        break missingId;
      }

      id = R.id.order_manage;
      DrawableTextView orderManage = rootView.findViewById(id);
      if (orderManage == null) {
        break missingId;
      }

      id = R.id.product_manage;
      ImageView productManage = rootView.findViewById(id);
      if (productManage == null) {
        break missingId;
      }

      id = R.id.product_num;
      TextView productNum = rootView.findViewById(id);
      if (productNum == null) {
        break missingId;
      }

      id = R.id.refreshView;
      CustomSwipeRefresh refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.store_average;
      BoldTextView storeAverage = rootView.findViewById(id);
      if (storeAverage == null) {
        break missingId;
      }

      id = R.id.store_average_tv;
      TextView storeAverageTv = rootView.findViewById(id);
      if (storeAverageTv == null) {
        break missingId;
      }

      // Order decides the report: with both store_logo and title absent, the search stops at
      // store_logo, which comes first, and title is never checked.
      id = R.id.store_logo;
      ImageView storeLogo = rootView.findViewById(id);
      if (storeLogo == null) {
        break missingId;
      }

      id = R.id.store_name;
      BoldTextView storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_notify;
      DrawableTextView storeNotify = rootView.findViewById(id);
      if (storeNotify == null) {
        break missingId;
      }

      id = R.id.store_order;
      BoldTextView storeOrder = rootView.findViewById(id);
      if (storeOrder == null) {
        break missingId;
      }

      id = R.id.store_order_tv;
      TextView storeOrderTv = rootView.findViewById(id);
      if (storeOrderTv == null) {
        break missingId;
      }

      id = R.id.store_sn;
      TextView storeSn = rootView.findViewById(id);
      if (storeSn == null) {
        break missingId;
      }

      id = R.id.store_sum;
      BoldTextView storeSum = rootView.findViewById(id);
      if (storeSum == null) {
        break missingId;
      }

      id = R.id.store_sum_tv;
      DrawableTextView storeSumTv = rootView.findViewById(id);
      if (storeSumTv == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Here tv and tv2 are declared as BoldTextView, whereas FrgHomeBinding binds ids of the same
      // name as TextView. Each binding casts to the class its own layout uses.
      id = R.id.tv;
      BoldTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv03;
      BoldTextView tv03 = rootView.findViewById(id);
      if (tv03 == null) {
        break missingId;
      }

      id = R.id.tv04;
      BoldTextView tv04 = rootView.findViewById(id);
      if (tv04 == null) {
        break missingId;
      }

      id = R.id.tv2;
      BoldTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      BoldTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // Last lookup. When it succeeds, no break has occurred and the constructor runs.
      id = R.id.tv_company_version;
      TextView tvCompanyVersion = rootView.findViewById(id);
      if (tvCompanyVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, such as the root of another layout.
      return new FrgHomeManageBinding((ConstraintLayout) rootView, deliveryManage, deliveryNum,
          dtvQuickLaunch, dtvService, dtvToIdentification, exit, line, line2, line3, llManageHelper,
          llOthers1, llOthers2, manageAbout, manageContactUs, manageDownload, manageSet,
          operationManage, orderManage, productManage, productNum, refreshView, storeAverage,
          storeAverageTv, storeLogo, storeName, storeNotify, storeOrder, storeOrderTv, storeSn,
          storeSum, storeSumTv, title, tv, tv03, tv04, tv2, tv3, tvCompanyVersion);
    }
    // Converts the numeric id left by the break into its package:type/entry name, for example one
    // ending in id/store_logo in the ordering case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so a caller never receives a partly filled
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
