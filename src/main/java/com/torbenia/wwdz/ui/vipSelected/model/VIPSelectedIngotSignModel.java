/*
 * Carries a day number and an ingots count from the JSON keys "day" and "ingots"; both are
 * primitive ints, so a missing key reads as 0.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VIPSelectedIngotSignModel implements Serializable {
    @SerializedName("day")
    private int day;
    @SerializedName("ingots")
    private int ingots;

    public int getDay() {
        return day;
    }

    public int getIngots() {
        return ingots;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setIngots(int ingots) {
        this.ingots = ingots;
    }
}
