/*
 * Holds the application Context for the picture-selection library. init stores the context and
 * registers this object with PictureAppMaster, and the library then reads the context back through
 * getAppContext. getInstance lazily creates the one shared instance.
 */
package com.torbenia.wwdz.android.mediaselect;

import android.content.Context;

import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;

public class MediaSelectApp implements IApp {

    private static MediaSelectApp instance = null;

    private Context context;

    public MediaSelectApp() {
    }

    public static synchronized MediaSelectApp getInstance() {
        if (instance == null) {
            synchronized (MediaSelectApp.class) {
                if (instance == null) {
                    instance = new MediaSelectApp();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Call this before the library asks PictureAppMaster for its app, since getContext and
     * getAppContext return null until a context is stored here.
     */
    public void init(Context context) {
        this.context = context;
        PictureAppMaster.getInstance().setApp(this);
    }

    /**
     * 全局的上下文
     *
     * @return
     */
    @Override
    public Context getAppContext() {
        return context;
    }

    /**
     * 选择器全局配置
     *
     * @return
     */
    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        return null;
    }
}
