package com.torbenia.wwdz.util;

import android.content.Context;

/**
 * Whether the home page's views wait for a reload. The recommend page writes false once it has
 * asked for fresh data.
 */
public class ViewStateUtils {

    private static final String STORE = "view_state";
    private static final String KEY_HOME_STALE = "home_stale";

    public static void update(Context context, boolean stale) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putBoolean(KEY_HOME_STALE, stale).apply();
    }
}
