/*
 * Lets the together-order screen act on a clicked view only while the camera and storage
 * permissions are held. runWithPermission passes the view to permissionGranted at once when they
 * are; otherwise it stores the view in a static pending request and asks the system.
 * handleRequestPermissionsResult, which the activity must call with its results, then grants that
 * request or reports the denial through onCameraPermissionDenied. It clears the pending slot in
 * both cases.
 */
package app.manage.permission;

import android.view.View;

import androidx.annotation.NonNull;

import com.belbeto.store.manage.view.activity.TogetherOrderActivity;

import java.lang.ref.WeakReference;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class TogetherOrderPermission {
    /**
     * All three must be held: having the camera permission alone still goes through the request
     * path.
     */
    private static final String[] CAMERA_STORAGE_PERMISSIONS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final         int                     REQUEST_CAMERA_STORAGE = 8;
    /**
     * Single static slot: a second call made before the result arrives replaces the first view.
     */
    private static       GrantableRequest pendingRequest;

    private TogetherOrderPermission() {
    }

    public static String[] getPermissions() {
        return CAMERA_STORAGE_PERMISSIONS;
    }

    public static void handleRequestPermissionsResult(@NonNull TogetherOrderActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_STORAGE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                final GrantableRequest request = pendingRequest;
                if (request != null) {
                    request.grant();
                }
            } else {
                target.onCameraPermissionDenied();
            }
            // Reset after either outcome, so a later result with this code finds no pending
            // request and cannot replay an old view.
            pendingRequest = null;
        }
    }

    /**
     * Runs at once when PermissionUtils.hasSelfPermissions passes; otherwise the view is kept until the result arrives.
     */
    public static void runWithPermission(@NonNull TogetherOrderActivity target,View view) {
        final String[] permissions = CAMERA_STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            // Permission already granted, continue
            target.permissionGranted(view);
        } else {
            pendingRequest = new TogetherOrderPermissionRequest(target,view);
            // Request the permission. The result will be received in onRequestPermissionsResult()
            ActivityCompat.requestPermissions(target, permissions, REQUEST_CAMERA_STORAGE);
        }
    }

    public static final class TogetherOrderPermissionRequest implements GrantableRequest {
        private final WeakReference<TogetherOrderActivity> activityRef;
        /**
         * Strong reference: the view is kept until the request is granted or dropped.
         */
        private final View   view;

        private TogetherOrderPermissionRequest(@NonNull TogetherOrderActivity target,View view) {
            this.activityRef = new WeakReference<>(target);
            this.view = view;
        }

        @Override
        public void proceed() {
            TogetherOrderActivity target = this.activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, getPermissions(), REQUEST_CAMERA_STORAGE);
        }

        @Override
        public void grant() {
            TogetherOrderActivity target = this.activityRef.get();
            if (target == null) return;
            target.permissionGranted(view);
        }

        /**
         * Reports cancellation the same way as a denied result.
         */
        @Override
        public void cancel() {
            TogetherOrderActivity target = this.activityRef.get();
            if (target == null) return;
            target.onCameraPermissionDenied();
        }
    }
}
