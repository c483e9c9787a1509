/*
 * Pairs a View with an integer priority so the two can be carried together. Both fields can be
 * changed through setters after construction.
 */
package com.torbenia.wwdz.ui.live.model;

import android.view.View;

public class LiveBannerPriorityModel {
    private int priority;//对应优先级
    private View view;//对应的view

    public LiveBannerPriorityModel(int priority, View view) {
        this.priority = priority;
        this.view = view;
    }

    public int getPriority() {
        return priority;
    }

    public View getView() {
        return view;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public String toString() {
        // Reads the view to print its id, so it expects a non-null view. A view without an id
        // prints View.NO_ID, which is -1.
        return "LiveBannerPriorityModel{" +
                "priority=" + priority +
                ", view=" + view.getId() +
                '}';
    }
}
