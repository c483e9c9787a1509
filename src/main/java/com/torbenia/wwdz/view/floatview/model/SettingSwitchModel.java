/*
 * Carries two on/off flags for the float view: one for the service entry and one for auction
 * records that appear automatically. Both are false until set.
 */
package com.torbenia.wwdz.view.floatview.model;

import java.io.Serializable;

/**
 * 浮标开关状态
 */
public class SettingSwitchModel extends BaseSubTypeModel implements Serializable {
    // 人工客服总开关
    private boolean serviceSwitch;

    //自动出现拍卖记录总开关
    private boolean auctionSwitch;

    public boolean isAuctionSwitch() {
        return auctionSwitch;
    }

    public boolean isServiceSwitch() {
        return serviceSwitch;
    }

    public void setAuctionSwitch(boolean auctionSwitch) {
        this.auctionSwitch = auctionSwitch;
    }

    public void setServiceSwitch(boolean serviceSwitch) {
        this.serviceSwitch = serviceSwitch;
    }
}
