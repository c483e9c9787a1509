/*
 * Holds one entry of a list of sent red packets: the packet itself, a status value string, and the
 * avatar and nickname of the user who received it.
 */
package com.torbenia.wwdz.ui.im.redpacket.model;

public class SentRedPacketListModel {
    private RedPacketModel imRedPacket;
    private String redPacketStatusValue; //红包状态值
    private String receiverAvatar;//领取的用户头像
    private String receiverNickName;//领取的用户昵称

    /**
     * Never returns null. When no packet was set, a new empty RedPacketModel is made on each call
     * and is not stored, so changes made to it are lost.
     */
    public RedPacketModel getImRedPacket() {
        return imRedPacket == null ? new RedPacketModel() : imRedPacket;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public String getReceiverNickName() {
        return receiverNickName;
    }

    public String getRedPacketStatusValue() {
        return redPacketStatusValue;
    }

    public void setImRedPacket(RedPacketModel imRedPacket) {
        this.imRedPacket = imRedPacket;
    }

    public void setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
    }

    public void setReceiverNickName(String receiverNickName) {
        this.receiverNickName = receiverNickName;
    }

    public void setRedPacketStatusValue(String redPacketStatusValue) {
        this.redPacketStatusValue = redPacketStatusValue;
    }
}
