/*
 * Holds one queued toast: its message text, an icon resource id (zero or less shows text only) and
 * how many milliseconds it stays on screen.
 */
package com.torbenia.wwdz.wwdzutils.toast;

public class ToastItem {

    private String text;
    private int icon;
    private long duration;

    public ToastItem(String text, int icon, long duration) {
        this.text = text;
        this.icon = icon;
        this.duration = duration;
    }

    public int getIcon() {
        return icon;
    }

    public long getDuration() {
        return duration;
    }

    public String getText() {
        return text;
    }

    public void setShowTime(long time) {
    }

}
