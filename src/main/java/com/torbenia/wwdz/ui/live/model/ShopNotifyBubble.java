/*
 * Holds a name, an event URL and a map of event parameters, all settable and returned as stored.
 * The map is kept by reference, so later changes to it, whether through the caller's original or
 * through the getter's result, show up here.
 */
package com.torbenia.wwdz.ui.live.model;

import java.util.Map;

public class ShopNotifyBubble {

    private Map<String, Object> eventParamMap;
    private String eventUrl;
    private String name;

    public Map<String, Object> getEventParamMap() {
        return eventParamMap;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getName() {
        return name;
    }

    public void setEventParamMap(Map<String, Object> eventParamMap) {
        this.eventParamMap = eventParamMap;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

}
