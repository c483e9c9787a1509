/*
 * Gson-filled holder of one integer scene value, which stays zero when the JSON lacks it.
 */
package com.torbenia.wwdz.ui.webview.model;

import com.google.gson.annotations.SerializedName;

public final class FollowWxModel {

    @SerializedName("scene")
    private int scene;

    public int getScene() {
        return scene;
    }
}
