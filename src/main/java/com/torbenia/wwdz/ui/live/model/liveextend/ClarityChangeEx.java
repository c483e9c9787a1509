package com.torbenia.wwdz.ui.live.model.liveextend;

/**
 * Extend of a clarity change message: the text shown to the viewer.
 */
public class ClarityChangeEx {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
