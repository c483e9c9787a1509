package com.torbenia.wwdz.util;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.globalback.GlobalBackViewUtils;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;

/**
 * App-wide helpers that the main page sets up in its delayed background init, before its presenter
 * runs: the OkHttp clients with the current API host, and the global back view that pages opened
 * from a marketing link show (BaseActivity.checkFloatView turns it on).
 */
public class AppInitUtil {

    private static boolean prepared = false;

    private AppInitUtil() {
    }

    /**
     * Runs once per process; later calls do nothing.
     */
    public static synchronized void prepare() {
        if (prepared) {
            return;
        }
        prepared = true;
        OkHttpManager.getInstance().init();
        GlobalBackViewUtils.getInstance().init(App.getInstance(), R.layout.layout_global_back_info);
    }

    /**
     * MainActivity's name for prepare.
     */
    public static void init() {
        prepare();
    }
}
