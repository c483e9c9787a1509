/*
 * Official-channel banner module holding trace info, an ImageBean and a jump URL. The list adapter
 * shows it as view type 2.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.model.ImageBean;

public class LiveOfficialBannerModel implements LiveOfficialCommonModel {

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
        // A fixed type that must stay distinct from the 1 and 7 returned by the other modules
        // here.
        return 2;
    }
}
