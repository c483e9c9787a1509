package com.torbenia.wwdz.uikit.component.popup;

/**
 * Called when a popup menu entry is chosen, with the list position and the data the menu was shown
 * for.
 */
public interface PopupMenuListener {
    void onMenuClick(int position, Object data);
}
