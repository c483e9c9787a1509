/*
 * Callback that MediaSelectorBaseDialog invokes once the dialog has been dismissed.
 */
package com.torbenia.wwdz.android.mediaselect.dialog.base;

public interface DismissListener {
    void onDismiss();
}
