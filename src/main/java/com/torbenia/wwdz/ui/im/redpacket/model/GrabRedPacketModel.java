/*
 * Holds the result of a successful grab: the packet itself, the grabbed amount, a received flag, a
 * balanceShow int and a list of quick replies. OpenRedPacketDialog serialises it to JSON for the
 * open page.
 */
package com.torbenia.wwdz.ui.im.redpacket.model;

public class GrabRedPacketModel {

    private RedPacketModel imRedPacket;
    private String grabAmount;
    private boolean ifReceived;
    private int balanceShow;
    private String[] grabQuickReplyList;

    public int getBalanceShow() {
        return balanceShow;
    }

    public String getGrabAmount() {
        return grabAmount;
    }

    public String[] getGrabQuickReplyList() {
        // A missing list comes back as an empty array, so callers can loop over it without a null
        // check.
        return grabQuickReplyList == null ? new String[0] : grabQuickReplyList;
    }

    public RedPacketModel getImRedPacket() {
        // A missing packet comes back as a new empty RedPacketModel. Each call makes a new object,
        // so changes made to that placeholder are not kept.
        return imRedPacket == null ? new RedPacketModel() : imRedPacket;
    }

    public boolean isIfReceived() {
        return ifReceived;
    }

    public void setBalanceShow(int balanceShow) {
        this.balanceShow = balanceShow;
    }

    public void setGrabAmount(String grabAmount) {
        this.grabAmount = grabAmount;
    }

    public void setGrabQuickReplyList(String[] grabQuickReplyList) {
        this.grabQuickReplyList = grabQuickReplyList;
    }

    public void setIfReceived(boolean ifReceived) {
        this.ifReceived = ifReceived;
    }

    public void setImRedPacket(RedPacketModel imRedPacket) {
        this.imRedPacket = imRedPacket;
    }
}
