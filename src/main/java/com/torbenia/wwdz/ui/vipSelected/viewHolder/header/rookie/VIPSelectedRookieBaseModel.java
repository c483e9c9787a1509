/*
 * Holds the fields every rookie card shares, parsed by Gson. type picks the holder in
 * VIPSelectedRookieGoodsAdapter, and itemCommonJumpUrl is the first tap target. last and nowTime
 * feed the CountdownModel duration.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;

public class VIPSelectedRookieBaseModel extends CountdownModel implements Serializable {
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;
    @SerializedName("itemCommonJumpUrl")
    private String itemCommonJumpUrl;
    @SerializedName("auctionLastTime")
    private long last;
    @SerializedName("systemTime")
    private long nowTime;
    @SerializedName("type")
    private int type;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    /**
     * Scales the gap between end and system time by 1000. For example, last 1600 and nowTime 1000
     * give 600000 ms, or ten minutes, and an end before now gives a negative value.
     */
    @Override
    public long getDuration() {
        return (last - nowTime) * 1000;
    }

    public String getItemCommonJumpUrl() {
        return itemCommonJumpUrl;
    }

    public long getLast() {
        return last;
    }

    public long getNowTime() {
        return nowTime;
    }

    public int getType() {
        return type;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setItemCommonJumpUrl(String itemCommonJumpUrl) {
        this.itemCommonJumpUrl = itemCommonJumpUrl;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
