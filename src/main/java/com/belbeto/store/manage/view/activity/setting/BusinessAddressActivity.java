/*
 * Shows the shop's business address and lets the owner pick a new one on a map and submit it.
 * initListeners creates the presenter, wires clicks, sets up the AMap reverse geocoder and loads
 * the address. onAddressLoaded sets edit and contact visibility from the shop type and edit flag,
 * then shows either a pending new address or the old one with hints. The edit icon opens
 * AddressFromMapActivity for a result, and the returned PoiItem is displayed and reverse-geocoded
 * to fill its area code. Confirm submits that PoiItem with addAddress2, and onSuccess hides the
 * confirm row and reloads.
 */
package com.belbeto.store.manage.view.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.join.view.activity.AddressFromMapActivity;
import com.belbeto.store.manage.entity.set.BusinessAddress;
import com.belbeto.store.manage.view.presenter.setting.BusinessAddressPresenter;

import app.account.AppSession;
import app.dialog2.ContactUsDialog;
import app.util.AppUtils;



public class BusinessAddressActivity extends StatusBarAct implements BusinessAddressPresenter.BusinessAddressListener {
    private BusinessAddressPresenter presenter;
    /**
     * This is the point returned by the map picker, and it stays null until a result arrives. The
     * geocoder listener writes its area code, and confirm sends it.
     */
    private PoiItem poiItem;
    private TextView hintView;
    private ImageView editIcon;
    private TextView hintView2;
    private GeocodeSearch geocodeSearch;

    private void bindClickListeners() {
        AppUtils.setDebouncedClick(findViewById(R.id.iv_edit), view -> onEditClick(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_contact_us), view -> onContactClick(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_sure), view -> onSureClick(view));
    }

    private void initGeocoder() {
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int code) {
                    // Only a successful search that yields an address updates the area code.
                    // Otherwise the PoiItem keeps the area code it came back with.
                    if (code != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) return;
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    poiItem.setAdCode(address.getAdCode());
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void onEditClick(View view) {
        openMapPicker();
    }

    private void onContactClick(View view) {
        ContactUsDialog.newInstance().show(getSupportFragmentManager());
    }

    /**
     * Does nothing until a map result has set poiItem.
     */
    private void onSureClick(View view) {
        if (poiItem != null) {
            presenter.addAddress2(poiItem);
        }
    }

    /**
     * Makes the second hint visible and replaces its text, so only the last call's text remains.
     */
    private void showHint(CharSequence hintText) {
        hintView2.setVisibility(View.VISIBLE);
        hintView2.setText(hintText);
    }

    public void openMapPicker() {
        navigateForResult(AddressFromMapActivity.class, null, CacheHelp.MAP_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the map request code, the map result code and non-null data.
        if (requestCode == CacheHelp.MAP_REQUEST_CODE && resultCode == CacheHelp.MAP_RESULT_CODE && data != null) {
            poiItem = data.getParcelableExtra("amap");
            if (poiItem != null) {
                // reverse geocode to fill in the area code of the picked point
                RegeocodeQuery query = new RegeocodeQuery(poiItem.getLatLonPoint(), 200, "autonavi");
                geocodeSearch.getFromLocationAsyn(query);
                // Joins province, city, district, snippet and title with no separators.
                setViewText(R.id.tv_address, poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle());
                // The confirm row appears only after a point has been picked, and onSuccess hides
                // it again.
                setViewVisibility(R.id.ll_sure, View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(String message) {
        setViewVisibility(R.id.ll_sure, View.GONE);
        // Reloads so the screen reflects the address state returned by the server after saving.
        presenter.loadAddress();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("营业地址");
        // The presenter and geocoder are both created here before the first load and before any
        // click can use them.
        presenter = new BusinessAddressPresenter(this, getLifecycle(), this);
        bindClickListeners();
        initGeocoder();
        presenter.loadAddress();
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        editIcon = findViewById(R.id.iv_edit);
        hintView = findViewById(R.id.tv_hint);
        hintView2 = findViewById(R.id.tv_hint2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_address;
    }

    @Override
    public void onAddressLoaded(BusinessAddress data) {
        if (data == null) return;

        // Shop type three cannot edit, so the contact entry is shown instead. iv_edit becomes
        // INVISIBLE, which keeps its space, while the first hint is removed.
        if (AppSession.getInstance().isShopTypeThree()) {
            setViewVisibility(R.id.tv_contact_us, View.VISIBLE);
            setViewVisibility(R.id.tv_contact_us_title, View.VISIBLE);
            setViewVisibility(R.id.iv_edit, View.INVISIBLE);
            setViewVisibility(R.id.tv_hint, View.GONE);
        } else {
            setViewVisibility(R.id.tv_contact_us, View.GONE);
            setViewVisibility(R.id.tv_contact_us_title, View.GONE);
            // An isCanEdit value of 1 hides the edit icon, and any other value shows it.
            if (data.getIsCanEdit() == 1) {
                editIcon.setVisibility(View.GONE);
            } else {
                editIcon.setVisibility(View.VISIBLE);
            }
        }

        // The format string is filled with the unit and number of the address-change limit.
        hintView.setText(String.format(getString(R.string.business_address_times_limit), data.getShopAddressUnit(), data.getShopAddressNumber()));

        // With no pending new address, the old address is shown if present. The second hint
        // appears only when an effect time exists.
        if (TextUtils.isEmpty(data.getNewShopAddress())) {
            if (!TextUtils.isEmpty(data.getOldShopAddress())) {
                setViewText(R.id.tv_address, data.getOldShopAddress());
            }

            if (TextUtils.isEmpty(data.getEffectTime())) {
                hintView2.setVisibility(View.GONE);
            } else {
                showHint(data.getEffectTime());
                showHint(Html.fromHtml(String.format(getString(R.string.business_address_times_effect),
                        data.getEffectTime() != null ? data.getEffectTime() : "")));
            }
        } else {
            // A pending new address takes precedence over the old one and is shown with its
            // effect-time hint rendered from HTML.
            setViewText(R.id.tv_address, data.getNewShopAddress());
            showHint(Html.fromHtml(String.format(getString(R.string.business_address_hint),
                    data.getEffectTime() != null ? data.getEffectTime() : "")));
        }
    }

    @Override
    public void onFinished() {

    }
}
