/*
 * Holds a completion flag and a toast message; getToast turns null into an empty string, so
 * callers can show it without a null check.
 */
package com.torbenia.wwdz.ui.appraisal.model;

public class CompleteTaskBean {
    private boolean completed;

    private String toast;

    public String getToast() {
        return toast == null ? "" : toast;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
