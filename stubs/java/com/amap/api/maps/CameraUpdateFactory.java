// Stand-in for the AMap (Gaode) 3D map SDK: nothing is drawn; the map only keeps its camera, markers and my-location source.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Makes camera moves. */
public class CameraUpdateFactory {
    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(target, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
