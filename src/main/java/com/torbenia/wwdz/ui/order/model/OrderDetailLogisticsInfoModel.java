/*
 * Holds one logistics entry for an order detail screen, read from JSON through the SerializedName
 * keys. It carries appraiser data, a time, content text, an ending text, a status label, a jump
 * flag and a platform value. The time and text getters replace missing values with fallbacks, and
 * platformIdent decides which fallback the time uses.
 */
package com.torbenia.wwdz.ui.order.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.util.ValueUtils;

public class OrderDetailLogisticsInfoModel {

    @SerializedName("appraiserHead")
    private String appraiserHead;
    @SerializedName("appraiserIcon")
    private String appraiserIcon;
    @SerializedName("appraiserMainPage")
    private String appraiserMainPage;
    @SerializedName("appraiserName")
    private String appraiserName;
    @SerializedName("ftime")
    private String ftime;
    @SerializedName("isCanJump")
    private boolean isCanJump;
    @SerializedName("logisticsContent")
    private String logisticsContent;
    @SerializedName("logisticsContentEnd")
    private String logisticsContentEnd;
    @SerializedName("logisticsStatusStr")
    private String logisticsStatusStr;
    /**
     * Has no getter or setter; its only use is to pick the fallback in getFtime.
     */
    @SerializedName("platformIdent")
    private int platformIdent;

    /**
     * The four appraiser getters return the raw field, so they are null when the JSON leaves the
     * key out.
     */
    public String getAppraiserHead() {
        return appraiserHead;
    }

    public String getAppraiserIcon() {
        return appraiserIcon;
    }

    public String getAppraiserMainPage() {
        return appraiserMainPage;
    }

    public String getAppraiserName() {
        return appraiserName;
    }

    public String getFtime() {
        // With platformIdent 3 a missing time becomes an empty string. Any other value, for
        // example 0 with no ftime, yields a placeholder saying there is no update time.
        if (platformIdent == 3) {
            return ftime == null ? "" : ftime;
        }
        return ftime == null ? "暂无更新时间" : ftime;
    }

    public String getLogisticsContent() {
        // Only null gets the no-logistics placeholder and an empty string is returned as is,
        // unlike the end text below, which goes through ValueUtils.isEmptyText.
        return logisticsContent == null ? "暂无物流信息" : logisticsContent;
    }

    public String getLogisticsContentEnd() {
        return ValueUtils.isEmptyText(logisticsContentEnd) ? "" : logisticsContentEnd;
    }

    public String getLogisticsStatusStr() {
        return logisticsStatusStr == null ? "" : logisticsStatusStr;
    }

    public boolean isIsCanJump() {
        return isCanJump;
    }

    public void setAppraiserHead(String appraiserHead) {
        this.appraiserHead = appraiserHead;
    }

    public void setAppraiserIcon(String appraiserIcon) {
        this.appraiserIcon = appraiserIcon;
    }

    public void setAppraiserMainPage(String appraiserMainPage) {
        this.appraiserMainPage = appraiserMainPage;
    }

    public void setAppraiserName(String appraiserName) {
        this.appraiserName = appraiserName;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public void setIsCanJump(boolean isCanJump) {
        this.isCanJump = isCanJump;
    }

    public void setLogisticsContent(String logisticsContent) {
        this.logisticsContent = logisticsContent;
    }

    public void setLogisticsContentEnd(String logisticsContentEnd) {
        this.logisticsContentEnd = logisticsContentEnd;
    }

    public void setLogisticsStatusStr(String logisticsStatusStr) {
        this.logisticsStatusStr = logisticsStatusStr;
    }
}
