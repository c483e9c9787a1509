package com.torbenia.lib.router;

import android.app.Application;

/**
 * The running application (same as Globals.getApplication()).
 */
public class AppHolder {

    private AppHolder() {
    }

    public static Application getApplication() {
        return Globals.getApplication();
    }
}
