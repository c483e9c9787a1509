/*
 * Pairs a time with preview text. getTimeMillis treats time as seconds, so 90 becomes 90000, and
 * getContent returns "" when content is null, empty or the text "null".
 */
package com.torbenia.wwdz.ui.im.model;

import android.text.TextUtils;

public class LastMessageData {
    private long time;
    private String content;

    public LastMessageData() {
    }

    public LastMessageData(long time, String content) {
        this.time = time;
        this.content = content;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) || "null".equals(content) ? "" : content;
    }

    public long getTime() {
        return time;
    }

    public long getTimeMillis() {
        return time * 1000L;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
