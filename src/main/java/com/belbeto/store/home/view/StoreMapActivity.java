/*
 * Shows the shop and a customer's delivery point on an AMap map with avatar markers, and can hand
 * the route to the navigation app. Callers launch it through start, whose extras restoreState
 * reads; the shop position and logo come from the session's ShopInfo, and both points go into
 * mapPoints. initViews creates the MapView, and once the map reports loaded, markers are added as
 * their images download and the camera is fitted to both points. The MapView receives the
 * activity's create, resume, pause, save and destroy events, which it needs to draw and release
 * its resources.
 */
package com.belbeto.store.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.ShopInfo;

import app.toast.AppInfoUtil;
import app.toast.ToastUtils2;
import app.account.AppSession;

import java.util.ArrayList;

public class StoreMapActivity extends StatusBarAct implements AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener {
    private AMap map;
    private MapView mapView;
    /**
     * Set from the session shop in restoreState; onMyLocationChange fills it only while it is
     * still null.
     */
    private LatLng shopLatLng;//门店位置

    /** 门店logo */
    private String shopLogo;
    /** 用户位置 */
    private LatLng userLatLng;
    /** 客户配送地址 */
    private String userAddress;
    /** 客户头像 */
    private String userHead;

    private String deliveryNo,deliveryDistance;
    /** 需要展示在屏幕范围内的点 */
    private ArrayList<LatLng> mapPoints = new ArrayList<>();

    /**
     * Coordinates are read back with default 0, so a caller that omits them puts the user at 0,0.
     */
    public static void start(Context context, double userLat, double userLng,String deliveryDistance,
                             String userAddress, String userHead, String deliveryNo){

        Intent intent = new Intent(context, StoreMapActivity.class);
        intent.putExtra("userLat", userLat);
        intent.putExtra("userLng", userLng);
        intent.putExtra("deliveryDistance",deliveryDistance);
        intent.putExtra("userAddress",userAddress);
        intent.putExtra("userHead",userHead);
        intent.putExtra("deliveryNo",deliveryNo);
        context.startActivity(intent);
    }


    public void initMapView(Bundle savedInstanceState) {
        mapView = findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        // The map and its UI settings are set up once; zoom controls and the my-location button
        // are hidden.
        if (map == null) {
            map = mapView.getMap();
            UiSettings mUiSettings = map.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setMyLocationButtonEnabled(false);
        }

        map.setOnMyLocationChangeListener(this);
        map.setOnMapLoadedListener(this);
        map.setMyLocationEnabled(false);

        onMapViewCreated();

    }


    private void onMapViewCreated() {

    }

    public void toNavigation(View view) {

        // Does nothing without both points, and stops with a toast if the navigation app's package
        // is not installed.
        if (userLatLng!=null && shopLatLng!=null) {

            String packageName = "com.autonavi.minimap";
            if (!AppInfoUtil.isPackageInstalled(this,packageName)){
                ToastUtils2.show(this,"请先安装高德地图",2);
                return;
            }

            double dlat = userLatLng.latitude;
            double dlon = userLatLng.longitude;
            double slat = shopLatLng.latitude;
            double slon = shopLatLng.longitude;

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The shop is the start and the user the destination: shop 30.1,120.2 and user
            // 30.3,120.4 give slat=30.1&slon=120.2 and dlat=30.3&dlon=120.4.
            Uri uri = Uri.parse("amapuri://route/plan/?sid=&slat=" + slat + "&slon=" + slon + "&sname=&did=&dlat=" + dlat
                    + "&dlon=" + dlon + "&dname=&dev=0&t=2");
            intent.setData(uri);
            startActivity(intent);

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_store_map;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null){
            deliveryDistance = intent.getStringExtra("deliveryDistance");
            userAddress = intent.getStringExtra("userAddress");
            userHead = intent.getStringExtra("userHead");
            deliveryNo = intent.getStringExtra("deliveryNo");
            // Missing coordinates default to 0.
            double userLat = intent.getDoubleExtra("userLat",0);
            double userLng = intent.getDoubleExtra("userLng",0);
            userLatLng =new LatLng(userLat,userLng);
            ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
            shopLogo = shopInfo.getShopLogo();
            // The session stores shop coordinates as strings; Double.parseDouble throws
            // NumberFormatException on non-numeric text and NullPointerException on null.
            shopLatLng = new LatLng(Double.parseDouble(shopInfo.getShopLat()),Double.parseDouble(shopInfo.getShopLng()));
            mapPoints.add(shopLatLng);
            mapPoints.add(userLatLng);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {

        // The logo URL is the session OSS base followed by the stored logo path; the user head URL
        // is used as given.
        Glide.with(this).asBitmap().load(AppSession.getInstance().getAliOss()+shopLogo).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Each marker icon is the head layout holding the downloaded bitmap, inflated with
                // mapView as parent but not attached, then turned into a bitmap descriptor.
                View view = getLayoutInflater().inflate(R.layout.item_store_map_head, mapView, false);
                ImageView img = view.findViewById(R.id.img);
                img.setImageBitmap(resource);

                map.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .position(shopLatLng));
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        Glide.with(this).asBitmap().load(userHead).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                View view = getLayoutInflater().inflate(R.layout.item_store_map_head, mapView, false);
                ImageView img = view.findViewById(R.id.img);
                img.setImageBitmap(resource);

                map.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .position(userLatLng));
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        //让它们在地图的合适范围显示
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The camera is fitted at once rather than after the markers arrive, since both points are
        // already known from restoreState.
        for (int i = 0; i < mapPoints.size(); i++) {
            builder.include(mapPoints.get(i));
        }

        //第二个参数是四周留空宽度
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Acts only while shopLatLng is null and the fix has positive latitude and longitude, so a
        // fix at 0,0 or south or west of it is ignored; it then centers at zoom 14.
        if (location!=null && location.getLatitude() > 0 && location.getLongitude() > 0 && shopLatLng == null){
            shopLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(shopLatLng, 14));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void initListeners() {
        setToolbarTitle("订单地图");
        // deliveryNo "12" and distance "1.5km" show "#12 | 1.5km"; a missing extra prints "null".
        setViewText(R.id.tv_content, "#"+deliveryNo+" | "+ deliveryDistance);
        setViewText(R.id.user_address,userAddress);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Called from initViews so MapView.onCreate gets the saved state before the map is used.
        initMapView(savedInstanceState);
    }
}
