/*
 * Message with a display time and a priority. Its compareTo orders notices by priority, so sorting
 * a list or draining a PriorityQueue gives the highest priority first.
 */
package com.torbenia.wwdz.ui.live.model;

public class Notice implements Comparable<Notice> {
    private String msg;
    private int viewTime;

    private int priority;

    public String getMsg() {
        return msg;
    }

    public int getPriority() {

        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getViewTime() {

        return viewTime;
    }


    public Notice() {
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setViewTime(int viewTime) {
        this.viewTime = viewTime;
    }

    // 优先级高的排在前面
    @Override
    public int compareTo(Notice notice) {

        // For example, with priorities 5 and 2, the first compared to the second gives 2 - 5 = -3,
        // so the 5 sorts first. Equal priorities give 0.
        return notice.priority - this.priority;
    }
}
