// Stand-in for the AMap (Gaode) search SDK: there is no search service here, so every POI search finds nothing.
package com.amap.api.services.core;

/** A geographic point in degrees. */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
