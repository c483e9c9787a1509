/*
 * A tag-keyed dialog queue with show control and page visibility handling.
 */
package com.torbenia.wwdz.dialog.manager;

public interface DialogManager {

    DialogManager addDialog(DialogTask dialogTask);

    DialogManager removeDialogByTag(String tag);

    void startShowDialog();

    void clearAllDialog();


    void onPageHiddenChanged(boolean hidden);
}
