/*
 * Declares a static requestPermission entry point that takes a
 * PermissionManager.PermissionCallback.
 */
package store.permission;

public final class PermissionUtil {

    public static void requestPermission(PermissionManager.PermissionCallback listener) {
    }
}
