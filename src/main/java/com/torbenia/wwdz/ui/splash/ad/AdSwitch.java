/*
 * Holds a single global mutable boolean, enabled, which starts as false.
 */
package com.torbenia.wwdz.ui.splash.ad;

public class AdSwitch {
    public static boolean enabled = false;
}
