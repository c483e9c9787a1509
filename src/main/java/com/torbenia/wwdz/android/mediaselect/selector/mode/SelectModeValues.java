/*
 * Select-mode bit flags: image is 1 and video is 1 << 1 (2), so they can be combined with OR.
 */
package com.torbenia.wwdz.android.mediaselect.selector.mode;

public class SelectModeValues {
    public static int getModeImage() {
        return 1;
    }

    public static int getModeVideo() {
        return 1 << 1;
    }
}
