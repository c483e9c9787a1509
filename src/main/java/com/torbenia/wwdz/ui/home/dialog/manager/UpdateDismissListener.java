package com.torbenia.wwdz.ui.home.dialog.manager;

/**
 * Notified when an update check ends, whether or not a dialog was shown.
 */
public interface UpdateDismissListener {
    void onDismiss();
}
