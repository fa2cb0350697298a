/*
 * Opens DownloadShopSignActivity's sign template only when the app holds the write-settings
 * permission or the system reports it may write settings. If it may not, the system's
 * manage-write-settings screen for this package is launched instead. The activity must forward its
 * onActivityResult here, where the same check is repeated on return and either opens the template
 * or shows the rationale.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import permissions.dispatcher.PermissionUtils;

final class DownloadShopSignActivityPermissionsDispatcher {
  private static final String[] PERMISSION_TOVIEWPDF = new String[] {"android.permission.WRITE_SETTINGS"};

  private static final int REQUEST_TOVIEWPDF = 2;

  private DownloadShopSignActivityPermissionsDispatcher() {
  }

  static void toViewPDFWithPermissionCheck(DownloadShopSignActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOVIEWPDF) || Settings.System.canWrite(target)) {
      target.openSignTemplate();
    } else {
      target.startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS",Uri.parse("package:" + target.getPackageName())),REQUEST_TOVIEWPDF);
    }
  }

  static void onActivityResult(DownloadShopSignActivity target, int requestCode) {
    switch (requestCode) {
      case REQUEST_TOVIEWPDF:
        // On return the check is repeated rather than trusting the result code, because the user
        // may leave the settings screen without changing anything.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TOVIEWPDF) || Settings.System.canWrite(target)) {
          target.openSignTemplate();
        } else {
          target.showDownloadPermissionRationale();
        }
        break;
      default:
        break;
    }
  }

}
