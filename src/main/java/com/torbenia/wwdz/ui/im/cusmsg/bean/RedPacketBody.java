/*
 * Holds a red-packet message: the packet id, a remark and a user id, each a string read back
 * exactly as set, or null if never set.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class RedPacketBody implements Serializable {
    private String redPacketId;
    private String remark;
    private String userId;

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
