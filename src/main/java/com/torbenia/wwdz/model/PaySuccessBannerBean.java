package com.torbenia.wwdz.model;

import java.io.Serializable;

/**
 * A pay-result resource entry of showStyle 1: up to two banner images, each with its link, and
 * the trace info the banners report with (PayResultNewActivity).
 */
public class PaySuccessBannerBean implements Serializable {

    private ImageBean banner1;
    private ImageBean banner2;
    private String bannerLink1;
    private String bannerLink2;
    private String agentTraceInfo_;

    public ImageBean getBanner1() {
        return banner1;
    }

    public ImageBean getBanner2() {
        return banner2;
    }

    public String getBannerLink1() {
        return bannerLink1;
    }

    public String getBannerLink2() {
        return bannerLink2;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }
}
