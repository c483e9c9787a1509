/*
 * Holds the data for a flow card: a sidebar image URL, a title, a type code, the seconds left
 * before it takes effect, and exposure counts so far and in total. It is Serializable and does no
 * computation. Any derived value, such as how many exposures remain out of the total, is left to
 * the caller.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

public class LiveFlowCardInfoEx implements Serializable {

    private String sidebarImg; //图片url
    private String title; //标题
    private int type; //类型
    /**
     * Stored as a long and never changed here, so any countdown has to be driven from outside by
     * calling the setter.
     */
    private long secondsToEffect; //剩余时间(秒)
    private int numOfExposures; //曝光数量
    private int totalNumOfExposures; //总共曝光数量

    public int getNumOfExposures() {
        return numOfExposures;
    }

    public long getSecondsToEffect() {
        return secondsToEffect;
    }

    public String getSidebarImg() {
        return sidebarImg;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalNumOfExposures() {
        return totalNumOfExposures;
    }

    public int getType() {
        return type;
    }

    public void setNumOfExposures(int numOfExposures) {
        this.numOfExposures = numOfExposures;
    }

    public void setSecondsToEffect(long secondsToEffect) {
        this.secondsToEffect = secondsToEffect;
    }

    public void setSidebarImg(String sidebarImg) {
        this.sidebarImg = sidebarImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalNumOfExposures(int totalNumOfExposures) {
        this.totalNumOfExposures = totalNumOfExposures;
    }

    public void setType(int type) {
        this.type = type;
    }
}
