/*
 * Holds a message text and a sequence number kept as a string, with plain getters and setters;
 * both read null until set.
 */
package com.torbenia.wwdz.ui.live.model;

public class OfficialLatestMsgModel {

    private String msg;
    private String seqNo;

    public String getMsg() {
        return msg;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }
}
