/*
 * Wraps the AMap MapView so that the camera centre drives address lookup and nearby-place search.
 * init must run before the other calls: it obtains the AMap object, registers this view as
 * location, camera and map-load listener, styles the location dot and creates the geocoder. When a
 * camera move finishes, the centre is reverse-geocoded, and onRegeocodeSearched then either hands
 * the address to the MapViewListener (when reverseGeocodeForCallback set waitingForCallback) or
 * starts a POI search around that centre in the resolved city. The results of that search go to
 * the listener given to init. If a Lifecycle is passed, its pause, resume and destroy events are
 * forwarded to the MapView.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.belbeto.store.R;

public class NjMapView extends MapView implements AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener, LifecycleObserver, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Kept for building PoiSearch and GeocodeSearch, which both need a Context.
     */
    private final Context context;
    private final int transparentColor = Color.argb(0, 0, 0, 0);
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;
    private PoiSearch.OnPoiSearchListener poiListener;
    private GeocodeSearch geocodeSearch;
    /**
     * Last camera centre, set on each finished camera move and reused as the bound centre for the
     * POI search that its reverse geocode triggers.
     */
    private LatLonPoint cameraPoint;
    private AMap aMap;
    /**
     * Created lazily by updateCenterMarker; stays null until then, so onCameraChange does nothing
     * before the first centring.
     */
    private Marker centerMarker;
    /**
     * Null until the first valid location fix or a call to setMyLatLng; the first fix is what
     * triggers moveToMyLocation.
     */
    private LatLng myLatLng;
    private Lifecycle lifecycle;
    private MapViewListener viewListener;
    /**
     * True between reverseGeocodeForCallback and the next onRegeocodeSearched, and it chooses
     * whether a result goes to viewListener or into a POI search. There is only one flag, so it
     * applies to whichever result arrives next.
     */
    private boolean waitingForCallback;
    /**
     * Last successful reverse-geocode result; a failed lookup leaves it unchanged, and getAdCode
     * reads it.
     */
    private RegeocodeAddress regeocodeAddress;

    public interface MapViewListener {
        void onAddressResolved(RegeocodeAddress address);
    }

    public NjMapView(Context context) {
        this(context, null);
    }

    /**
     * Adds the marker on the first call and afterwards only moves it, so at most one centre marker
     * exists. It is placed at myLatLng, not at the camera target.
     */
    private void updateCenterMarker() {
        if (centerMarker == null) {
            centerMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_center)).position(myLatLng));
        } else {
            centerMarker.setPosition(myLatLng);
        }
    }

    /**
     * Runs on ON_DESTROY of the lifecycle passed to init, releasing the map and unregistering this
     * observer from that lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destroy() {
        onDestroy();
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    /**
     * Swaps the default location marker for a custom icon and hides the accuracy circle with a
     * fully transparent stroke and fill of width zero; it needs aMap from init.
     */
    private void initLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_location_point));
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(transparentColor);
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.radiusFillColor(transparentColor);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void pause() {
        onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void resume() {
        onResume();
    }

    /**
     * The host must forward its saved state here, because MapView needs onCreate before the map
     * renders.
     */
    public void createMap(Bundle savedInstanceState) {
        this.onCreate(savedInstanceState);
    }

    /**
     * Builds a fresh query and PoiSearch on each call, asking for the first page of up to 20
     * results, which go to the listener stored by init. A non-null point limits the search to
     * radius 200 around it; with null, only the city restricts it. If the PoiSearch constructor
     * throws, the search is dropped after printing the stack trace.
     */
    public void searchPoi(LatLonPoint lt, String keyword, String city) {
        poiQuery = new PoiSearch.Query(keyword, "", city);
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(1);
        try {
            poiSearch = new PoiSearch(context, poiQuery);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        poiSearch.setOnPoiSearchListener(poiListener);
        if (lt != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(lt, 200,
                    true));
        }
        poiSearch.searchPOIAsyn();
    }

    /**
     * 根据经纬度获取地址
     */
    public void reverseGeocode(final LatLonPoint latLonPoint) {
        // Uses radius 200 around the point, and the result arrives asynchronously in
        // onRegeocodeSearched. geocodeSearch exists only after init has created it.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * 逆地理编码请求，用于获取RegeocodeAddress并回调
     */
    public void reverseGeocodeForCallback(final LatLonPoint latLonPoint) {
        // The flag is set before the request is sent, so the result cannot arrive before it.
        waitingForCallback = true;
        reverseGeocode(latLonPoint);
    }

    /**
     * Repeated calls reuse the existing AMap and skip the UI settings, but they register the
     * listeners again and create a new GeocodeSearch. With a null lifecycle, no lifecycle events
     * reach the map automatically.
     */
    public void init(Lifecycle lifecycle, PoiSearch.OnPoiSearchListener poiSearchListeners) {
        this.poiListener = poiSearchListeners;
        if (lifecycle != null) {
            this.lifecycle = lifecycle;
            lifecycle.addObserver(this);
        }
        if (aMap == null) {
            aMap = getMap();// AMap是地图对象
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setMyLocationButtonEnabled(false);
        }
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);
        // Enabling my-location starts the fixes that arrive in onMyLocationChange.
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        initLocationStyle();
        try {
            geocodeSearch = new GeocodeSearch(context);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    public void moveToLatLng(LatLng latLng) {
        // Uses zoom 12, versus 14 in moveToMyLocation. The marker goes to myLatLng, not to latLng;
        // while the camera animates, onCameraChange moves it to the camera target.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        updateCenterMarker();
    }

    /**
     * 获取adcode码。
     */
    public String getAdCode() {
        // Empty until a reverse geocode has succeeded at least once.
        if (regeocodeAddress == null) {
            return "";
        }
        return regeocodeAddress.getAdCode();
    }

    /**
     * 移动到当前位置并更新中心标记
     */
    public void moveToMyLocation() {
        // Needs myLatLng to be set, either by a location fix or by setMyLatLng.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 14));
        updateCenterMarker();
    }

    public void saveState(@NonNull Bundle outState) {
        this.onSaveInstanceState(outState);//保存地图当前的状态
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the marker over the camera centre while the map is panned.
        if (centerMarker != null) {
            centerMarker.setPosition(cameraPosition.target);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each finished move leads to a reverse geocode, which, unless a callback is pending, then
        // triggers a POI search: the chain runs camera, then address, then POI list.
        LatLng target = cameraPosition.target;
        cameraPoint = new LatLonPoint(target.latitude, target.longitude);
        reverseGeocode(cameraPoint);
    }


    @Override
    public void onMyLocationChange(Location location) {
        // A fix counts as valid only when both latitude and longitude are strictly positive, so
        // 0,0 and any western- or southern-hemisphere fix are rejected. The POI listener doubles
        // as a status channel with a null result: 1000 for a valid fix and -1001 otherwise, so
        // init must have set poiListener.
        if (location != null && location.getLatitude() > 0 && location.getLongitude() > 0) {
            poiListener.onPoiItemSearched(null, 1000);
            // Only the first fix moves the camera; later fixes just update myLatLng, so they do
            // not pull the map away from where the user has panned.
            if (myLatLng == null) {
                myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                moveToMyLocation();
            } else {
                myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        } else {
            poiListener.onPoiItemSearched(null, -1001);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // On failure the pending-callback flag is cleared, so the requester is never notified, and
        // the previous regeocodeAddress is kept.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            waitingForCallback = false;
            return;
        }
        regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        // 判断是否需要回调通知请求者
        if (waitingForCallback) {
            // 通知请求者有逆地理编码结果
            viewListener.onAddressResolved(regeocodeAddress);
            waitingForCallback = false;
        } else {
            // 在所属城市内搜索镜头中心点周边的POI
            String city = regeocodeAddress.getCity();
            // With an empty keyword, this lists places of any kind within radius 200 of the last
            // camera centre, inside the resolved city.
            searchPoi(cameraPoint, "", city);
        }
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * Sets the position without moving the camera. Because myLatLng is then non-null, a later
     * first location fix will not recentre the map.
     */
    public void setMyLatLng(LatLng latLng) {
        myLatLng = latLng;
    }
    public void setViewListener(MapViewListener viewListener) {
        this.viewListener = viewListener;
    }
    public NjMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NjMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored here because every constructor ends in this one.
        this.context = context;
    }
}
