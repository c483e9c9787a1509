/*
 * Serializable message holding an int msgType and a jumpUrl string, each set through its own
 * setter; msgType is 0 until set.
 */
package com.torbenia.wwdz.pb.lib.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PBUploadInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String jumpUrl;
    private int msgType;

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
