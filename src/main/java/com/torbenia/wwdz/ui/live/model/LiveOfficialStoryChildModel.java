/*
 * Holds one story entry, made of an image, a jump link and a trace string, each returned exactly
 * as stored.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;

public class LiveOfficialStoryChildModel implements LiveOfficialCommonModel, Serializable {

    private String agentTraceInfo_;
    private ImageBean image;
    private String jumpUrl;
    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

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

    @Override
    public int getAdapterViewType() {
        // Fixed at 6, which sets it apart from the title (3), wonderful child (4), preview custom
        // (5) and top image (8) models in this package.
        return 6;
    }
}
