// Stand-in for the AMap (Gaode) location SDK: no GPS or network location here, so there is no fix.
package com.amap.api.location;

/** Gets each location result. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
