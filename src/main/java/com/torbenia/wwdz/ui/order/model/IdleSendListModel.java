/*
 * Read-only entry with content, title, link, a show flag and a list of tags; the content and title
 * getters turn empty text into "".
 */
package com.torbenia.wwdz.ui.order.model;

import android.text.TextUtils;

import java.util.List;

public class IdleSendListModel {
    private String content;
    private String ifShow;
    private List<String> tag;
    private String title;
    private String url;

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * Kept as raw text; the flag is not parsed here.
     */
    public String getIfShow() {
        return ifShow;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getUrl() {
        return url;
    }
}
