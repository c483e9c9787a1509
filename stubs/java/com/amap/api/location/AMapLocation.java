// Stand-in for the AMap (Gaode) location SDK: no GPS or network location here, so there is no fix.
package com.amap.api.location;

import android.location.Location;

/** A location result: a fix (error code 0) or an error code with its text. */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String address;
    private final String cityCode;

    AMapLocation(int errorCode, String errorInfo, String address, String cityCode) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.address = address;
        this.cityCode = cityCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }
}
