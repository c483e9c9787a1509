// Stand-in for the Qiniu upload SDK: the outcome of an upload. statusCode 200 with no error is
// success; the stand-in's failures are 401 (no token), -2 (cancelled), -3 (nothing to read) and
// -4 (the local store could not be written).
package com.qiniu.android.http;

public class ResponseInfo {
    public final int statusCode;
    public final String error;
    private final String key;

    public ResponseInfo(int statusCode, String error, String key) {
        this.statusCode = statusCode;
        this.error = error;
        this.key = key;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + ", key:" + key + "}";
    }
}
