/*
 * Holds one queued toast's text and timing for ToastManager: remainingTime is how long it still
 * has to show and is reduced when it is paused, and startTime stays 0 until ToastManager first
 * shows the message.
 */
package com.torbenia.wwdz.util.toast;

public class ToastMessage {
    private String text;
    private int duration;
    private long remainingTime;
    private long startTime;

    public ToastMessage(String text, int duration, long remainingTime) {
        this.text = text;
        this.duration = duration;
        this.remainingTime = remainingTime;
    }

    public int getDuration() {
        return duration;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public String getText() {
        return text;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
