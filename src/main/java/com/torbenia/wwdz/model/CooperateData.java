/*
 * Plain data holder for an image, a jump URL and a trace-info string, exposed through getters and
 * setters with no defaults or checks, so unset fields read as null.
 */
package com.torbenia.wwdz.model;

public class CooperateData {

    private ImageBean image;
    private String jumpUrl;
    private String agentTraceInfo_;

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
}
