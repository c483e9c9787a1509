/*
 * Holds one entry tile: an ImageBean, the URL it jumps to and agentTraceInfo_, each passed through
 * unchanged.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;

public class B2BKingKongModel implements Serializable {
    private ImageBean image;
    private String jumpUrl;
    private String agentTraceInfo_;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    /**
     * Returns null when no image was set.
     */
    public ImageBean getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
