/*
 * Request body for sending a red packet. It carries the receiver, the total amount and count as
 * strings, a remark, a group identifier and a flag for a group packet. Every setter only assigns
 * its value and checks nothing, so each field holds exactly what the caller set.
 */
package com.torbenia.wwdz.ui.im.redpacket.model.request;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class SendRedPacketRequest extends WwdzNetRequest {
    /**
     * 收款方(个人标识)
     */
    private String receiverId;
    /**
     * 红包总金额
     */
    private String redPacketAmount;
    /**
     * 红包数量
     */
    private String redPacketNum;
    /**
     * 红包说明
     */
    private String redPacketRemark;
    /**
     * 群标识
     */
    private String timGroupId;

    /**
     * 是否是群红包
     */
    private boolean isGroup;

    public String getReceiverId() {
        return receiverId;
    }

    public String getRedPacketAmount() {
        return redPacketAmount;
    }

    public String getRedPacketNum() {
        return redPacketNum;
    }

    public String getRedPacketRemark() {
        return redPacketRemark;
    }

    public String getTimGroupId() {
        return timGroupId;
    }

    /**
     * The boolean field isGroup is exposed through the accessor pair isGroup and setGroup, not
     * through getIsGroup.
     */
    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * The amount is kept as text, so no number parsing, rounding or range check happens here.
     */
    public void setRedPacketAmount(String redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    /**
     * The count is also text, so a value such as zero or a non-number is passed on unchanged.
     */
    public void setRedPacketNum(String redPacketNum) {
        this.redPacketNum = redPacketNum;
    }

    public void setRedPacketRemark(String redPacketRemark) {
        this.redPacketRemark = redPacketRemark;
    }

    public void setTimGroupId(String timGroupId) {
        this.timGroupId = timGroupId;
    }
}
