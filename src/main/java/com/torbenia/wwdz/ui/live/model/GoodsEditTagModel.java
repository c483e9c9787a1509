/*
 * One time option in a list: a duration in seconds, its display name and a checked flag, all
 * stored as set with no link between seconds and name.
 */
package com.torbenia.wwdz.ui.live.model;

public class GoodsEditTagModel {
    // 秒
    private int seconds;
    // 时间名字
    private String timeName;
    // 是否选中
    private boolean isChecked;

    public int getSeconds() {
        return seconds;
    }

    public String getTimeName() {
        return timeName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }
}
