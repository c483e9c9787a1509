/*
 * Holder for share data: a scene code, a description, toast text and two url lists. String getters
 * turn null or empty values into an empty string through TextUtils, while getDataList returns
 * resourceList as stored, so both list getters can return null.
 */
package com.torbenia.wwdz.ui.webview.model;

import android.text.TextUtils;

import java.util.List;

public class SharePlatformsModel {
    private String scene;
    private String desc;
    private String toast;
    private List<String> videoList;
    private List<String> resourceList;

    public List<String> getDataList() {
        return resourceList;
    }

    public String getDesc() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    public String getScene() {
        return TextUtils.isEmpty(scene) ? "" : scene;
    }

    public String getToast() {
        return TextUtils.isEmpty(toast) ? "" : toast;
    }

    public List<String> getVideoList() {
        return videoList;
    }
}
