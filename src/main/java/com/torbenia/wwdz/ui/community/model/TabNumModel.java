/*
 * Holds three int counts: onLine, draft and waiting. Each has a getter and a setter that accept
 * any int, including negatives, and unset counts read 0.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;

public class TabNumModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int onLine;
    private int draft;
    private int waiting;

    public int getOnLine() {
        return onLine;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }

    public int getDraft() {
        return draft;
    }

    public void setDraft(int draft) {
        this.draft = draft;
    }

    public int getWaiting() {
        return waiting;
    }

    public void setWaiting(int waiting) {
        this.waiting = waiting;
    }
}
