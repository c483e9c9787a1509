/*
 * Holds six values for a floating prompt as a serializable bean: two text fields, a display
 * duration, an amount, a fly-animation flag and a location ratio. Each is read and written through
 * a plain getter and setter with no checks or conversion.
 */
package com.torbenia.wwdz.view.ingots;

import java.io.Serializable;

public class IngotsFloatWindowBean implements Serializable {
    /**
     * Both text fields start as empty strings, so their getters return non-null values unless a
     * setter is handed null.
     */
    private String taskDesc = "";
    private String specialTip = "";
    private long displayDuration;
    private int amount;
    private boolean showFlyAnimator;
    private float locationRadio;

    public int getAmount() {
        return amount;
    }

    public long getDisplayDuration() {
        return displayDuration;
    }

    public float getLocationRadio() {
        return locationRadio;
    }

    public String getSpecialTip() {
        return specialTip;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public boolean isShowFlyAnimator() {
        return showFlyAnimator;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDisplayDuration(long displayDuration) {
        this.displayDuration = displayDuration;
    }

    public void setLocationRadio(float locationRadio) {
        this.locationRadio = locationRadio;
    }

    public void setShowFlyAnimator(boolean showFlyAnimator) {
        this.showFlyAnimator = showFlyAnimator;
    }

    public void setSpecialTip(String specialTip) {
        this.specialTip = specialTip;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }
}
