package com.torbenia.wwdz.ui.live.view.msglist.model;

/**
 * Body of a winning bid message (type 1104): the sender's info from the base plus the price
 * text, already in yuan as sent by the server.
 */
public class MsgBody_1104 extends BaseMsgItemInfo {
    private String priceStr;

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }
}
