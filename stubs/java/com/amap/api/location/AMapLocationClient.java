// Stand-in for the AMap (Gaode) location SDK: no GPS or network location here, so there is no fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Takes a location. Each startLocation gives the listener one result on the main looper: error
 * ERROR_NO_FIX.
 */
public class AMapLocationClient {
    /** The stand-in's own error code: no fix (any non-zero code is an error). */
    static final int ERROR_NO_FIX = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        main.post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener l = listener;
                if (l == null) {
                    return;
                }
                l.onLocationChanged(new AMapLocation(ERROR_NO_FIX, "no location fix on this device", null, null));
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
