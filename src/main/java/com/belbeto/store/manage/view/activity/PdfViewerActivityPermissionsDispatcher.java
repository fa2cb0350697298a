package com.belbeto.store.manage.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PdfViewerActivityPermissionsDispatcher {
  private static final String[] PERMISSION_TODOWNLOAD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_TODOWNLOAD = 5;

  /**
   * Holds one pending request at a time, so a second check made before the result arrives
   * overwrites the first url.
   */
  private static GrantableRequest PENDING_TODOWNLOAD;

  private PdfViewerActivityPermissionsDispatcher() {
  }

  static void toDownLoadWithPermissionCheck(PdfViewerActivity target, final String url) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TODOWNLOAD)) {
      target.setShareUrl(url);
    } else {
      PENDING_TODOWNLOAD = new PdfViewerActivityToDownLoadPermissionRequest(target, url);
      ActivityCompat.requestPermissions(target, PERMISSION_TODOWNLOAD, REQUEST_TODOWNLOAD);
    }
  }

  static void onRequestPermissionsResult(PdfViewerActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TODOWNLOAD:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_TODOWNLOAD != null) {
            PENDING_TODOWNLOAD.grant();
          }
        } else {
          // The denial path runs even when no request is pending, so any result with this code
          // that is not fully granted still reaches requestStoragePermission.
          target.requestStoragePermission();
        }
        PENDING_TODOWNLOAD = null;
        break;
      default:
        break;
    }
  }

  private static final class PdfViewerActivityToDownLoadPermissionRequest implements GrantableRequest {
    private final WeakReference<PdfViewerActivity> weakTarget;

    private final String url;

    private PdfViewerActivityToDownLoadPermissionRequest(PdfViewerActivity target, String url) {
      // Weak so the static pending request does not pin the activity; each callback does nothing
      // once it is gone.
      this.weakTarget = new WeakReference<PdfViewerActivity>(target);
      this.url = url;
    }

    @Override
    public void proceed() {
      PdfViewerActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TODOWNLOAD, REQUEST_TODOWNLOAD);
    }

    @Override
    public void cancel() {
      PdfViewerActivity target = weakTarget.get();
      if (target == null) return;
      target.requestStoragePermission();
    }

    @Override
    public void grant() {
      PdfViewerActivity target = weakTarget.get();
      if (target == null) return;
      target.setShareUrl(url);
    }
  }
}
