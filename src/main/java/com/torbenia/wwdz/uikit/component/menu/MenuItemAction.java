package com.torbenia.wwdz.uikit.component.menu;

/**
 * Called when a conversation menu action is chosen, with the list position and the data the menu
 * was shown for.
 */
public interface MenuItemAction {
    void onActionClick(int position, Object data);
}
