/*
 * Pair of a permission name and whether it was granted, with no setters; passed to
 * PermissionCallback and read by showDeniedDialog.
 */
package com.torbenia.wwdz.permission;

public class PermissionResult {

    private String permission;
    private boolean granted;

    public PermissionResult(String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }

    public String getPermission() {
        return permission;
    }

    public boolean getGranted() {
        return granted;
    }
}
