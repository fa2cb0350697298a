/*
 * Plain holder pairing a permission name with an int status; it has no logic and is filled either
 * through the setters or through the two-argument constructor.
 */
package com.belbeto.store.permission.bean;

public class PermissionData {
    private String permissionName;
    /**
     * Stays 0 when the no-argument constructor is used, so an unset status cannot be told apart
     * from a stored 0.
     */
    private int permissionStatus;

    public PermissionData() {
    }

    public String getPermissionName() {
        return permissionName;
    }

    public int getPermissionStatus() {
        return permissionStatus;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public void setPermissionStatus(int permissionStatus) {
        this.permissionStatus = permissionStatus;
    }

    public PermissionData(String permissionName, int permissionStatus) {
        this.permissionName = permissionName;
        this.permissionStatus = permissionStatus;
    }
}
