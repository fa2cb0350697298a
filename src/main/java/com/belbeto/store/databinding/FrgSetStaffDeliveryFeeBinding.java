/*
 * Keeps typed references to the views of the frg_set_staff_delivery_fee layout, so callers can
 * reach its inputs, labels and containers without repeated lookups. Callers get an instance from
 * one of the inflate overloads, which inflate the layout and pass its root to bind, or they call
 * bind directly on a root that is already inflated. bind looks up each required id in a fixed
 * order and passes the results to the private constructor. An instance therefore exists only when
 * all 41 views were found, and the first missing one stops binding with a NullPointerException
 * that names its id.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class FrgSetStaffDeliveryFeeBinding implements ViewBinding {
  /**
   * The root that bind received, cast to RelativeLayout. getRoot returns it, and it is the view a
   * caller attaches or hands to its container.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the lookup of btn_commit ends in a ClassCastException at runtime if the
   * layout puts a view there that is not a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnCommit;

  /**
   * This is the first of the seven EditText inputs. bind requires every one of them, so callers
   * can read or set their text without null checks.
   */
  @NonNull
  public final EditText edtIntroFeePerOrder;

  @NonNull
  public final EditText edtIntroMaxOrderCount;

  @NonNull
  public final EditText edtMaxOrderCount;

  @NonNull
  public final EditText edtNightFeeMile;

  @NonNull
  public final EditText edtPerHalfMile;

  @NonNull
  public final EditText edtStartFee;

  @NonNull
  public final EditText edtStartRange;

  /**
   * The ImageView and TextView pairs for the default and customize choices come from separate ids,
   * and this binding keeps no link between them, so any selection state must be held by the
   * caller.
   */
  @NonNull
  public final ImageView ivCheckCustomize;

  @NonNull
  public final ImageView ivCheckDefault;

  /**
   * Looked up by R.id.ll_cultomize, so the layout id must keep exactly that spelling or bind
   * fails.
   */
  @NonNull
  public final LinearLayout llCultomize;

  @NonNull
  public final LinearLayout llIntro;

  /**
   * The lookup is typed as the androidx NestedScrollView, so another scroll container class under
   * nsv_content fails with a ClassCastException.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView tvBottomBg;

  @NonNull
  public final TextView tvCustomize;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvIntroFeePerOrderTip;

  @NonNull
  public final TextView tvIntroFeePerOrderTitle;

  /**
   * The fields ending in 2 are separate views with their own ids, not aliases of the unsuffixed
   * fields, and bind checks each one on its own.
   */
  @NonNull
  public final TextView tvIntroFeePerOrderTitle2;

  @NonNull
  public final TextView tvIntroMaxOrderCount;

  @NonNull
  public final TextView tvIntroMaxOrderCount2;

  @NonNull
  public final TextView tvIntroMaxOrderCountTip;

  @NonNull
  public final TextView tvMaxOrderCount;

  @NonNull
  public final TextView tvMaxOrderCount2;

  @NonNull
  public final TextView tvMaxOrderCountTip;

  @NonNull
  public final TextView tvNightFeeLeft;

  @NonNull
  public final TextView tvNightFeeTip;

  @NonNull
  public final TextView tvNightFeeTitle;

  @NonNull
  public final TextView tvPerHalfMileTip;

  @NonNull
  public final TextView tvPerHalfMileTipLeft;

  @NonNull
  public final TextView tvPerHalfMileTitle;

  @NonNull
  public final TextView tvStartFeeTip;

  @NonNull
  public final TextView tvStartFeeTitle;

  @NonNull
  public final TextView tvStartRangeTip;

  @NonNull
  public final TextView tvStartRangeTitle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvTimeRangeTitle;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed only as View, so any widget class under view_top_bg passes the lookup.
   */
  @NonNull
  public final View viewTopBg;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. It stores
   * the references without checks and relies on bind for the non-null guarantee.
   */
  private FrgSetStaffDeliveryFeeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCommit, @NonNull EditText edtIntroFeePerOrder,
      @NonNull EditText edtIntroMaxOrderCount, @NonNull EditText edtMaxOrderCount,
      @NonNull EditText edtNightFeeMile, @NonNull EditText edtPerHalfMile,
      @NonNull EditText edtStartFee, @NonNull EditText edtStartRange,
      @NonNull ImageView ivCheckCustomize, @NonNull ImageView ivCheckDefault,
      @NonNull LinearLayout llCultomize, @NonNull LinearLayout llIntro,
      @NonNull NestedScrollView nsvContent, @NonNull TextView tvBottomBg,
      @NonNull TextView tvCustomize, @NonNull TextView tvDefault, @NonNull TextView tvEndTime,
      @NonNull TextView tvIntroFeePerOrderTip, @NonNull TextView tvIntroFeePerOrderTitle,
      @NonNull TextView tvIntroFeePerOrderTitle2, @NonNull TextView tvIntroMaxOrderCount,
      @NonNull TextView tvIntroMaxOrderCount2, @NonNull TextView tvIntroMaxOrderCountTip,
      @NonNull TextView tvMaxOrderCount, @NonNull TextView tvMaxOrderCount2,
      @NonNull TextView tvMaxOrderCountTip, @NonNull TextView tvNightFeeLeft,
      @NonNull TextView tvNightFeeTip, @NonNull TextView tvNightFeeTitle,
      @NonNull TextView tvPerHalfMileTip, @NonNull TextView tvPerHalfMileTipLeft,
      @NonNull TextView tvPerHalfMileTitle, @NonNull TextView tvStartFeeTip,
      @NonNull TextView tvStartFeeTitle, @NonNull TextView tvStartRangeTip,
      @NonNull TextView tvStartRangeTitle, @NonNull TextView tvStartTime,
      @NonNull TextView tvTimeRange, @NonNull TextView tvTimeRangeTitle, @NonNull TextView tvTip,
      @NonNull View viewTopBg) {
    // The parameters are positional. Swapping two of the same type here or in the call from bind
    // would compile but bind the wrong view to a field.
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.edtIntroFeePerOrder = edtIntroFeePerOrder;
    this.edtIntroMaxOrderCount = edtIntroMaxOrderCount;
    this.edtMaxOrderCount = edtMaxOrderCount;
    this.edtNightFeeMile = edtNightFeeMile;
    this.edtPerHalfMile = edtPerHalfMile;
    this.edtStartFee = edtStartFee;
    this.edtStartRange = edtStartRange;
    this.ivCheckCustomize = ivCheckCustomize;
    this.ivCheckDefault = ivCheckDefault;
    this.llCultomize = llCultomize;
    this.llIntro = llIntro;
    this.nsvContent = nsvContent;
    this.tvBottomBg = tvBottomBg;
    this.tvCustomize = tvCustomize;
    this.tvDefault = tvDefault;
    this.tvEndTime = tvEndTime;
    this.tvIntroFeePerOrderTip = tvIntroFeePerOrderTip;
    this.tvIntroFeePerOrderTitle = tvIntroFeePerOrderTitle;
    this.tvIntroFeePerOrderTitle2 = tvIntroFeePerOrderTitle2;
    this.tvIntroMaxOrderCount = tvIntroMaxOrderCount;
    this.tvIntroMaxOrderCount2 = tvIntroMaxOrderCount2;
    this.tvIntroMaxOrderCountTip = tvIntroMaxOrderCountTip;
    this.tvMaxOrderCount = tvMaxOrderCount;
    this.tvMaxOrderCount2 = tvMaxOrderCount2;
    this.tvMaxOrderCountTip = tvMaxOrderCountTip;
    this.tvNightFeeLeft = tvNightFeeLeft;
    this.tvNightFeeTip = tvNightFeeTip;
    this.tvNightFeeTitle = tvNightFeeTitle;
    this.tvPerHalfMileTip = tvPerHalfMileTip;
    this.tvPerHalfMileTipLeft = tvPerHalfMileTipLeft;
    this.tvPerHalfMileTitle = tvPerHalfMileTitle;
    this.tvStartFeeTip = tvStartFeeTip;
    this.tvStartFeeTitle = tvStartFeeTitle;
    this.tvStartRangeTip = tvStartRangeTip;
    this.tvStartRangeTitle = tvStartRangeTitle;
    this.tvStartTime = tvStartTime;
    this.tvTimeRange = tvTimeRange;
    this.tvTimeRangeTitle = tvTimeRangeTitle;
    this.tvTip = tvTip;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Narrowed from View to RelativeLayout, so callers need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any container. The caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FrgSetStaffDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, otherwise parent.addView
   * throws.
   */
  @NonNull
  public static FrgSetStaffDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params be built for the root. Passing false for attachment
    // keeps inflate returning the layout root rather than parent, which is the view bind must
    // search.
    View root = inflater.inflate(R.layout.frg_set_staff_delivery_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id in turn. Only the first id without a match
   * is reported, so further missing ids show up one at a time as each earlier one is restored.
   */
  @NonNull
  public static FrgSetStaffDeliveryFeeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block is the single failure exit. Each break leaves id holding the id just
    // tried, and the return inside the block skips the throw when every view is found.
    missingId: {
      id = R.id.btn_commit;
      TextView btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      // Example: if btn_commit is found but edt_intro_fee_per_order is not, id holds
      // R.id.edt_intro_fee_per_order when the break runs, and the message names that entry.
      id = R.id.edt_intro_fee_per_order;
      EditText edtIntroFeePerOrder = rootView.findViewById(id);
      if (edtIntroFeePerOrder == null) {
        break missingId;
      }

      id = R.id.edt_intro_max_order_count;
      EditText edtIntroMaxOrderCount = rootView.findViewById(id);
      if (edtIntroMaxOrderCount == null) {
        break missingId;
      }

      id = R.id.edt_max_order_count;
      EditText edtMaxOrderCount = rootView.findViewById(id);
      if (edtMaxOrderCount == null) {
        break missingId;
      }

      id = R.id.edt_night_fee_mile;
      EditText edtNightFeeMile = rootView.findViewById(id);
      if (edtNightFeeMile == null) {
        break missingId;
      }

      id = R.id.edt_per_half_mile;
      EditText edtPerHalfMile = rootView.findViewById(id);
      if (edtPerHalfMile == null) {
        break missingId;
      }

      id = R.id.edt_start_fee;
      EditText edtStartFee = rootView.findViewById(id);
      if (edtStartFee == null) {
        break missingId;
      }

      id = R.id.edt_start_range;
      EditText edtStartRange = rootView.findViewById(id);
      if (edtStartRange == null) {
        break missingId;
      }

      id = R.id.iv_check_customize;
      ImageView ivCheckCustomize = rootView.findViewById(id);
      if (ivCheckCustomize == null) {
        break missingId;
      }

      id = R.id.iv_check_default;
      ImageView ivCheckDefault = rootView.findViewById(id);
      if (ivCheckDefault == null) {
        break missingId;
      }

      id = R.id.ll_cultomize;
      LinearLayout llCultomize = rootView.findViewById(id);
      if (llCultomize == null) {
        break missingId;
      }

      id = R.id.ll_intro;
      LinearLayout llIntro = rootView.findViewById(id);
      if (llIntro == null) {
        break missingId;
      }

      // A NestedScrollView here only has to exist as a descendant of rootView; bind does not check
      // where it sits or which views it contains.
      id = R.id.nsv_content;
      NestedScrollView nsvContent = rootView.findViewById(id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tv_bottom_bg;
      TextView tvBottomBg = rootView.findViewById(id);
      if (tvBottomBg == null) {
        break missingId;
      }

      id = R.id.tv_customize;
      TextView tvCustomize = rootView.findViewById(id);
      if (tvCustomize == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_intro_fee_per_order_tip;
      TextView tvIntroFeePerOrderTip = rootView.findViewById(id);
      if (tvIntroFeePerOrderTip == null) {
        break missingId;
      }

      id = R.id.tv_intro_fee_per_order_title;
      TextView tvIntroFeePerOrderTitle = rootView.findViewById(id);
      if (tvIntroFeePerOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_intro_fee_per_order_title2;
      TextView tvIntroFeePerOrderTitle2 = rootView.findViewById(id);
      if (tvIntroFeePerOrderTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_intro_max_order_count;
      TextView tvIntroMaxOrderCount = rootView.findViewById(id);
      if (tvIntroMaxOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_intro_max_order_count2;
      TextView tvIntroMaxOrderCount2 = rootView.findViewById(id);
      if (tvIntroMaxOrderCount2 == null) {
        break missingId;
      }

      id = R.id.tv_intro_max_order_count_tip;
      TextView tvIntroMaxOrderCountTip = rootView.findViewById(id);
      if (tvIntroMaxOrderCountTip == null) {
        break missingId;
      }

      id = R.id.tv_max_order_count;
      TextView tvMaxOrderCount = rootView.findViewById(id);
      if (tvMaxOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_max_order_count2;
      TextView tvMaxOrderCount2 = rootView.findViewById(id);
      if (tvMaxOrderCount2 == null) {
        break missingId;
      }

      id = R.id.tv_max_order_count_tip;
      TextView tvMaxOrderCountTip = rootView.findViewById(id);
      if (tvMaxOrderCountTip == null) {
        break missingId;
      }

      id = R.id.tv_night_fee_left;
      TextView tvNightFeeLeft = rootView.findViewById(id);
      if (tvNightFeeLeft == null) {
        break missingId;
      }

      id = R.id.tv_night_fee_tip;
      TextView tvNightFeeTip = rootView.findViewById(id);
      if (tvNightFeeTip == null) {
        break missingId;
      }

      id = R.id.tv_night_fee_title;
      TextView tvNightFeeTitle = rootView.findViewById(id);
      if (tvNightFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_per_half_mile_tip;
      TextView tvPerHalfMileTip = rootView.findViewById(id);
      if (tvPerHalfMileTip == null) {
        break missingId;
      }

      id = R.id.tv_per_half_mile_tip_left;
      TextView tvPerHalfMileTipLeft = rootView.findViewById(id);
      if (tvPerHalfMileTipLeft == null) {
        break missingId;
      }

      id = R.id.tv_per_half_mile_title;
      TextView tvPerHalfMileTitle = rootView.findViewById(id);
      if (tvPerHalfMileTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_fee_tip;
      TextView tvStartFeeTip = rootView.findViewById(id);
      if (tvStartFeeTip == null) {
        break missingId;
      }

      id = R.id.tv_start_fee_title;
      TextView tvStartFeeTitle = rootView.findViewById(id);
      if (tvStartFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_range_tip;
      TextView tvStartRangeTip = rootView.findViewById(id);
      if (tvStartRangeTip == null) {
        break missingId;
      }

      id = R.id.tv_start_range_title;
      TextView tvStartRangeTitle = rootView.findViewById(id);
      if (tvStartRangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = rootView.findViewById(id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_time_range_title;
      TextView tvTimeRangeTitle = rootView.findViewById(id);
      if (tvTimeRangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 41 ids resolved.
      id = R.id.view_top_bg;
      View viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new FrgSetStaffDeliveryFeeBinding((RelativeLayout) rootView, btnCommit,
          edtIntroFeePerOrder, edtIntroMaxOrderCount, edtMaxOrderCount, edtNightFeeMile,
          edtPerHalfMile, edtStartFee, edtStartRange, ivCheckCustomize, ivCheckDefault,
          llCultomize, llIntro, nsvContent, tvBottomBg, tvCustomize, tvDefault, tvEndTime,
          tvIntroFeePerOrderTip, tvIntroFeePerOrderTitle, tvIntroFeePerOrderTitle2,
          tvIntroMaxOrderCount, tvIntroMaxOrderCount2, tvIntroMaxOrderCountTip, tvMaxOrderCount,
          tvMaxOrderCount2, tvMaxOrderCountTip, tvNightFeeLeft, tvNightFeeTip, tvNightFeeTitle,
          tvPerHalfMileTip, tvPerHalfMileTipLeft, tvPerHalfMileTitle, tvStartFeeTip,
          tvStartFeeTitle, tvStartRangeTip, tvStartRangeTitle, tvStartTime, tvTimeRange,
          tvTimeRangeTitle, tvTip, viewTopBg);
    }
    // getResourceName turns the numeric id into package:type/entry form, for example
    // com.belbeto.store:id/edt_start_fee, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever gets a partly bound instance whose non-null fields hold
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
