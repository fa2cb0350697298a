package com.belbeto.store.manage.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class HelpActivityPermissionsDispatcher {
  private static final String[] PERMISSION_TODOWNLOAD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"};

  private static final int REQUEST_TODOWNLOAD = 4;

  /**
   * Static slot shared across calls that holds at most one waiting request, so a second check made
   * before the result arrives replaces the first url.
   */
  private static GrantableRequest PENDING_TODOWNLOAD;

  private HelpActivityPermissionsDispatcher() {
  }

  static void toDownLoadWithPermissionCheck(HelpActivity target, final String url) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TODOWNLOAD)) {
      target.loadPdf(url);
    } else {
      PENDING_TODOWNLOAD = new HelpActivityToDownLoadPermissionRequest(target, url);
      ActivityCompat.requestPermissions(target, PERMISSION_TODOWNLOAD, REQUEST_TODOWNLOAD);
    }
  }

  static void onRequestPermissionsResult(HelpActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TODOWNLOAD:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_TODOWNLOAD != null) {
            PENDING_TODOWNLOAD.grant();
          }
        }
        PENDING_TODOWNLOAD = null;
        break;
      default:
        break;
    }
  }

  private static final class HelpActivityToDownLoadPermissionRequest implements GrantableRequest {
    /**
     * Weak so the static pending request does not keep a destroyed activity alive; every callback
     * returns silently once it has been collected.
     */
    private final WeakReference<HelpActivity> weakTarget;

    private final String url;

    private HelpActivityToDownLoadPermissionRequest(HelpActivity target, String url) {
      this.weakTarget = new WeakReference<HelpActivity>(target);
      this.url = url;
    }

    @Override
    public void proceed() {
      HelpActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TODOWNLOAD, REQUEST_TODOWNLOAD);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      HelpActivity target = weakTarget.get();
      if (target == null) return;
      target.loadPdf(url);
    }
  }
}
