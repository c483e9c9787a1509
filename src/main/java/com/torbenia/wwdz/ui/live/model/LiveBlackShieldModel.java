/*
 * Carries a user's block-list status along with a ban count, a user trait string and three alert
 * texts. Nothing is checked or derived here. The boolean starts false, the count starts at 0, and
 * each string starts null until its setter runs.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveBlackShieldModel {

    /**
     * Read through isInBlackList() and written through setInBlackList(), following the usual bean
     * naming for a boolean field.
     */
    private boolean isInBlackList;
    private int banTimes;
    private String userCharacteristic;
    private String alertText;
    private String inBlackAlertLabForLive;
    /**
     * The live and shop labels are stored apart, so a caller picks one by context; neither falls
     * back to the other or to alertText when null.
     */
    private String inBlackAlertLabForShop;

    public String getAlertText() {
        return alertText;
    }

    public int getBanTimes() {
        return banTimes;
    }

    public String getInBlackAlertLabForLive() {
        return inBlackAlertLabForLive;
    }

    public String getInBlackAlertLabForShop() {
        return inBlackAlertLabForShop;
    }

    public String getUserCharacteristic() {
        return userCharacteristic;
    }

    public boolean isInBlackList() {
        return isInBlackList;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    public void setBanTimes(int banTimes) {
        this.banTimes = banTimes;
    }

    public void setInBlackAlertLabForLive(String inBlackAlertLabForLive) {
        this.inBlackAlertLabForLive = inBlackAlertLabForLive;
    }

    public void setInBlackAlertLabForShop(String inBlackAlertLabForShop) {
        this.inBlackAlertLabForShop = inBlackAlertLabForShop;
    }

    public void setInBlackList(boolean inBlackList) {
        isInBlackList = inBlackList;
    }

    public void setUserCharacteristic(String userCharacteristic) {
        this.userCharacteristic = userCharacteristic;
    }
}
