package com.torbenia.wwdz.ui.im.model;

import android.widget.TextView;

/**
 * Stores the unread count next to the views that show it. Setting the count does not update
 * unreadTv, so the caller must refresh the view.
 */
public class ChatMessageTab {
    private int unread;
    private TextView tabNameTv;
    private  TextView unreadTv;

    public TextView getTabNameTv() {
        return tabNameTv;
    }

    public int getUnread() {
        return unread;
    }

    public TextView getUnreadTv() {
        return unreadTv;
    }

    public void setTabNameTv(TextView tabNameTv) {
        this.tabNameTv = tabNameTv;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUnreadTv(TextView unreadTv) {
        this.unreadTv = unreadTv;
    }
}
