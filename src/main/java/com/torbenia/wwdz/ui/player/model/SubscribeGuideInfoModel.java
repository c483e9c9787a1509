/*
 * Guide image data bound by Gson; the size getters replace non-positive values with WRAP_CONTENT.
 * For example, width 0 and height 300 lay out as wrap-content by 300.
 */
package com.torbenia.wwdz.ui.player.model;

import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.util.ValueUtils;

public final class SubscribeGuideInfoModel {

    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("imageWidth")
    private int imageWidth;
    /**
     * The JSON key is spelled "imageHight" and must match the incoming data exactly, or
     * imageHeight stays 0.
     */
    @SerializedName("imageHight")
    private int imageHeight;
    @SerializedName("miniUrl")
    private String miniUrl;

    public int getImageHeight() {
        return imageHeight <=0 ? ViewGroup.LayoutParams.WRAP_CONTENT : imageHeight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth <=0? ViewGroup.LayoutParams.WRAP_CONTENT : imageWidth;
    }

    public String getMiniUrl() {
        return ValueUtils.isEmptyText(miniUrl) ? "" : miniUrl;
    }
}
