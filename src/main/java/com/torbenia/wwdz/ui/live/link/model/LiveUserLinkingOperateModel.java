package com.torbenia.wwdz.ui.live.link.model;

/**
 * One entry of the linking operate list: the label shown and the operation type it stands for.
 */
public class LiveUserLinkingOperateModel {
    private String content;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
