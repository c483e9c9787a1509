/*
 * Holds what a red packet detail view needs: the packet, whether the user has received it, a
 * balanceShow int, whether it can still be grabbed with a message for when it cannot, and a
 * display type.
 */
package com.torbenia.wwdz.ui.im.redpacket.model;

public class RedPacketDetailModel {

    /**
     * The possible values of displayType. Nothing here checks that the field holds one of them.
     */
    public static final int DISPLAY_TYPE_SENDER = 1;
    public static final int DISPLAY_TYPE_RECEIVER = 2;

    private RedPacketModel imRedPacket;
    private boolean ifReceived;
    private int balanceShow;
    private boolean canGrab;
    private String canNotGrabMessage;
    private int displayType;

    public int getBalanceShow() {
        return balanceShow;
    }

    public String getCanNotGrabMessage() {
        return canNotGrabMessage;
    }

    public int getDisplayType() {
        return displayType;
    }

    public RedPacketModel getImRedPacket() {
        // A missing packet comes back as a new empty RedPacketModel on every call, so changes made
        // to it are lost.
        return imRedPacket == null ? new RedPacketModel() : imRedPacket;
    }

    public boolean isCanGrab() {
        return canGrab;
    }

    public boolean isIfReceived() {
        return ifReceived;
    }

    public void setBalanceShow(int balanceShow) {
        this.balanceShow = balanceShow;
    }

    public void setCanGrab(boolean canGrab) {
        this.canGrab = canGrab;
    }

    public void setCanNotGrabMessage(String canNotGrabMessage) {
        this.canNotGrabMessage = canNotGrabMessage;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setIfReceived(boolean ifReceived) {
        this.ifReceived = ifReceived;
    }

    public void setImRedPacket(RedPacketModel imRedPacket) {
        this.imRedPacket = imRedPacket;
    }
}
