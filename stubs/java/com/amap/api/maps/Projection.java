// Stand-in for the AMap (Gaode) 3D map SDK: nothing is drawn; the map only keeps its camera, markers and my-location source.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * Maps a point to view pixels with the Web Mercator formula: 256 px world tiles at the camera
 * zoom, the camera target at the middle of the view.
 */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        double world = 256 * Math.pow(2, map.zoom);
        double dx = (x(point) - x(map.target)) * world;
        double dy = (y(point) - y(map.target)) * world;
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + dx), (int) Math.round(map.view.getHeight() / 2.0 + dy));
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
