package com.torbenia.wwdz.ui.live.view.msglist.model;

/**
 * Body of a plain chat message (type 20000): the sender's info from the base plus the text.
 */
public class MsgBody_20000 extends BaseMsgItemInfo {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
