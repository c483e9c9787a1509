package com.torbenia.wwdz.view.popup;

/**
 * A PopupMenu row keyed by a string id, set up with plain setters. A click on it is reported
 * through PopupMenuListener.onMenuItemSelected(String).
 */
public class NewMenuItem extends PopupMenuItem {

    private String key;

    public NewMenuItem() {
    }

    public String getKey() {
        return key;
    }

    public void setId(String key) {
        this.key = key;
    }

    public void setName(CharSequence name) {
        this.title = name;
    }

    public CharSequence getName() {
        return title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
