/*
 * Implemented by objects that hold a DialogManager and hand it out.
 */
package com.torbenia.wwdz.dialog.manager;

public interface DialogManagerOwner {
    DialogManager getDialogManager();
}
