package com.torbenia.wwdz.ui.im.cusmsg.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the custom image message: image url, width/height ratio (as text), optional jump url and
 * the tracking info reported when it is shown or tapped.
 */
public class CusImageBody implements Serializable {

    private String url;
    private String ratio;
    private String jumpUrl;
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo;

    public String getUrl() {
        return url;
    }

    public String getRatio() {
        return ratio;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo;
    }
}
