/*
 * Base holder for a message key and a server URL and parameter; its fields are protected, so
 * subclasses such as OrderAddressBody share them.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class MsgCheckBody implements Serializable {
    protected String msgKey;
    protected String serverParam;
    protected String serverUrl;

    public String getMsgKey() {
        return msgKey;
    }

    public String getServerParam() {
        // Both server getters turn null into an empty string, while getMsgKey still returns null
        // when unset.
        return serverParam == null ? "" : serverParam;
    }

    public String getServerUrl() {
        return serverUrl == null ? "" : serverUrl;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public void setServerParam(String serverParam) {
        this.serverParam = serverParam;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
