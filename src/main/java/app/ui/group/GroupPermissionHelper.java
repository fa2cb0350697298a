/*
 * Saves a bitmap for GroupActivity once storage permissions are available. If both permissions are
 * already granted, the save runs at once. Otherwise the save is stored as a single static pending
 * action and the permissions are requested with code 3. The activity must forward its permission
 * result to onRequestPermissionsResult. That method runs the pending save only when every
 * permission was granted, then clears it.
 */
package app.ui.group;

import android.Manifest;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.belbeto.store.manage.view.activity.group.GroupActivity;

import java.lang.ref.WeakReference;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class GroupPermissionHelper {

    private GroupPermissionHelper() {
    }

    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int REQUEST_CODE_STORAGE = 3;

    /**
     * Only one pending save is held at a time; a second request made before the result arrives
     * replaces the first.
     */
    private static GrantableRequest pendingAction;

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static void requestSaveBitmap(@NonNull GroupActivity activity, Bitmap bitmap) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.saveBitmapWithPermission(bitmap);
        } else {
            pendingAction = new PendingSaveAction(activity, bitmap);
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }
    }

    /**
     * Results for any other request code return early and leave the pending action untouched.
     */
    public static void onRequestPermissionsResult(@NonNull GroupActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE_STORAGE) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults) && pendingAction != null) {
            pendingAction.grant();
        }
        // The pending action is cleared after a grant and after a denial alike, so a later result
        // cannot save an old bitmap.
        pendingAction = null;
    }

    public static final class PendingSaveAction implements GrantableRequest {

        /**
         * The weak reference keeps the static pending action from holding the activity alive.
         * grant and proceed do nothing once the activity has been collected.
         */
        private final WeakReference<GroupActivity> activityRef;
        private final Bitmap bitmap;

        private PendingSaveAction(@NonNull GroupActivity activity, Bitmap bitmap) {
            this.activityRef = new WeakReference<>(activity);
            this.bitmap = bitmap;
        }

        @Override
        public void proceed() {
            GroupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The request uses the same code, so its result is routed back through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, getStoragePermissions(),
                    REQUEST_CODE_STORAGE);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            GroupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.saveBitmapWithPermission(bitmap);
        }
    }
}
