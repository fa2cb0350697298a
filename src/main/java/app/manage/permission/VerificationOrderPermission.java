/*
 * Lets the verification-order screen act on a clicked view only while the camera and storage
 * permissions are held. runWithPermission calls permissionGranted with the view at once when they
 * are; otherwise it keeps the view in a static pending request and asks the system with request
 * code 11. The activity must hand its results to handleRequestPermissionsResult, which grants that
 * request or calls storagePermiNo, then clears the slot.
 */
package app.manage.permission;

import android.view.View;

import androidx.annotation.NonNull;

import com.belbeto.store.manage.view.activity.VerificationOrderManageActivity;

import java.lang.ref.WeakReference;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class VerificationOrderPermission {
    private static final String[] CAMERA_STORAGE_PERMISSIONS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Compared in handleRequestPermissionsResult; results carrying any other code leave the
     * pending request untouched.
     */
    private static final         int                     REQUEST_CAMERA_STORAGE = 11;
    /**
     * Shared slot: calling runWithPermission again before the result arrives replaces the earlier
     * view, so only the latest click is replayed.
     */
    private static       GrantableRequest pendingRequest;

    private VerificationOrderPermission() {
    }

    public static String[] getPermissions() {
        return CAMERA_STORAGE_PERMISSIONS;
    }

    public static void handleRequestPermissionsResult(@NonNull VerificationOrderManageActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_STORAGE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                final GrantableRequest request = pendingRequest;
                if (request != null) {
                    request.grant();
                }
            } else {
                // On denial the stored view is never used; the reset below discards it.
                target.storagePermiNo();
            }
            pendingRequest = null;
        }
    }

    /**
     * Runs at once when PermissionUtils.hasSelfPermissions passes; otherwise the view is kept until the result arrives.
     */
    public static void runWithPermission(@NonNull VerificationOrderManageActivity target, View view) {
        final String[] permissions = CAMERA_STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            // Permission already granted, continue
            target.permissionGranted(view);
        } else {
            pendingRequest = new VerificationOrderPermissionRequest(target, view);
            // Request the permission. The result will be received in onRequestPermissionsResult()
            ActivityCompat.requestPermissions(target, permissions, REQUEST_CAMERA_STORAGE);
        }
    }

    public static final class VerificationOrderPermissionRequest implements GrantableRequest {
        /**
         * Weak, so the static slot does not keep the activity alive; every callback returns
         * without effect once the activity has been collected.
         */
        private final WeakReference<VerificationOrderManageActivity> activityRef;
        private final View view;

        private VerificationOrderPermissionRequest(@NonNull VerificationOrderManageActivity target, View view) {
            this.activityRef = new WeakReference<>(target);
            this.view = view;
        }

        /**
         * Repeats the system request with the same code, so the answer again ends up in
         * handleRequestPermissionsResult.
         */
        @Override
        public void proceed() {
            VerificationOrderManageActivity target = this.activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, getPermissions(), REQUEST_CAMERA_STORAGE);
        }

        @Override
        public void grant() {
            VerificationOrderManageActivity target = this.activityRef.get();
            if (target == null) return;
            target.permissionGranted(view);
        }

        @Override
        public void cancel() {
            VerificationOrderManageActivity target = this.activityRef.get();
            if (target == null) return;
            target.storagePermiNo();
        }
    }
}
