package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * Result of reporting a share of a community post.
 */
public class ShareActionModel implements Serializable {
    private int actionFlag;
    private String agentTraceInfo_;
    private String resIcon;
    private String jumpUrl;

    public int getActionFlag() {
        return actionFlag;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getResIcon() {
        return resIcon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
