/*
 * Holds the detail payload of the service-entry float view: display texts, an image, a link, two
 * group ids and a trace string. FloatViewUtil parses it from the anchor's detail JSON when
 * viewType is 1. It keeps that latest copy in a static field, so a later click can read it without
 * a new request.
 */
package com.torbenia.wwdz.view.floatview.model;

import java.io.Serializable;

/**
 * 在线客服入口浮标
 */
public class ExclusiveServiceModel extends BaseSubTypeModel implements Serializable {
    private String messageText;
    private String serviceImage;
    private String personalServiceUrl;
    private String serviceText;
    /**
     * Both group ids are primitives, so they stay 0 unless a value is set.
     */
    private long groupId;
    private long sellerGroupId;
    private String agentTraceInfo_;
    private String floatingText;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getFloatingText() {
        return floatingText;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getPersonalServiceUrl() {
        return personalServiceUrl;
    }

    public long getSellerGroupId() {
        return sellerGroupId;
    }

    public String getServiceImage() {
        return serviceImage;
    }

    public String getServiceText() {
        return serviceText;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setFloatingText(String floatingText) {
        this.floatingText = floatingText;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setPersonalServiceUrl(String personalServiceUrl) {
        this.personalServiceUrl = personalServiceUrl;
    }

    public void setSellerGroupId(long sellerGroupId) {
        this.sellerGroupId = sellerGroupId;
    }

    public void setServiceImage(String serviceImage) {
        this.serviceImage = serviceImage;
    }

    public void setServiceText(String serviceText) {
        this.serviceText = serviceText;
    }
}
