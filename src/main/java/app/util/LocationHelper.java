/*
 * Singleton front end for one-shot AMap location fixes. requestLocation stores the caller's
 * listener, checks that the GPS provider is on and that the location permissions are held, and
 * asks for them through XXPermissions if needed. restartLocation then creates the
 * AMapLocationClient on first use or restarts it. A fix is delivered to onLocationResult, which
 * builds an AddressData and calls onLocated and then onAddressResolved. All requests share the
 * single listener field, so a newer request replaces the earlier listener, and a fix with a
 * non-zero error code produces no callback here.
 */
package app.util;

import android.content.Context;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.belbeto.store.base.NjApplication;
import com.belbeto.store.base.entity.AddressData;

import java.util.Arrays;
import java.util.List;

import androidx.annotation.NonNull;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class LocationHelper {

    /**
     * The one listener of the singleton; each requestLocation overwrites it, and clearListener
     * sets it to null.
     */
    private LocationListener listener;
    /**
     * Stays null until initLocationClient succeeds, and stays null if the client constructor
     * throws.
     */
    private AMapLocationClient locationClient;


    /**
     * The JVM initialises this holder class once, on first use, so the instance is built lazily
     * and only once.
     */
    public static class InstanceHolder {
        private static final LocationHelper INSTANCE = new LocationHelper();
        private InstanceHolder() {}
        public static LocationHelper getInstance() {
            return INSTANCE;
        }
    }


    public static LocationHelper getInstance() {
        return InstanceHolder.getInstance();
    }


    private void onLocationResult(AMapLocation aMapLocation) {
        // Only a non-null result with error code 0 counts; anything else is dropped without
        // notifying the listener.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            double latitude = aMapLocation.getLatitude();//获取纬度
            double longitude = aMapLocation.getLongitude();//获取经度
            String province = aMapLocation.getProvince();
            String city = aMapLocation.getCity();
            String district = aMapLocation.getDistrict();
            String poiName = aMapLocation.getPoiName();
            String address = aMapLocation.getAddress();
            String adCode = aMapLocation.getAdCode();
            AddressData data = new AddressData(latitude, longitude, province, city, district, poiName, address, adCode);
            // The local copy makes both callbacks reach the same listener, even if the field
            // changes between them.
            LocationListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onLocated(aMapLocation);
                currentListener.onAddressResolved(aMapLocation, data);
            }
        }
    }


    /**
     * 融合定位、地址获取(包含重新定位)
     */
    private void restartLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.startLocation();
        } else {
            initLocationClient();
            if (locationClient != null) {
                locationClient.startLocation();
            }
        }

    }

    public void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * The options ask for high-accuracy mode, a 9000 ms HTTP timeout and a single fix per start;
     * results go to onLocationResult, and any exception is printed and swallowed, leaving the
     * field unchanged.
     */
    public void initLocationClient() {
        try {
            locationClient = new AMapLocationClient(NjApplication.getContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setHttpTimeOut(9 * 1000);
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this::onLocationResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false whenever the GPS provider is off, without consulting XXPermissions.
     */
    public boolean isLocationPermitted(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            return XXPermissions.isGranted(context, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        } else {
            // 没有开启，提示用户打开GPS
            return false;
        }
    }


    /**
     * The listener is stored before anything else, so every later callback goes to it. Both GPS
     * being off and the onDenied permission callback end in onDenied, so a listener cannot tell the two apart.
     */
    public void requestLocation(Context context, LocationListener listener) {
        this.listener = listener;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The same coarse and fine pair that isLocationPermitted checks.
        List<String> permissions = Arrays.asList(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
        if (gps) {
            //检查权限
            if (XXPermissions.isGranted(context, permissions)) { //有权限,直接开启定位并获取位置信息
                restartLocation();
            } else {//没有权限,去开启权限
                // The request is asynchronous; the callbacks read the listener field when they
                // fire, so a listener set or cleared in the meantime is the one notified, or none.
                XXPermissions.with(context)
                        .permission(permissions)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(@NonNull List<String> list, boolean never) {//拒绝或者受限的权限组，当存在不能申请的权限时,回调告知用户
                                if (LocationHelper.this.listener != null) {
                                    LocationHelper.this.listener.onDenied();
                                }
                            }

                            @Override
                            public void onGranted(@NonNull List<String> list, boolean all) {//获取权限成功,开启定位并获取位置
                                // Location starts whatever the all flag says, so a partial grant
                                // also goes ahead.
                                restartLocation();
                            }
                        });
            }
        } else {
            // 没有开启，提示用户打开GPS
            if (listener != null) {
                // This is the same object as the field, which was assigned at the top of the
                // method.
                listener.onDenied();
            }
        }
    }


    /**
     * Implementers must supply onLocated and onDenied; the other two default to doing nothing.
     */
    public interface LocationListener {
        /**
         * 定位成功
         */
        void onLocated(AMapLocation aMapLocation);

        /**
         * 地址解析完成
         */
        default void onAddressResolved(AMapLocation aMapLocation, AddressData data) {
        }

        /**
         * 定位失败
         */
        default void onLocationError(AMapLocation aMapLocation) {
        }

        /**
         * 拒绝权限
         */
        void onDenied();
    }
}
