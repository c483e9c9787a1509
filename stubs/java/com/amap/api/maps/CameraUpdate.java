// Stand-in for the AMap (Gaode) 3D map SDK: nothing is drawn; the map only keeps its camera, markers and my-location source.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** A camera move: a new target and, if zoom is not null, a new zoom. */
public class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
