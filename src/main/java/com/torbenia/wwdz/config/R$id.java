/*
 * Integer view IDs that the config debug screen uses to find its fields, spinner and text views.
 */
package com.torbenia.wwdz.config;

public final class R$id {
    public static final int edit_key = 2131297151;
    public static final int edit_value = 2131297160;
    public static final int spinner_think = 2131300534;
    public static final int text = 2131300663;
    public static final int tv_config = 2131301215;

    private R$id() {
    }
}
