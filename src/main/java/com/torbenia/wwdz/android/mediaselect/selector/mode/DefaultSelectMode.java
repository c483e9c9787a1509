/*
 * Supplies the select-mode value 0, the mode for selecting nothing.
 */
package com.torbenia.wwdz.android.mediaselect.selector.mode;

public class DefaultSelectMode {
    //不选择
    public static int getModeNone() {
        return 0;
    }
}
