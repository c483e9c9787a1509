// Stand-in for the AMap (Gaode) location SDK: no GPS or network location here, so there is no fix unless a test sets one.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Takes a location. Each startLocation gives the listener one result on the main looper: the fix
 * a test has set with setTestFix, or else error ERROR_NO_FIX.
 */
public class AMapLocationClient {
    /** The stand-in's own error code: no fix (any non-zero code is an error). */
    static final int ERROR_NO_FIX = 1;

    private static AMapLocation testFix;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
    }

    /** For tests: the fix that every client reports from now on. */
    public static void setTestFix(double latitude, double longitude, String address, String cityCode) {
        AMapLocation fix = new AMapLocation(0, "success", address, cityCode);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        testFix = fix;
    }

    /** For tests: back to no fix. */
    public static void clearTestFix() {
        testFix = null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final AMapLocation fix = testFix;
        main.post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener l = listener;
                if (l == null) {
                    return;
                }
                if (fix != null) {
                    AMapLocation copy = new AMapLocation(0, fix.getErrorInfo(), fix.getAddress(), fix.getCityCode());
                    copy.set(fix);
                    l.onLocationChanged(copy);
                } else {
                    l.onLocationChanged(new AMapLocation(ERROR_NO_FIX, "no location fix on this device", null, null));
                }
            }
        });
    }

    /** Drops results not yet given. */
    public void stopLocation() {
        main.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
