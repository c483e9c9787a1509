package com.torbenia.wwdz.view.popup;

import android.content.Context;

/**
 * One row of a PopupMenu: an id reported back on click, an optional icon (0 = none) and a title.
 * Built with new PopupMenuItem.Builder(context).setId(..).setIcon(..).setTitle(..).build().
 */
public class PopupMenuItem {

    protected int id;
    protected int iconRes;
    protected CharSequence title;

    public PopupMenuItem() {
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public CharSequence getTitle() {
        return title;
    }

    public static class Builder {
        private final Context context;
        private final PopupMenuItem item = new PopupMenuItem();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setId(int id) {
            item.id = id;
            return this;
        }

        public Builder setIcon(int iconRes) {
            item.iconRes = iconRes;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            item.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            item.title = context.getString(titleRes);
            return this;
        }

        public PopupMenuItem build() {
            return item;
        }
    }
}
