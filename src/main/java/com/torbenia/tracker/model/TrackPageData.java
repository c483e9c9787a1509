package com.torbenia.tracker.model;

import org.json.JSONObject;

/**
 * A page (activity or fragment) as reported: its url (class name or web address), title, the page
 * it was opened from, and when it showed.
 */
public class TrackPageData extends TrackBaseData {

    private String key;
    private String url;
    private String refer;
    private String pageName;
    private long showTime;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            putIfSet(json, "url", url);
            putIfSet(json, "refer", refer);
            putIfSet(json, "pageName", pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
