/*
 * Mutable holder for a person card in the market feed: trace info, image, name, job title and an
 * integer live flag, each returned as stored.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveMarketData3 {
    private String agentTraceInfo_;

    private String image;

    private String jobTitle;

    /**
     * Stored as a raw int. This class gives its values no meaning and leaves that to readers.
     */
    private int liveingFlag;

    private String name;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getImage() {
        return image;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public String getName() {
        return name;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setLiveingFlag(int liveingFlag) {
        this.liveingFlag = liveingFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

}
