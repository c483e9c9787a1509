// Stand-in for the Tencent live SDK device manager (a device): remembers which camera is selected
// and the zoom asked for.
package com.tencent.liteav.device;

public class TXDeviceManager {
    private boolean frontCamera = true;
    private float zoomRatio = 1f;

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }

    public int setCameraZoomRatio(float ratio) {
        zoomRatio = ratio;
        return 0;
    }
}
