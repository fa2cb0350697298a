/*
 * Runs the help PDF download only once storage read and write permissions are held.
 * downloadWithPermission loads the PDF at once when they are; otherwise it parks the URL in a
 * static pending request and asks the system. The activity must route its permission result into
 * handleRequestPermissionsResult, which loads the PDF only when verifyPermissions accepts the
 * grant results, then clears the pending request.
 */
package app.manage.permission;

import androidx.annotation.NonNull;

import com.belbeto.store.manage.view.activity.HelpActivity;

import java.lang.ref.WeakReference;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class HelpPermission {
    private static final String[]        STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
                                                                "android.permission.READ_EXTERNAL_STORAGE",};
    private static final int             REQUEST_STORAGE     = 4;
    /**
     * Static and shared by all callers, so a second request made before the first result arrives
     * replaces the first URL.
     */
    private static       GrantableRequest pendingRequest;

    private HelpPermission() {
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static void handleRequestPermissionsResult(@NonNull HelpActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                final GrantableRequest request = pendingRequest;
                if (request != null) {
                    request.grant();
                }
            }
            // Cleared on both grant and denial; a denial does nothing else, and the stored URL is
            // dropped.
            pendingRequest = null;
        }
    }

    public static void downloadWithPermission(@NonNull HelpActivity target, String url) {
        final String[] permissions = STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            // Permission already granted, continue
            target.loadPdf(url);
        } else {
            pendingRequest = new HelpPermissionRequest(target, url);
            // Request the permission. The result will be received in onRequestPermissionsResult()
            ActivityCompat.requestPermissions(target, permissions, REQUEST_STORAGE);
        }
    }

    public static final class HelpPermissionRequest implements GrantableRequest {
        /**
         * Weak reference, so the static pendingRequest does not keep a destroyed activity alive;
         * each callback returns quietly once the activity has been collected.
         */
        private final WeakReference<HelpActivity> activityRef;
        private final String                       url;

        private HelpPermissionRequest(@NonNull HelpActivity target, String url) {
            this.activityRef = new WeakReference<>(target);
            this.url = url;
        }

        /**
         * Asks again with the same request code, so the answer comes back through
         * handleRequestPermissionsResult.
         */
        @Override
        public void proceed() {
            HelpActivity target = this.activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, getStoragePermissions(), REQUEST_STORAGE);
        }

        @Override
        public void grant() {
            HelpActivity target = this.activityRef.get();
            if (target == null) return;
            target.loadPdf(url);
        }

        @Override
        public void cancel() {
            // do nothing
        }
    }
}
