package com.torbenia.wwdz.ui.me.model;

import java.io.Serializable;
import java.util.List;

/**
 * A system permission shown in the permission settings list.
 */
public class PermissionInfo implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
