/*
 * Initializes PreferenceUtil with the given application, then calls openStore once for each of
 * five named stores in the listed order, with the init call always first.
 */
package com.torbenia.wwdz.util.storage;

import android.app.Application;

import com.torbenia.wwdz.util.PreferenceUtil;

public class AppDataCleaner {
    public static void clearAppData(Application app) {
        PreferenceUtil.getInstance().init(app);
        PreferenceUtil.getInstance().openStore("table_account");
        PreferenceUtil.getInstance().openStore("table_im_data");
        PreferenceUtil.getInstance().openStore("table_im_cache");
        PreferenceUtil.getInstance().openStore("table_h5_data");
        PreferenceUtil.getInstance().openStore("table_live");
    }
}
