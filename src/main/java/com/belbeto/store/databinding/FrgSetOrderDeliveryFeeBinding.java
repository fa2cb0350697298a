/*
 * Holds typed references to the views of the frg_set_order_delivery_fee layout, so calling code
 * can reach each one without doing its own lookups. Callers either use one of the inflate
 * overloads, which inflate the layout and pass the new root to bind, or call bind directly on a
 * view that already holds this layout. bind looks up each required view by id in a fixed order.
 * Only when all are found does it pass them to the private constructor, which stores them in
 * public final fields. If any id is absent, no instance is made and a NullPointerException naming
 * the first missing id is thrown instead.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

/**
 * Each instance is an unchanging holder of 31 view references plus the root. Because the
 * constructor is private and bind rejects every null lookup, each field of a built instance refers
 * to a real view.
 */
public final class FrgSetOrderDeliveryFeeBinding implements ViewBinding {
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText edtEachHalfKm;

  /**
   * The name starts with edt, but the field is typed TextView. Only TextView methods are reachable
   * on it without a cast; the same holds for edtStartTime.
   */
  @NonNull
  public final TextView edtEndTime;

  @NonNull
  public final EditText edtOverrangeMile;

  @NonNull
  public final EditText edtServiceFee;

  @NonNull
  public final TextView edtStartTime;

  @NonNull
  public final ImageView ivCheckCustomize;

  @NonNull
  public final ImageView ivCheckDefault;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlCultomize;

  @NonNull
  public final TextView tvBasioDeliveryFee;

  @NonNull
  public final BoldTextView tvBasioFee;

  @NonNull
  public final TextView tvBasioOrderFeeTitle;

  @NonNull
  public final TextView tvBottomBg;

  @NonNull
  public final TextView tvCustomize;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvEachHalfKm;

  @NonNull
  public final TextView tvEachHalfKmLeft;

  @NonNull
  public final TextView tvEachHalfKmTitle;

  @NonNull
  public final BoldTextView tvOverrangeFee;

  @NonNull
  public final TextView tvOverrangeMile;

  @NonNull
  public final TextView tvOverrangeMileTitle;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvServiceFeeLeft;

  @NonNull
  public final TextView tvServiceFeeTitle;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvTimeRangeTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewTopBg;

