/*
 * One draft-box preference as exchanged with the server: a function code plus an on/off status,
 * used both to read settings and to build save requests.
 */
package com.torbenia.wwdz.ui.draft.model;

import java.io.Serializable;

public class DraftSettingBean implements Serializable {
    /**
     * Values for the function field: 1 is hide after publish, 2 is one-key publish.
     */
    public static final int CODE_HIDE_AFTER_PUBLISH = 1;
    public static final int CODE_ONE_KEY_PUBLISH = 2;

    /**
     * 功能：1-发布后隐藏， 2-一键发布
     */
    public int function;
    /**
     * 是否开启：0-否 ， 1-是
     */
    public int status;

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Builds a request entry; for example, newInstance(CODE_ONE_KEY_PUBLISH, 1) turns one-key
     * publishing on.
     */
    public static DraftSettingBean newInstance(int function, int status) {
        DraftSettingBean bean = new DraftSettingBean();
        bean.function = function;
        bean.status = status;
        return bean;
    }
}
