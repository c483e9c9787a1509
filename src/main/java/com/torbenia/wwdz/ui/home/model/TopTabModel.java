/*
 * Data for one top tab: a display name, a routing target, red-dot and bubble hint settings, and an
 * API path with parameters for a click callback. Only getRouting substitutes a default; the other
 * getters return what is stored. The class is not Serializable, unlike the feed models next to it.
 */
package com.torbenia.wwdz.ui.home.model;

import java.util.Map;

public class TopTabModel {
    private String bubbleContent;
    private int bubbleDuration;
    /**
     * Values are typed Object, so callers must cast or check each value's type; the map is
     * returned as stored and may be null.
     */
    private Map<String, Object> clickCallBackApiParam;
    /**
     * Paired with clickCallBackApiParam; nothing here checks that both are set together.
     */
    private String clickCallBackApiPath;
    /**
     * A raw int code; no values are defined or checked in this class.
     */
    private int eleType;
    private String name;
    private boolean redDotFlag;
    private String routing;

    public String getBubbleContent() {
        return this.bubbleContent;
    }

    public int getBubbleDuration() {
        return this.bubbleDuration;
    }

    public Map<String, Object> getClickCallBackApiParam() {
        return this.clickCallBackApiParam;
    }

    public String getClickCallBackApiPath() {
        return this.clickCallBackApiPath;
    }

    public int getEleType() {
        return this.eleType;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Null becomes "", so callers can test with isEmpty without a null check; an empty string
     * passes through unchanged.
     */
    public String getRouting() {
        return this.routing == null ? "" : this.routing;
    }

    public boolean isRedDotFlag() {
        return this.redDotFlag;
    }

    public void setBubbleContent(String bubbleContent) {
        this.bubbleContent = bubbleContent;
    }

    /**
     * Stored as given; no unit or range is enforced here.
     */
    public void setBubbleDuration(int bubbleDuration) {
        this.bubbleDuration = bubbleDuration;
    }

    public void setClickCallBackApiParam(Map<String, Object> clickCallBackApiParam) {
        this.clickCallBackApiParam = clickCallBackApiParam;
    }

    public void setClickCallBackApiPath(String clickCallBackApiPath) {
        this.clickCallBackApiPath = clickCallBackApiPath;
    }

    public void setEleType(int eleType) {
        this.eleType = eleType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedDotFlag(boolean redDotFlag) {
        this.redDotFlag = redDotFlag;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }
}
