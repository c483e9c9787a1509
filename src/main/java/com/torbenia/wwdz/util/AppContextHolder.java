/*
 * Holds one Application and one Handler in static volatile fields so any thread sees the latest
 * value. Each getter returns null until its setter has run.
 */
package com.torbenia.wwdz.util;

import android.app.Application;
import android.os.Handler;

@Deprecated
public class AppContextHolder {

    private static volatile Application application;

    private static volatile Handler mainHandler;

    public AppContextHolder() {
    }

    public static Application getApplication() {
        return application;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static String getPackageName() {
        // Returns an empty string instead of throwing when no Application has been set yet.
        return application == null ? "" : application.getPackageName();
    }

    public static void setApplication(Application application) {
        AppContextHolder.application = application;
    }

    public static void setMainHandler(Handler handler) {
        mainHandler = handler;
    }
}
