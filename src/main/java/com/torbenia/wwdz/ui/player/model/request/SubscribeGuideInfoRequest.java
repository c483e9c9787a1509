/*
 * Request body that Gson sends as {"scene": n}; scene stays 0 until setScene is called.
 */
package com.torbenia.wwdz.ui.player.model.request;

import com.google.gson.annotations.SerializedName;

public final class SubscribeGuideInfoRequest {
    @SerializedName("scene")
    private int scene;

    public void setScene(int scene) {
        this.scene = scene;
    }
}