  /**
   * Private, so bind is the only way to build an instance. The constructor does no checks of its
   * own; it relies on bind having rejected nulls, and it stores each argument in the field of the
   * same name.
   */
  private FrgSetOrderDeliveryFeeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCommit, @NonNull View divider, @NonNull EditText edtEachHalfKm,
      @NonNull TextView edtEndTime, @NonNull EditText edtOverrangeMile,
      @NonNull EditText edtServiceFee, @NonNull TextView edtStartTime,
      @NonNull ImageView ivCheckCustomize, @NonNull ImageView ivCheckDefault,
      @NonNull NestedScrollView nsvContent, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlCultomize, @NonNull TextView tvBasioDeliveryFee,
      @NonNull BoldTextView tvBasioFee, @NonNull TextView tvBasioOrderFeeTitle,
      @NonNull TextView tvBottomBg, @NonNull TextView tvCustomize, @NonNull TextView tvDefault,
      @NonNull TextView tvEachHalfKm, @NonNull TextView tvEachHalfKmLeft,
      @NonNull TextView tvEachHalfKmTitle, @NonNull BoldTextView tvOverrangeFee,
      @NonNull TextView tvOverrangeMile, @NonNull TextView tvOverrangeMileTitle,
      @NonNull TextView tvServiceFee, @NonNull TextView tvServiceFeeLeft,
      @NonNull TextView tvServiceFeeTitle, @NonNull TextView tvTimeRange,
      @NonNull TextView tvTimeRangeTitle, @NonNull TextView tvTip, @NonNull View viewTopBg) {
    // rootView is declared further down the class, but assignment order here has no effect because
    // no assignment reads another field.
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.divider = divider;
    this.edtEachHalfKm = edtEachHalfKm;
    this.edtEndTime = edtEndTime;
    this.edtOverrangeMile = edtOverrangeMile;
    this.edtServiceFee = edtServiceFee;
    this.edtStartTime = edtStartTime;
    this.ivCheckCustomize = ivCheckCustomize;
    this.ivCheckDefault = ivCheckDefault;
    this.nsvContent = nsvContent;
    this.recycleView = recycleView;
    this.rlCultomize = rlCultomize;
    this.tvBasioDeliveryFee = tvBasioDeliveryFee;
    this.tvBasioFee = tvBasioFee;
    this.tvBasioOrderFeeTitle = tvBasioOrderFeeTitle;
    this.tvBottomBg = tvBottomBg;
    this.tvCustomize = tvCustomize;
    this.tvDefault = tvDefault;
    this.tvEachHalfKm = tvEachHalfKm;
    this.tvEachHalfKmLeft = tvEachHalfKmLeft;
    this.tvEachHalfKmTitle = tvEachHalfKmTitle;
    this.tvOverrangeFee = tvOverrangeFee;
    this.tvOverrangeMile = tvOverrangeMile;
    this.tvOverrangeMileTitle = tvOverrangeMileTitle;
    this.tvServiceFee = tvServiceFee;
    this.tvServiceFeeLeft = tvServiceFeeLeft;
    this.tvServiceFeeTitle = tvServiceFeeTitle;
    this.tvTimeRange = tvTimeRange;
    this.tvTimeRangeTitle = tvTimeRangeTitle;
    this.tvTip = tvTip;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Returns the layout's outermost view, the same object that was passed to bind. This is the view
   * to hand to whatever displays the layout, while the other fields reach its descendants.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Typed RelativeLayout rather than View because bind casts the root to that type, which lets
   * getRoot narrow its return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Passing a null parent means the root's layout_ attributes produce no layout parameters until
   * the view is added to some container.
   */
  @NonNull
  public static FrgSetOrderDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSetOrderDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. parent is still passed so that the root's layout_ attributes become layout
    // parameters suited to that parent.
    View root = inflater.inflate(R.layout.frg_set_order_delivery_fee, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly. The view is added before bind runs, so if bind throws, the view stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate. The view must be a RelativeLayout and must hold
   * every id below, either itself or on a descendant, because findViewById searches the whole
   * subtree.
   */
  @NonNull
  public static FrgSetOrderDeliveryFeeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the code after it, skipping the
    // return, so only the all-found path builds a binding. Lookups stop at the first miss. For
    // example, if both divider and tv_tip were absent, the checks halt at divider, the second
    // lookup, and divider is the id reported.
    missingId: {
      id = R.id.btn_commit;
      // findViewById returns null when no view in rootView's subtree has this id, which is the
      // case each null check handles.
      TextView btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edt_each_half_km;
      EditText edtEachHalfKm = rootView.findViewById(id);
      if (edtEachHalfKm == null) {
        break missingId;
      }

      id = R.id.edt_end_time;
      TextView edtEndTime = rootView.findViewById(id);
      if (edtEndTime == null) {
        break missingId;
      }

      id = R.id.edt_overrange_mile;
      EditText edtOverrangeMile = rootView.findViewById(id);
      if (edtOverrangeMile == null) {
        break missingId;
      }

      id = R.id.edt_service_fee;
      EditText edtServiceFee = rootView.findViewById(id);
      if (edtServiceFee == null) {
        break missingId;
      }

      id = R.id.edt_start_time;
      TextView edtStartTime = rootView.findViewById(id);
      if (edtStartTime == null) {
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

      id = R.id.nsv_content;
      NestedScrollView nsvContent = rootView.findViewById(id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_cultomize;
      RelativeLayout rlCultomize = rootView.findViewById(id);
      if (rlCultomize == null) {
        break missingId;
      }

      id = R.id.tv_basio_delivery_fee;
      TextView tvBasioDeliveryFee = rootView.findViewById(id);
      if (tvBasioDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tv_basio_fee;
      // Assigning the result to BoldTextView casts it. If the view with this id is of another
      // class, a ClassCastException is thrown here, before the null check runs; the same applies
      // to every typed lookup.
      BoldTextView tvBasioFee = rootView.findViewById(id);
      if (tvBasioFee == null) {
        break missingId;
      }

      id = R.id.tv_basio_order_fee_title;
      TextView tvBasioOrderFeeTitle = rootView.findViewById(id);
      if (tvBasioOrderFeeTitle == null) {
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

      id = R.id.tv_each_half_km;
      TextView tvEachHalfKm = rootView.findViewById(id);
      if (tvEachHalfKm == null) {
        break missingId;
      }

      id = R.id.tv_each_half_km_left;
      TextView tvEachHalfKmLeft = rootView.findViewById(id);
      if (tvEachHalfKmLeft == null) {
        break missingId;
      }

      id = R.id.tv_each_half_km_title;
      TextView tvEachHalfKmTitle = rootView.findViewById(id);
      if (tvEachHalfKmTitle == null) {
        break missingId;
      }

      id = R.id.tv_overrange_fee;
      BoldTextView tvOverrangeFee = rootView.findViewById(id);
      if (tvOverrangeFee == null) {
        break missingId;
      }

      id = R.id.tv_overrange_mile;
      TextView tvOverrangeMile = rootView.findViewById(id);
      if (tvOverrangeMile == null) {
        break missingId;
      }

      id = R.id.tv_overrange_mile_title;
      TextView tvOverrangeMileTitle = rootView.findViewById(id);
      if (tvOverrangeMileTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_fee;
      TextView tvServiceFee = rootView.findViewById(id);
      if (tvServiceFee == null) {
        break missingId;
      }

      id = R.id.tv_service_fee_left;
      TextView tvServiceFeeLeft = rootView.findViewById(id);
      if (tvServiceFeeLeft == null) {
        break missingId;
      }

      id = R.id.tv_service_fee_title;
      TextView tvServiceFeeTitle = rootView.findViewById(id);
      if (tvServiceFeeTitle == null) {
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

      id = R.id.view_top_bg;
      View viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast to RelativeLayout happens here,
      // after all lookups, so a root of another type fails with ClassCastException only once every
      // id has been found.
      return new FrgSetOrderDeliveryFeeBinding((RelativeLayout) rootView, btnCommit, divider,
          edtEachHalfKm, edtEndTime, edtOverrangeMile, edtServiceFee, edtStartTime, ivCheckCustomize,
          ivCheckDefault, nsvContent, recycleView, rlCultomize, tvBasioDeliveryFee, tvBasioFee,
          tvBasioOrderFeeTitle, tvBottomBg, tvCustomize, tvDefault, tvEachHalfKm, tvEachHalfKmLeft,
          tvEachHalfKmTitle, tvOverrangeFee, tvOverrangeMile, tvOverrangeMileTitle, tvServiceFee,
          tvServiceFeeLeft, tvServiceFeeTitle, tvTimeRange, tvTimeRangeTitle, tvTip, viewTopBg);
    }
    // id still holds the value set just before the failed lookup, so the name is that of the first
    // missing view. getResourceName turns the integer into the full package:type/entry form, such
    // as the id/tv_tip entry when tv_tip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate need no try block. The message is the fixed prefix
    // joined with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
