/*
 * Describes one red packet as the IM screens use it. It holds the id, the sender's avatar and
 * nickname, the total amount, the total count and remaining count, a status code with its display
 * text, the send time and the remark. The amount and the counts are kept as strings. The send time
 * is stored unscaled and multiplied by 1000 when read.
 */
package com.torbenia.wwdz.ui.im.redpacket.model;

public class RedPacketModel {

    /**
     * Status codes that match redPacketStatus by string value, so they should be compared with
     * equals, not ==.
     */
    public static final String STATUS_RECEIVING = "1";// 收取中
    public static final String RECEIVED_ALL = "2"; // 已领完
    public static final String REFUNDED = "3";    // 已退款

    private boolean isGroupRedPacket;
    private String redPacketId;    // 红包ID
    private String senderAvatar;   // 发红包人头像
    private String senderNickName; // 发红包人昵称
    private String redPacketAmount;    // 红包总金额
    private String redPacketNum;       // 红包总数量
    private String redPacketLeftNum;   // 剩余数量
    /**
     * Only the three codes above are named. Any other value is stored as received.
     */
    private String redPacketStatus;    // 1 收取中 2 已领完 3 已退款
    private long redPacketSendTime;  // 红包发送时间
    private String redPacketRemark;       // 红包备注
    /**
     * The status text to display, kept separate from the code so the code can drive logic while
     * this text is shown as is.
     */
    private String redPacketStatusValue; // 红包状态文案

    public String getRedPacketAmount() {
        return redPacketAmount;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getRedPacketLeftNum() {
        return redPacketLeftNum;
    }

    public String getRedPacketNum() {
        return redPacketNum;
    }

    public String getRedPacketRemark() {
        return redPacketRemark;
    }

    /**
     * Returns the stored time times 1000, for example 1600 becomes 1600000. The setter takes the
     * unscaled value.
     */
    public long getRedPacketSendTime() {
        return redPacketSendTime * 1000;
    }

    public String getRedPacketStatus() {
        return redPacketStatus;
    }

    public String getRedPacketStatusValue() {
        return redPacketStatusValue;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public boolean isGroupRedPacket() {
        return isGroupRedPacket;
    }

    public void setGroupRedPacket(boolean groupRedPacket) {
        isGroupRedPacket = groupRedPacket;
    }

    public void setRedPacketAmount(String redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setRedPacketLeftNum(String redPacketLeftNum) {
        this.redPacketLeftNum = redPacketLeftNum;
    }

    public void setRedPacketNum(String redPacketNum) {
        this.redPacketNum = redPacketNum;
    }

    public void setRedPacketRemark(String redPacketRemark) {
        this.redPacketRemark = redPacketRemark;
    }

    public void setRedPacketSendTime(long redPacketSendTime) {
        this.redPacketSendTime = redPacketSendTime;
    }

    public void setRedPacketStatus(String redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public void setRedPacketStatusValue(String redPacketStatusValue) {
        this.redPacketStatusValue = redPacketStatusValue;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }
}
