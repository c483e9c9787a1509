// Stand-in for the AMap (Gaode) 3D map SDK: nothing is drawn; the map only keeps its camera, markers and my-location source.
package com.amap.api.maps;

/** Map controls (kept only). */
public class UiSettings {
    boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
