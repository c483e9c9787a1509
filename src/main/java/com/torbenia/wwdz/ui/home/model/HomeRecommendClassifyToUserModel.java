/*
 * Holds one recommended category entry that Gson reads from JSON. Each field is bound to a JSON
 * key of the same name through @SerializedName, and the class has only plain getters and setters
 * with no logic. It implements Serializable, so Java serialization can carry an instance.
 */
package com.torbenia.wwdz.ui.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeRecommendClassifyToUserModel implements Serializable {
    /**
     * The annotation fixes the JSON key, trailing underscore included, so renaming the Java field
     * does not change what Gson reads.
     */
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;

    /**
     * 标识
     */
    @SerializedName("cid")
    private int cid;

    @SerializedName("icon")
    private String icon;

    /**
     * 名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 跳转地址
     */
    @SerializedName("redirectUrl")
    private String redirectUrl;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public int getCid() {
        return cid;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
