/*
 * Decides whether the app may use storage, camera, microphone or location. It combines the system
 * grant state with a per-permission status kept as a JSON list under the sp_permission preference.
 * Status 0 (the default for an unknown name) means never asked, 1 means denied and 2 means
 * granted. Each checkX method first syncs the stored status with the real grant, then calls back,
 * shows a toast, or for status 0 opens a two-button popup. Its left button stores a denial; its
 * right button starts an XXPermissions request whose result recordStatus writes back.
 */
package store.permission;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.belbeto.store.permission.bean.PermissionData;

import com.alibaba.fastjson.JSON;
import app.toast.ToastUtils2;
import app.toast.SpUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import app.account.CommonPopupManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionManager {

    /**
     * Names under which statuses are stored in the JSON list; they are not Android permission
     * strings.
     */
    public static String PERMISSION_STORAGE = "storage";
    public static String PERMISSION_CAMERA = "camera";
    public static String PERMISSION_AUDIO = "audio";
    public static String PERMISSION_LOCATION = "location";

    /**
     * Initialization-on-demand holder: INSTANCE is created when the holder class is first loaded,
     * which the JVM does once and thread-safely.
     */
    public static class SingletonHolder {
        private static final PermissionManager INSTANCE = new PermissionManager();

        private SingletonHolder() {
        }

        public static PermissionManager getInstance() {
            return INSTANCE;
        }
    }

    public static PermissionManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Parses the whole stored list on every call and returns the first entry with a matching name.
     * If the preference is empty or has no such name, it returns a new status-0 entry, which is
     * not saved.
     */
    public PermissionData findPermission(String permissionName) {
        String strPerm = (String) SpUtils.getValue("sp_permission", "");
        if (!TextUtils.isEmpty(strPerm)) {
            List<PermissionData> listPerm = JSON.parseArray(strPerm, PermissionData.class);
            for (PermissionData permissionData : listPerm) {
                if (TextUtils.equals(permissionData.getPermissionName(), permissionName)) {
                    return permissionData;
                }
            }
        }
        return new PermissionData(permissionName, 0);
    }


    /**
     * Read-modify-write of the whole list. Every entry with the name is updated, duplicates
     * included, and a new entry is appended only if none matched. An empty preference starts a
     * fresh one-entry list.
     */
    private void saveStatus(String permissionName, int status) {
        String strPerm = (String) SpUtils.getValue("sp_permission", "");
        if (!TextUtils.isEmpty(strPerm)) {
            List<PermissionData> listPerm = JSON.parseArray(strPerm, PermissionData.class);
            boolean exist = false;
            for (PermissionData permissionData : listPerm) {
                if (TextUtils.equals(permissionData.getPermissionName(), permissionName)) {
                    exist = true;
                    permissionData.setPermissionStatus(status);
                }
            }
            if (!exist) {
                listPerm.add(new PermissionData(permissionName, status));
            }
            SpUtils.putValue("sp_permission", JSON.toJSON(listPerm));
        } else {
            List<PermissionData> listPerm = new ArrayList<>();
            listPerm.add(new PermissionData(permissionName, status));
            SpUtils.putValue("sp_permission", JSON.toJSON(listPerm));
        }
    }

    /**
     * Left-button handler of the storage popup; it stores 1 so later checks show the toast instead
     * of the popup.
     */
    private void denyStorage() {
        saveStatus(PERMISSION_STORAGE, 1);
    }

    private void requestStorage(Context context, final PermissionCallback callBack) {
        // Requests the whole storage group, matching the group that checkStorage tests.
        XXPermissions.with(context).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                recordStatus(PermissionManager.this, PERMISSION_STORAGE, 1);
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                // all is true only when every requested permission was granted; a partial grant is
                // recorded as 1.
                if (all) {
                    recordStatus(PermissionManager.this, PERMISSION_STORAGE, 2);
                    callBack.onGranted("");
                } else {
                    recordStatus(PermissionManager.this, PERMISSION_STORAGE, 1);
                }
            }
        });
    }

    /**
     * Stores 1 and reports onDenied, so later checks skip the popup and deny directly.
     */
    private void denyLocation(PermissionCallback callBack) {
        saveStatus(PERMISSION_LOCATION, 1);
        callBack.onDenied();
    }

    /**
     * key is the coarse and fine location pair built in checkLocationWithToast, so the grant check
     * and the request cover the same set.
     */
    private void requestLocation(Context context, final List key, final PermissionCallback callBack) {
        XXPermissions.with(context).permission(key).request(new OnPermissionCallback() {

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                recordStatus(PermissionManager.this, PERMISSION_LOCATION, 1);
                callBack.onDenied();
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                // A full grant stores 2 and calls onGranted; a partial grant stores 1 without
                // calling the callback.
                if (all) {
                    recordStatus(PermissionManager.this, PERMISSION_LOCATION, 2);
                    callBack.onGranted("");
                } else {
                    recordStatus(PermissionManager.this, PERMISSION_LOCATION, 1);
                }
            }
        });
    }


    private void denyCamera(PermissionCallback callBack) {
        saveStatus(PERMISSION_CAMERA, 1);
        callBack.onDenied();
    }

    /**
     * Requests only the camera permission. A denial stores 1 and calls onDenied; a full grant
     * stores 2 and calls onGranted.
     */
    private void requestCamera(Context context, final PermissionCallback callBack) {
        XXPermissions.with(context).permission("android.permission.CAMERA").request(new OnPermissionCallback() {

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                recordStatus(PermissionManager.this, PERMISSION_CAMERA, 1);
                callBack.onDenied();
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (all) {
                    recordStatus(PermissionManager.this, PERMISSION_CAMERA, 2);
                    callBack.onGranted("");
                } else {
                    recordStatus(PermissionManager.this, PERMISSION_CAMERA, 1);
                }
            }
        });
    }

    private void denyAudio(PermissionCallback callBack) {
        saveStatus(PERMISSION_AUDIO, 1);
        callBack.onDenied();
    }

    /**
     * Requests only RECORD_AUDIO, with the same recording and callback rules as the camera
     * request.
     */
    private void requestAudio(Context context, final PermissionCallback callBack) {
        XXPermissions.with(context).permission("android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                recordStatus(PermissionManager.this, PERMISSION_AUDIO, 1);
                callBack.onDenied();
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (all) {
                    recordStatus(PermissionManager.this, PERMISSION_AUDIO, 2);
                    callBack.onGranted("");
                } else {
                    recordStatus(PermissionManager.this, PERMISSION_AUDIO, 1);
                }
            }
        });
    }


    public void checkStorage(Context context, String title, final PermissionCallback callBack) {
        PermissionData data = this.findPermission(PERMISSION_STORAGE);
        int permissionStatus = data.getPermissionStatus();
        // The system grant state takes precedence: when granted, a stored 1 is corrected to 2
        // before reporting success, and a stored 0 is left unchanged.
        if (PermissionUtils.isGranted(Permission.Group.STORAGE)) {
            if (permissionStatus == 1) {
                saveStatus(PERMISSION_STORAGE, 2);
            }
            callBack.onGranted("");
        } else {
            // Not granted but stored as granted, for example after revocation in system settings:
            // the record drops to 1, so the branches below treat it as a denial.
            if (permissionStatus == 2) {
                saveStatus(PERMISSION_STORAGE, 1);
                permissionStatus = 1;
            }
            // Status 1 means the user declined before, so only a toast pointing to system settings
            // is shown, with no popup and no system dialog.
            if (permissionStatus == 1) {
                ToastUtils2.showText(context, "未授予存储权限,请在设置中开启允许", 2);
            } else if (permissionStatus == 2) {
                callBack.onGranted("");
            } else if (permissionStatus == 0) {
                CommonPopupManager dialog = new CommonPopupManager(context);
                dialog.setTitleContentGravity("温馨提示", title, Gravity.CENTER);
                dialog.setLeftRightText("拒绝", "开启");
                dialog.setLeftOnClickListener(() -> denyStorage());
                dialog.setRightOnClickListener(() -> {
                    requestStorage(context, callBack);
                });
                dialog.showPopup();
            }
        }
    }

    public void checkLocation(Context context, String title, final PermissionCallback callBack) {
        checkLocationWithToast(context, title, false, callBack);
    }

    public void checkLocationWithToast(Context context, String title, boolean showToast, final PermissionCallback callBack) {
        // A status left under sp_permission_explain is merged into the location record and the key
        // is removed, so the status is applied only once.
        int explainStatus = (int) SpUtils.getValue("sp_permission_explain", 0);
        if (explainStatus != 0) {
            saveStatus(PERMISSION_LOCATION, explainStatus);
            SpUtils.removeKey("sp_permission_explain");
        }
        PermissionData data = this.findPermission(PERMISSION_LOCATION);
        int permissionStatus = data.getPermissionStatus();
        // Both coarse and fine location must be granted for the check to pass.
        final List key = Arrays.asList(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION");
        if (XXPermissions.isGranted(context, key)) {
            if (permissionStatus == 1) {
                saveStatus(PERMISSION_LOCATION, 2);
            }
            callBack.onGranted("");
        } else {
            if (permissionStatus == 2) {
                saveStatus(PERMISSION_LOCATION, 1);
                permissionStatus = 1;
            }
            if (permissionStatus == 1) {
                // The toast appears only through checkLocationWithToast with showToast true, since
                // checkLocation passes false; onDenied runs either way.
                if (showToast) {
                    ToastUtils2.showText(context, "未授予定位权限,请在设置中开启允许", 2);
                }
                callBack.onDenied();
            } else if (permissionStatus == 2) {
                callBack.onGranted("");
            } else if (permissionStatus == 0) {
                CommonPopupManager dialog = new CommonPopupManager(context);
                dialog.setTitleContentGravity("温馨提示", title, Gravity.CENTER);
                dialog.setLeftRightText("拒绝", "开启");
                dialog.setLeftOnClickListener(() -> denyLocation(callBack));
                dialog.setRightOnClickListener(() -> {
                    requestLocation(context, key, callBack);
                });
                dialog.showPopup();
            }
        }
    }

    /**
     * Static bridge used by the anonymous request callbacks to reach the private saveStatus.
     */
    public static void recordStatus(PermissionManager permissionManager, String permissionName, int status) {
        permissionManager.saveStatus(permissionName, status);
    }

    /**
     * Follows the same flow for the single CAMERA permission: toast plus onDenied for status 1,
     * popup for status 0.
     */
    public void checkCamera(Context context, String title, final PermissionCallback callBack) {
        PermissionData data = this.findPermission(PERMISSION_CAMERA);
        int permissionStatus = data.getPermissionStatus();
        if (PermissionUtils.isGranted("android.permission.CAMERA")) {
            if (permissionStatus == 1) {
                saveStatus(PERMISSION_CAMERA, 2);
            }
            callBack.onGranted("");
        } else {
            if (permissionStatus == 2) {
                saveStatus(PERMISSION_CAMERA, 1);
                permissionStatus = 1;
            }
            if (permissionStatus == 1) {
                ToastUtils2.showText(context, "未授予摄像头权限,请在设置中开启允许", 2);
                callBack.onDenied();
            } else if (permissionStatus == 2) {
                callBack.onGranted("");
            } else if (permissionStatus == 0) {
                CommonPopupManager dialog = new CommonPopupManager(context);
                dialog.setTitleContentGravity("温馨提示", title, Gravity.CENTER);
                dialog.setLeftRightText("拒绝", "开启");
                dialog.setLeftOnClickListener(() -> denyCamera(callBack));
                dialog.setRightOnClickListener(() -> {
                    requestCamera(context, callBack);
                });
                dialog.showPopup();
            }
        }
    }

    /**
     * Follows the same flow for the single RECORD_AUDIO permission: toast plus onDenied for status
     * 1, popup for status 0.
     */
    public void checkAudio(Context context, String title, final PermissionCallback callBack) {
        PermissionData data = this.findPermission(PERMISSION_AUDIO);
        int permissionStatus = data.getPermissionStatus();
        if (PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
            if (permissionStatus == 1) {
                saveStatus(PERMISSION_AUDIO, 2);
            }
            callBack.onGranted("");
        } else {
            if (permissionStatus == 2) {
                saveStatus(PERMISSION_AUDIO, 1);
                permissionStatus = 1;
            }
            if (permissionStatus == 1) {
                ToastUtils2.showText(context, "未授予录音权限,请在设置中开启允许", 2);
                callBack.onDenied();
            } else if (permissionStatus == 2) {
                callBack.onGranted("");
            } else if (permissionStatus == 0) {
                CommonPopupManager dialog = new CommonPopupManager(context);
                dialog.setTitleContentGravity("温馨提示", title, Gravity.CENTER);
                dialog.setLeftRightText("拒绝", "开启");
                dialog.setLeftOnClickListener(() -> denyAudio(callBack));
                dialog.setRightOnClickListener(() -> {
                    requestAudio(context, callBack);
                });
                dialog.showPopup();
            }
        }
    }


    /**
     * Every onGranted call in this class passes an empty string; onDenied carries no data.
     */
    public interface PermissionCallback {

        void onGranted(Object data);

        void onDenied();

    }

}
