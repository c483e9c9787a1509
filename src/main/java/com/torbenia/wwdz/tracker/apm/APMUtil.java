/*
 * Entry point that starts activity launch timing by wiring ActivityLaunchedUtil to the
 * application.
 */
package com.torbenia.wwdz.tracker.apm;

import android.app.Application;

/**
 * @Description apm工具
 */
public class APMUtil {

    public static void init(Application application){
        ActivityLaunchedUtil.get().init(application);

    }

}
