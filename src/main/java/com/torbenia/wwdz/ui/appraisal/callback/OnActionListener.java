/*
 * Callback with no arguments, run when some action occurs.
 */
package com.torbenia.wwdz.ui.appraisal.callback;

public interface OnActionListener {
    void onAction();
}
