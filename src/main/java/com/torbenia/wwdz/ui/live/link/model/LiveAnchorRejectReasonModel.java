package com.torbenia.wwdz.ui.live.link.model;

/**
 * One reason in the anchor's reject-link list, and whether it is selected.
 */
public class LiveAnchorRejectReasonModel {
    private String content;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
