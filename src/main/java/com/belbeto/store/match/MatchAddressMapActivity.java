/*
 * Lets the user pick a place on a map and returns it to the caller as a PoiItem. POI results go to
 * one of two lists. While isBoundMode is true they go to the bound list. Typing a keyword clears
 * the flag and sends results to the search list until the search is cancelled. Picking a city
 * through ActChooseCity runs a district search and centres the map on the first match. Tapping any
 * list item stores it and reverse-geocodes its point. The resolved address then supplies an ad
 * code before the item is returned with result code 104.
 */
package com.belbeto.store.match;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.join.adapter.AddressAdapter;
import com.belbeto.store.location.ActChooseCity;
import com.belbeto.store.location.entity.CityItem;
import com.belbeto.store.view.NjMapView;

import app.toast.ClickUtils;
import app.toast.LoadingDialog;
import app.toast.Logger;

import java.util.ArrayList;
import java.util.List;

public class MatchAddressMapActivity extends StatusBarAct implements
        PoiSearch.OnPoiSearchListener,
        OnItemClickListener,
        TextWatcher,
        View.OnFocusChangeListener,
        DistrictSearch.OnDistrictSearchListener,
        NjMapView.MapViewListener {

    private NjMapView mapView;
    /**
     * Makes setDefaultLocation run once; a result for request 100 clears it so the fallback can be
     * applied again.
     */
    private boolean locationSet;

    public static final String CITY_NAME_EXTRA = "cityName";
    /**
     * The request and result codes are both 200, and onActivityResult requires both to match.
     */
    public static final int REQUEST_CITY = 200;
    public static final int RESULT_CITY = 200;
    private AddressAdapter boundAdapter, searchAdapter;
    private EditText searchEdit;
    private LoadingDialog progressDialog;
    private PoiItem selectedPoi;
    /**
     * Decides which list receives the next POI results; onTextChanged clears it and resetSearch
     * sets it again.
     */
    private boolean isBoundMode = true;
    /**
     * Serves as the city scope for keyword searches. It is replaced by the picker's result or by
     * the city of the first POI returned.
     */
    private String cityName = "龙岩市";
    private int fromType;

    private TextView chosenCityView;
    private int pageNumber = 1;
    /**
     * Read from the "tolatlng" extra and used only when fromType is 4.
     */
    private LatLng targetLatLng;


    @Override
    public int getLayoutId() {
        return R.layout.act_address_map_match;
    }

    private void searchCity(String name) {
        // Null or empty names are ignored. The search runs asynchronously and reports to
        // onDistrictSearched.
        if (TextUtils.isEmpty(name)) return;
        // The search SDK refuses to build a search before the privacy agreement is given.
        DistrictSearch search;
        try {
            search = new DistrictSearch(this);
        } catch (AMapException e) {
            return;
        }
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(name);
        search.setQuery(query);
        search.setOnDistrictSearchListener(this);
        search.searchDistrictAsyn();
    }

    /**
     * Nulling the field makes later calls do nothing, so onAddressResolved and onDestroy can both
     * call this.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    private void resetSearch() {
        // Clearing the text below fires onTextChanged with an empty keyword, which returns early,
        // so bound mode stays set.
        isBoundMode = true;
        setViewVisibility(R.id.search_recycleView, View.GONE);
        ClickUtils.hideKeyboard(searchEdit);
        setViewText(R.id.add_edt, "");
    }

    private void initRecyclerViews() {
        RecyclerView searchRv, boundRv;
        searchRv = findViewById(R.id.search_recycleView);
        searchRv.setLayoutManager(new LinearLayoutManager(this));

        boundRv = findViewById(R.id.bound_recycleView);
        boundRv.setLayoutManager(new LinearLayoutManager(this));

        // Both adapters use the same item layout and this activity as their click listener, so
        // onItemClick handles taps from either list.
        boundAdapter = new AddressAdapter(R.layout.item_address3, 2);
        boundAdapter.setOnItemClickListener(this);

        searchAdapter = new AddressAdapter(R.layout.item_address3, 3);
        searchAdapter.setOnItemClickListener(this);

        boundRv.setAdapter(boundAdapter);
        searchRv.setAdapter(searchAdapter);
    }

    public static NjMapView getMapView(MatchAddressMapActivity activity) {
        return activity.mapView;
    }

    private void chooseCity(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "");
        // Only fromType 4 passes the city picker's filter tag, and only then is the result read as
        // a CityItem.
        bundle.putString("tag", fromType == 4 ? ActChooseCity.filterTag : "");
        navigateForResult(ActChooseCity.class, bundle, REQUEST_CITY);
    }

    private void setDefaultLocation() {
        // Applies a fixed fallback point once; repeated triggers do nothing until locationSet is
        // cleared.
        if (locationSet) return;
        mapView.setMyLatLng(new LatLng(24.494062, 118.195225));
        mapView.moveToMyLocation();
        locationSet = true;
    }

    @Override
    public void onAddressResolved(RegeocodeAddress regeocodeAddress) {
        // The dialog is closed even when nothing was selected, and in that case the activity stays
        // open.
        dismissProgress();
        if (selectedPoi == null) return;
        Intent intent = new Intent();
        // The ad code is copied onto the POI only when both mapView and the address are present.
        // Otherwise the POI goes back with the ad code it already had.
        if (mapView != null && regeocodeAddress != null) {
            selectedPoi.setAdCode(regeocodeAddress.getAdCode());
            Logger.logChunked("devlog", "获取到的adcode=" + regeocodeAddress.getAdCode());
        }
        intent.putExtra("amap", selectedPoi);
        // Success is reported as 104 with the POI under "amap". The back button reports 100
        // instead.
        setResult(104, intent);
        finish();
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                fromType = bundle.getInt("from_type", 0);
                targetLatLng = bundle.getParcelable("tolatlng");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 100 only re-arms the fallback location and skips the city handling
        // below.
        if (requestCode == 100) {
            locationSet = false;
            return;
        }
        if (requestCode == REQUEST_CITY && resultCode == RESULT_CITY) {
            if (data == null) return;
            // With fromType 4 the picker is expected to return a serializable CityItem under
            // "cityItem". Every other type reads a plain string under "cityName".
            if (fromType == 4) {
                CityItem item = (CityItem) data.getSerializableExtra("cityItem");
                cityName = item.getRegionName();
            } else {
                cityName = data.getStringExtra(CITY_NAME_EXTRA);
            }
            chosenCityView.setText(cityName);
            searchCity(cityName);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tool_back) {
            setResult(100);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The loading dialog is closed before the superclass teardown.
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Only a successful search moves the map, and it moves to the centre of the first district
        // returned; an empty list leaves the map where it is.
        if (districtResult != null && districtResult.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS) {
            List<DistrictItem> districts = districtResult.getDistrict();
            if (!districts.isEmpty()) {
                DistrictItem item = districts.get(0);
                LatLonPoint point = item.getCenter();
                mapView.moveToLatLng(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any focus change empties the search results. Gaining focus shows the list, the cancel
        // button and the clear button. Losing focus hides the first two and makes the clear button
        // invisible, so it keeps its space.
        searchAdapter.setList(null);
        setViewVisibility(R.id.search_recycleView, (hasFocus) ? View.VISIBLE : View.GONE);
        setViewVisibility(R.id.add_cancel, (hasFocus) ? View.VISIBLE : View.GONE);
        setViewVisibility(R.id.add_edt_clear, (!hasFocus) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The same handler serves both adapters. The dialog is built after the reverse geocode
        // starts and is closed in onAddressResolved.
        selectedPoi = (PoiItem) adapter.getItem(position);
        mapView.reverseGeocodeForCallback(new LatLonPoint(selectedPoi.getLatLonPoint().getLatitude(),
                selectedPoi.getLatLonPoint().getLongitude()));
        progressDialog = new LoadingDialog.LoadingDialogBuilder(context).setMessage("同步数据中...").create();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        // A null item together with rCode -1001 falls back to the default location.
        if (poiItem == null && rCode == -1001) {
            setDefaultLocation();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getQuery() != null) {
            ArrayList<PoiItem> poiItems = poiResult.getPois();
            if (poiItems != null && !poiItems.isEmpty()) {
                // The first POI's city becomes the scope for later keyword searches and updates
                // the city label.
                cityName = poiItems.get(0).getCityName();
                chosenCityView.setText(cityName);
            }
            // An empty or null result clears the active list and shows the shared empty layout.
            // The other list stays untouched.
            if (isBoundMode) {
                if (poiItems != null && !poiItems.isEmpty()) {
                    boundAdapter.setList(poiItems);
                } else {
                    boundAdapter.setList(null);
                    boundAdapter.setEmptyView(R.layout.item_empty_layout);
                }
            } else {
                if (poiItems != null && !poiItems.isEmpty()) {
                    searchAdapter.setList(poiItems);
                } else {
                    searchAdapter.setList(null);
                    searchAdapter.setEmptyView(R.layout.item_empty_layout);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map state saved here is what createMap receives in initViews after a restore.
        mapView.saveState(outState);
    }

    public void onSearchCancel(View view) {
        // The cancel button leaves search mode entirely. The other button only empties the text
        // and keeps search mode and focus.
        if (view.getId() == R.id.add_cancel) resetSearch();
        else {
            setViewText(R.id.add_edt, "");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The keyword is trimmed, so whitespace-only input is ignored. For example, typing " cafe
        // " searches "cafe" within cityName and sends the results to the search list.
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) return;
        isBoundMode = false;
        mapView.searchPoi(null, keyword, cityName);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        chosenCityView = findViewById(R.id.tv_choosed_city);
        mapView = findViewById(R.id.add_mapView);
        // The map is created with the saved state before init and the listener are attached.
        mapView.createMap(savedInstanceState);
        mapView.init(getLifecycle(), this);
        mapView.setViewListener(this);
        searchEdit = findViewById(R.id.add_edt);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnFocusChangeListener(this);
        chosenCityView.setOnClickListener(v -> chooseCity(v));
        initRecyclerViews();
    }

    public void toMyLocation(View view) {
        mapView.moveToMyLocation();
    }

    @Override
    public void initListeners() {
        // The title depends on fromType. Only types 1 and 4 also change the search hint.
        if (fromType == 1) {
            setToolbarTitle("选择活动地点");
            searchEdit.setHint("搜索地点");
        } else if (fromType == 4) {
            setToolbarTitle("选择地点");
            searchEdit.setHint("搜索地点");
        } else if (fromType == 2) {
            setToolbarTitle("选择见面地点");
        } else if (fromType == 3) {
            setToolbarTitle("所在位置");
        } else {
            setToolbarTitle("选择小区");
        }
        if (fromType == 4) {
            // For fromType 4 the map waits until it has loaded, then treats targetLatLng as the
            // user's position and moves there.
            mapView.getMap().setOnMapLoadedListener(() -> {
                getMapView(MatchAddressMapActivity.this).setMyLatLng(getTargetLatLng(MatchAddressMapActivity.this));
                getMapView(MatchAddressMapActivity.this).moveToMyLocation();
            });
        }
    }

    public static LatLng getTargetLatLng(MatchAddressMapActivity that) {
        return that.targetLatLng;
    }
}
