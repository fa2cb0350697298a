/*
 * Singleton that requests runtime permissions through PermissionX and passes the result to the
 * caller's RequestCallback. The location list is built once in the constructor: coarse and fine,
 * plus background location on Android 10 (API 29, Q) and later. The storage pair is built fresh
 * for each storage request. getPermissions returns the live location list, so a caller that
 * changes it also changes what later location requests ask for.
 */
package app.util;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private List<String> permissions;

    private PermissionHelper() {
        permissions = new ArrayList<>();
        permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        // Background location is a separate permission only from API 29 on, so it is added only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
    }

    private List<String> storagePermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        return permissions;
    }

    /**
     * The JVM initialises this holder class once, on first use, so the instance and its list are
     * built lazily and only once.
     */
    public static class InstanceHolder {
        private static final PermissionHelper INSTANCE = new PermissionHelper();
        private InstanceHolder() {}
        public static PermissionHelper getInstance() {
            return INSTANCE;
        }
    }

    public static PermissionHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The Fragment and FragmentActivity forms differ only in which PermissionX.init overload they call.
     */
    public void requestPermissions(Fragment activity, RequestCallback callback) {
        PermissionX.init(activity).permissions(this.permissions).request(callback);
    }

    public void requestPermissionsFromActivity(FragmentActivity activity, RequestCallback callback) {
        PermissionX.init(activity).permissions(this.permissions).request(callback);
    }

    public void requestStoragePermissions(FragmentActivity activity, RequestCallback callback) {
        PermissionX.init(activity).permissions(this.storagePermissions()).request(callback);
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
