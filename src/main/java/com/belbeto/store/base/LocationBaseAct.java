/*
 * Base activity that gets a device location through LocationHelper, keeps it, and can run a nearby
 * POI search around it. requestLocationPermission asks for location permission and calls
 * startLocation once it is granted. A fix stores the city, city code and coordinates in fields and
 * saves an AddressData to AppSession, then calls the onAddressResolved and onLocated hooks.
 * searchPoiNearby depends on those stored fields, so it belongs after onLocated. Subclasses
 * receive results by overriding the empty hooks and onPoiSearched.
 */
package com.belbeto.store.base;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belbeto.store.base.entity.AddressData;

import app.toast.Logger;
import app.account.AppSession;
import app.util.LocationCallbacks;
import app.util.LocationHelper;
import store.permission.PermissionManager;

public class LocationBaseAct extends StatusBarAct implements PoiSearch.OnPoiSearchListener {
    public String city;
    public LatLonPoint currentPoint;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Set only by a location fix and used as the search city in searchPoiNearby; null until then.
     */
    private String cityCode;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

    /**
     * Receives the result of searchPoiNearby; it is empty here, so subclasses override it to use
     * the results.
     */
    @Override
    public void onPoiSearched(PoiResult result, int code) {
    }

    //周围搜索
    public void searchPoiNearby(int pageSize) {
        // Always requests page 1 with the given page size and extensions "all"; cityCode comes
        // from the last fix.
        query = new PoiSearch.Query("", "", cityCode);//keyWord表示搜索字符串，
        query.setPageSize(pageSize);
        query.setPageNum(1);
        query.setExtensions("all");

        // The search SDK refuses to build a search before the privacy agreement is given.
        try {
            // If construction throws, the method returns without searching, and no search callback
            // follows.
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        poiSearch.setOnPoiSearchListener(this);
        // Limits the search to a 200-metre radius around currentPoint from the last fix, with
        // results sorted by distance.
        poiSearch.setBound(new PoiSearch.SearchBound(currentPoint, 200, true));
        poiSearch.searchPOIAsyn();
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        Logger.logChunked("dev", "22222222");
        LocationHelper.getInstance().requestLocation(this, new LocationHelper.LocationListener() {
            @Override
            public void onLocated(AMapLocation location) {
                // The fields and AppSession are updated before the hooks run, so overrides of
                // onAddressResolved and onLocated can read city, cityCode, currentPoint and the
                // session address.
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                city = location.getCity();
                cityCode = location.getCityCode();
                currentPoint = new LatLonPoint(latitude, longitude);

                AddressData addressData = new AddressData(
                        latitude,
                        longitude,
                        location.getProvince(),
                        location.getCity(),
                        location.getDistrict(),
                        location.getPoiName(),
                        location.getAddress(),
                        location.getAdCode()
                );
                AppSession.getInstance().setLocationAddress(addressData);
                // The LocationBaseAct.this qualifier is required: the listener declares its own
                // onAddressResolved and onLocated, and inside this anonymous class those names
                // hide the activity's methods.
                LocationBaseAct.this.onAddressResolved(addressData);
                LocationBaseAct.this.onLocated();
            }

            @Override
            public void onDenied() {
                // No qualifier is needed here, because the listener has no onLocationDenied of its
                // own.
                onLocationDenied();
            }

            @Override
            public void onLocationError(AMapLocation location) {
                // Errors and the helper's own address result go to LocationCallbacks with the
                // listener as the source, not to the activity hooks.
                LocationCallbacks.notifyLocationError(this, location);
            }

            @Override
            public void onAddressResolved(AMapLocation location, AddressData addressData) {
                LocationCallbacks.notifyAddressResolved(this, location, addressData);
            }
        });
    }

    /**
     * 开启定位
     */
    public void requestLocationPermission(boolean fromActivity) {
        // A grant starts locating; a denial reaches the same onLocationDenied hook as a denial
        // reported by LocationHelper.
        PermissionManager.getInstance().checkLocationWithToast(this, "是否授权定位权限实现定位功能", true, new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted(Object obc) {
                startLocation();
            }

            @Override
            public void onDenied() {
                onLocationDenied();
            }
        });
    }

    public void onLocated() {
        // 子类实现
    }

    public void onAddressResolved(AddressData addressData) {
        // 子类实现
    }

    public void onLocationDenied() {
        // 子类实现
    }

    public void onLocationEmpty() {
        // 子类实现
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared helper's listener after teardown, since the listener set in
        // startLocation is an inner object tied to this activity.
        LocationHelper.getInstance().clearListener();
    }

}
