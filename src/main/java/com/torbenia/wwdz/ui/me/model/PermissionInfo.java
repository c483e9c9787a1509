package com.torbenia.wwdz.ui.me.model;

import java.io.Serializable;
import java.util.List;

/**
 * A system permission shown in the permission settings list.
 */
public class PermissionInfo implements Serializable {
    private String permission;
    private String title;
    private String content;

    /**
     * @param permission the Android permission name, or a key such as "Notify" or "AutoStart" for
     *                   settings that are not runtime permissions
     */
    public PermissionInfo(String permission, String title, String content) {
        this.permission = permission;
        this.title = title;
        this.content = content;
    }

    public String getPermission() {
        return permission;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
