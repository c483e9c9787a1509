package com.torbenia.lib.router;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The running application, for code that has no context at hand.
 */
public class Globals {

    private Globals() {
    }

    public static Application getApplication() {
        return Utils.getApp();
    }
}
