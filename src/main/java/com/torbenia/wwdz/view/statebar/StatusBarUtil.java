package com.torbenia.wwdz.view.statebar;

import com.gyf.immersionbar.OSUtils;

/**
 * ROM checks for the status bar and notification code.
 */
public class StatusBarUtil {

    /**
     * True on the vendor ROMs whose status bar works apart from stock Android: MIUI and Flyme (the
     * two ImmersionBar handles through its SpecialBarFontUtils).
     */
    public static boolean isSpecialRom() {
        return OSUtils.isMIUI() || OSUtils.isFlymeOS();
    }
}
