package com.torbenia.wwdz.ui.live.model;

/**
 * A server switch with its notice text; the low-version notice is shown when open and the
 * content is not empty.
 */
public class LiveSwitchModel {
    private boolean open;
    private String content;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
