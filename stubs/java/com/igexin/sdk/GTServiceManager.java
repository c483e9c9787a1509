// Stand-in for the Getui push SDK: there is no push service here, so nothing is registered or received.
package com.igexin.sdk;

import android.app.Activity;

/** Starts the push service from an activity; there is none to start. */
public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreate(Activity activity) {
    }
}
