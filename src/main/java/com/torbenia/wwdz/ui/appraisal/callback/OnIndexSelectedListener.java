/*
 * Callback that is handed an int index chosen by whatever calls it.
 */
package com.torbenia.wwdz.ui.appraisal.callback;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
