/*
 * Passes a PDF URL to the viewer's share step only once storage read and write permissions are
 * held. downloadWithPermission calls setShareUrl at once when they are; otherwise it stores the
 * URL in a static pending request and asks the system. handleRequestPermissionsResult, fed from
 * the activity, then either grants that request or calls the activity's requestStoragePermission,
 * and clears the pending request in both cases.
 */
package app.manage.permission;

import androidx.annotation.NonNull;

import com.belbeto.store.manage.view.activity.PdfViewerActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class PdfViewerPermission {
    private static final String[]        STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
                                                                "android.permission.READ_EXTERNAL_STORAGE",};
    private static final int             REQUEST_STORAGE     = 6;
    /**
     * One shared slot: a new request made before the last result arrives replaces the earlier URL.
     */
    private static       GrantableRequest pendingRequest;

    private PdfViewerPermission() {
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static void handleRequestPermissionsResult(@NonNull PdfViewerActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            // A denial hands control back to the activity's requestStoragePermission, and the
            // reset below drops the stored URL.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                final GrantableRequest request = pendingRequest;
                if (request != null) {
                    request.grant();
                }
            } else {
                target.requestStoragePermission();
            }
            pendingRequest = null;
        }
    }

    public static void downloadWithPermission(@NonNull PdfViewerActivity target, String url) {
        final String[] permissions = STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            // Permission already granted, continue
            target.setShareUrl(url);
        } else {
            pendingRequest = new PdfPermissionRequest(target, url);
            // Request the permission. The result will be received in onRequestPermissionsResult()
            androidx.core.app.ActivityCompat.requestPermissions(target, permissions, REQUEST_STORAGE);
        }
    }

    public static final class PdfPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so the static slot cannot pin the activity; each callback does nothing once
         * the activity is gone.
         */
        private final WeakReference<PdfViewerActivity> activityRef;
        private final String                           url;

        private PdfPermissionRequest(@NonNull PdfViewerActivity target, String url) {
            this.activityRef = new WeakReference<>(target);
            this.url = url;
        }

        @Override
        public void proceed() {
            PdfViewerActivity target = this.activityRef.get();
            if (target == null) return;
            androidx.core.app.ActivityCompat.requestPermissions(target, getStoragePermissions(), REQUEST_STORAGE);
        }

        @Override
        public void grant() {
            PdfViewerActivity target = this.activityRef.get();
            if (target == null) return;
            target.setShareUrl(url);
        }

        /**
         * Unlike HelpPermissionRequest, cancelling sends the user back to the activity's storage
         * request.
         */
        @Override
        public void cancel() {
            PdfViewerActivity target = this.activityRef.get();
            if (target == null) return;
            target.requestStoragePermission();
        }
    }
}
