/*
 * Static hooks that take a LocationHelper.LocationListener and an AMapLocation, with resolved
 * AddressData for one of them; every body is empty, so a call forwards nothing to the listener.
 */
package app.util;

import com.amap.api.location.AMapLocation;
import com.belbeto.store.base.entity.AddressData;

public final class LocationCallbacks {

    public static void notifyLocated(LocationHelper.LocationListener listener, AMapLocation location) {
    }

    public static void notifyLocationError(LocationHelper.LocationListener listener, AMapLocation location) {
    }

    public static void notifyAddressResolved(LocationHelper.LocationListener listener, AMapLocation location, AddressData data) {
    }
}
