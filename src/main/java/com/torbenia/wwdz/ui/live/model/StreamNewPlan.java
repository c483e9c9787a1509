/*
 * Holds a boolean flag and an int time with plain accessors; they read false and 0 until set.
 */
package com.torbenia.wwdz.ui.live.model;

public class StreamNewPlan {

    private boolean isNextNewPlan;
    private int time;

    public int getTime() {
        return time;
    }

    public boolean isNextNewPlan() {
        return isNextNewPlan;
    }

    public void setNextNewPlan(boolean nextNewPlan) {
        isNextNewPlan = nextNewPlan;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
