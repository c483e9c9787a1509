/*
 * Layout resource IDs for the config debug screen and its spinner rows.
 */
package com.torbenia.wwdz.config;

public final class R$layout {
    public static final int layout_config_debug = 2131493939;
    public static final int layout_config_debug_item = 2131493940;

    private R$layout() {
    }
}
