/*
 * Holds one resource entry (a link, an image bean and trace info) read from JSON by the annotated
 * keys.
 */
package com.torbenia.wwdz.ui.search.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.model.ResourceImageBean;

public final class SearchResourceModel {

    @SerializedName("jumpUrl")
    private String jumpUrl;

    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;

    @SerializedName("image")
    private ResourceImageBean image;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public ResourceImageBean getImage() {
        return image;
    }

    @Nullable
    public String getImageUrl() {
        // Returns an empty string when no image was sent; otherwise it passes through the image's
        // own url, which the annotation warns may be null.
        return image == null ? "" : image.getUrl();
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

}
