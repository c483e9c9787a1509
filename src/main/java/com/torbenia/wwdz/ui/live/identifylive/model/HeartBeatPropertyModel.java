/*
 * Holds three integer settings that are read only through getters. With no setters in the class,
 * unset values stay 0.
 */
package com.torbenia.wwdz.ui.live.identifylive.model;

public class HeartBeatPropertyModel {

    private int timeRange;
    private int switchFlag;
    private int eventFlag;

    public int getEventFlag() {
        return eventFlag;
    }

    public int getSwitchFlag() {
        return switchFlag;
    }

    public int getTimeRange() {
        return timeRange;
    }


}
