/*
 * Lazily created singleton that holds the IM configuration and the TIMSdkConfig. Setters return
 * the holder so calls can be chained. Each getter returns null until its setter runs. The list
 * source has no setter, so getListSource returns null.
 */
package com.torbenia.wwdz.uikit.config;

import com.tencent.imsdk.TIMSdkConfig;

public class SdkConfigHolder {

    private static SdkConfigHolder instance;

    private ListSource listSource;
    private IMConfig config;
    private TIMSdkConfig sdkConfig;

    private SdkConfigHolder() {
    }

    public static SdkConfigHolder getInstance() {
        if (instance == null) {
            instance = new SdkConfigHolder();
        }
        return instance;
    }

    public ListSource getListSource() {
        return listSource;
    }

    public IMConfig getConfig() {
        return config;
    }

    public TIMSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public SdkConfigHolder setConfig(IMConfig config) {
        this.config = config;
        return this;
    }

    public SdkConfigHolder setSdkConfig(TIMSdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
        return this;
    }
}
