/*
 * Mutable holder for a few flags and integer codes, built either empty or with only the refresh
 * flag set.
 */
package com.torbenia.wwdz.model;

public class MessageEvent {

    /**
     * Starts at -1, while wxResultCode and wxShareCode start at 0, so an object whose pay code was
     * never set reports -1.
     */
    private int wxPayCode = -1;

    private String wxCode;
    private boolean isFirst;
    private boolean isRefresh;
    private int wxResultCode;
    private int wxShareCode;

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public String getWxCode() {
        return wxCode;
    }

    public int getWxPayCode() {
        return wxPayCode;
    }

    public int getWxResultCode() {
        return wxResultCode;
    }

    public int getWxShareCode() {
        return wxShareCode;
    }

    public void setIsFirst(boolean first) {
        isFirst = first;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    public void setWxPayCode(int wxPayCode) {
        this.wxPayCode = wxPayCode;
    }

    public void setWxResultCode(int wxResultCode) {
        this.wxResultCode = wxResultCode;
    }

    public void setWxShareCode(int wxShareCode) {
        this.wxShareCode = wxShareCode;
    }

    public MessageEvent() {
    }

    /**
     * Sets only isRefresh; every other field keeps its default, including -1 for wxPayCode.
     */
    public MessageEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
