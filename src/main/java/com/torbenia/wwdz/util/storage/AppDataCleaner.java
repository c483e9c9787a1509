package com.torbenia.wwdz.util.storage;

import android.app.Application;

import com.torbenia.wwdz.util.MmkvStore;

public class AppDataCleaner {
    public static void clearAppData(Application app) {
        // Init runs before any store is opened on the same shared instance.
        MmkvStore.getInstance().init(app);
        MmkvStore.getInstance().openStore("table_account");
        MmkvStore.getInstance().openStore("table_im_data");
        MmkvStore.getInstance().openStore("table_im_cache");
        MmkvStore.getInstance().openStore("table_h5_data");
        MmkvStore.getInstance().openStore("table_live");
    }
}
