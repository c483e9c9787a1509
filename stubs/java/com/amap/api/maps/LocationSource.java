// Stand-in for the AMap (Gaode) 3D map SDK: nothing is drawn; the map only keeps its camera, markers and my-location source.
package com.amap.api.maps;

import android.location.Location;

/** Gives the map its my-location: activate when my-location is switched on, deactivate when off. */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
