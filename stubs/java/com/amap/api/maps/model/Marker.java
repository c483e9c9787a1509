// Stand-in for the AMap (Gaode) 3D map SDK: nothing is drawn; the map only keeps its camera, markers and my-location source.
package com.amap.api.maps.model;

import android.graphics.Point;

/**
 * A marker on the map. setPositionByPixels pins it to a screen point until the next
 * setPosition; getPosition keeps the last geographic position.
 */
public class Marker {
    private LatLng position;
    private Point pinnedPixels;
    final BitmapDescriptor icon;

    /** Made by AMap.addMarker. */
    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pinnedPixels = null;
    }

    public void setPositionByPixels(int x, int y) {
        pinnedPixels = new Point(x, y);
    }
}
