// Stand-in for the AMap (Gaode) search SDK: there is no search service here, so every POI search finds nothing.
package com.amap.api.services.core;

/** A place found by a search (none ever is here). */
public interface PoiItem {
    String getTitle();

    String getSnippet();

    LatLonPoint getLatLonPoint();

    String getCityCode();

    String getProvinceName();

    String getCityName();

    String getAdName();
}
