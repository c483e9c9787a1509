// Stand-in for the AMap (Gaode) location SDK: no GPS or network location here, so there is no fix.
package com.amap.api.location;

/** Location settings. They change nothing here, as no real location is ever taken. */
public class AMapLocationClientOption {
    AMapLocationMode locationMode;
    boolean onceLocationLatest;
    boolean needAddress;
    long httpTimeOut;
    boolean locationCacheEnable;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
    }

    public void setOnceLocationLatest(boolean value) {
        onceLocationLatest = value;
    }

    public void setNeedAddress(boolean value) {
        needAddress = value;
    }

    public void setHttpTimeOut(long millis) {
        httpTimeOut = millis;
    }

    public void setLocationCacheEnable(boolean value) {
        locationCacheEnable = value;
    }
}
