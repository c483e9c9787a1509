/*
 * Holds a text message with an optional link: the body text, the link target and its label, a send
 * time, and a string kept in agentTraceInfo_.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class TextLinkBody implements Serializable {

    private String agentTraceInfo_;
    private String content;
    private String link; //链接
    private String linkText; //链接文字

    private long time; //消息时间

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getLinkText() {
        return linkText;
    }

    public long getTime() {
        return time;
    }

    /**
     * Treats time as seconds: 30 gives 30000 milliseconds, and an unset time gives 0.
     */
    public long getTimeMillis() {
        return time * 1000;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
