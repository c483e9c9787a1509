package com.torbenia.wwdz.uikit.component.popup;

/**
 * One entry of a long-press popup menu: its text and what choosing it does.
 */
public class PopupMenuItem {

    private String title;
    private PopupMenuListener listener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PopupMenuListener getListener() {
        return listener;
    }

    public void setListener(PopupMenuListener listener) {
        this.listener = listener;
    }
}
