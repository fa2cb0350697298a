/*
 * Holds final references to the thirteen identified views of the fragment_pin_activate_detail
 * layout, so later code reads them from fields instead of looking them up by id. Static factories
 * either bind an already inflated root view or inflate the layout. Each factory reaches the base
 * class's bind or inflateInternal with this layout id, using DataBindingUtil's default component
 * when the caller gives none. The concrete subclass fills the fields through the constructor.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

public abstract class FragmentPinActivateDetailBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout clGoods;

  @NonNull
  public final TextView tvActNumer;

  @NonNull
  public final TextView tvCharges;

  @NonNull
  public final BoldTextView tvDelivery;

  @NonNull
  public final BoldTextView tvGoodsInfo;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPinEndTime;

  @NonNull
  public final TextView tvPinNum;

  @NonNull
  public final TextView tvPinPrice;

  @NonNull
  public final NoDoubleClickTextView tvPinSimulation;

  @NonNull
  public final TextView tvPinTime;

  @NonNull
  public final TextView tvPinType;

  @NonNull
  public final TextView tvShopName;

  /**
   * The base class keeps the component, root and local field count first. Each view then lands in
   * its field in the order given, already cast by the caller to the declared widget type. The Impl
   * passes 0 local fields because the layout observes nothing.
   */
  public FragmentPinActivateDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clGoods, TextView tvActNumer, TextView tvCharges,
      BoldTextView tvDelivery, BoldTextView tvGoodsInfo, TextView tvOriginPrice,
      TextView tvPinEndTime, TextView tvPinNum, TextView tvPinPrice,
      NoDoubleClickTextView tvPinSimulation, TextView tvPinTime, TextView tvPinType,
      TextView tvShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGoods = clGoods;
    this.tvActNumer = tvActNumer;
    this.tvCharges = tvCharges;
    this.tvDelivery = tvDelivery;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPinEndTime = tvPinEndTime;
    this.tvPinNum = tvPinNum;
    this.tvPinPrice = tvPinPrice;
    this.tvPinSimulation = tvPinSimulation;
    this.tvPinTime = tvPinTime;
    this.tvPinType = tvPinType;
    this.tvShopName = tvShopName;
  }

  /**
   * Delegates to the two-argument bind with DataBindingUtil's default component.
   */
  public static FragmentPinActivateDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPinActivateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinActivateDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding, cast here to this type using the layout id of this
    // screen.
    return (FragmentPinActivateDetailBinding)bind(component, view, R.layout.fragment_pin_activate_detail);
  }

  @Deprecated
  @NonNull
  public static FragmentPinActivateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and adds it to root only when attachToRoot is true and
    // root is non-null. A null root is accepted.
    return (FragmentPinActivateDetailBinding)inflateInternal(inflater, R.layout.fragment_pin_activate_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinActivateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, like the other short factories.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPinActivateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return (FragmentPinActivateDetailBinding)inflateInternal(inflater, R.layout.fragment_pin_activate_detail, null, false, component);
  }
}
