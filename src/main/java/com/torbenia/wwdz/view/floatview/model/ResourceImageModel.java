/*
 * Detail payload of the resource-image float view: a banner image, a jump link and a trace string.
 * FloatViewUtil.parseResourceImageModel builds it from the anchor's detail JSON.
 */
package com.torbenia.wwdz.view.floatview.model;

import com.torbenia.wwdz.ui.home.model.BannerBean;

import java.io.Serializable;

/**
 * 资源位浮标
 */
public class ResourceImageModel extends BaseSubTypeModel implements Serializable {
    /**
     * Reuses the home banner's image type, so the same image fields apply here.
     */
    private BannerBean.ImageBean img;
    private String jumpUrl;
    private String agentTraceInfo_;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public BannerBean.ImageBean getImg() {
        return img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setImg(BannerBean.ImageBean img) {
        this.img = img;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

}
