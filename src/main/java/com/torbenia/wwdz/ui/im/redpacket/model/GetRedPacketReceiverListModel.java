/*
 * Holds one entry in a red packet's receiver list: a user name, an avatar, an amount string, a
 * bestLuck string and a time. The receiver adapter reads every field except bestLuck.
 */
package com.torbenia.wwdz.ui.im.redpacket.model;

public class GetRedPacketReceiverListModel {

    private String userName;
    private String userAvatar;
    private String amount;
    private String bestLuck;
    private long time;

    public String getAmount() {
        return amount;
    }

    public String getBestLuck() {
        return bestLuck;
    }

    /**
     * The stored time is multiplied by 1000 on every read, so 1600 is returned as 1600000. setTime
     * must therefore be given the unscaled value, or the factor is applied twice.
     */
    public long getTime() {
        return time * 1000;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBestLuck(String bestLuck) {
        this.bestLuck = bestLuck;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
