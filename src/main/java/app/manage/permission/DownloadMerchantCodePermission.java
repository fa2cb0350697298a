/*
 * Gates opening the merchant code PDF on the system write-settings permission.
 * requestWriteSettings opens the PDF at once if PermissionUtils reports the permission or
 * Settings.System.canWrite returns true; otherwise it sends the user to the system screen for this
 * package. The activity must pass its onActivityResult request code to handleActivityResult, which
 * checks again and either opens the PDF or shows the rationale.
 */
package app.manage.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.belbeto.store.manage.view.activity.DownloadMerchantCodeActivity;

import permissions.dispatcher.PermissionUtils;

public final class DownloadMerchantCodePermission {
    private static final String[] PERMISSIONS = {"android.permission.WRITE_SETTINGS"};
    /**
     * Compared in handleActivityResult, which ignores results carrying any other request code.
     */
    private static final int      REQUEST_WRITE_SETTINGS = 1;

    private DownloadMerchantCodePermission() {
    }

    public static void handleActivityResult(@NonNull DownloadMerchantCodeActivity target, int requestCode) {
        if (requestCode == REQUEST_WRITE_SETTINGS) {
            if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
                target.openDownloadPdf();
            } else if (Settings.System.canWrite(target)) {
                target.openDownloadPdf();
            } else {
                target.showWritePermissionRationale();
            }
        }
    }

    public static void requestWriteSettings(@NonNull DownloadMerchantCodeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.openDownloadPdf();
        } else if (Settings.System.canWrite(target)) {
            target.openDownloadPdf();
        } else {
            target.startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + target.getPackageName())), REQUEST_WRITE_SETTINGS);
        }
    }
}
