// Stand-in for ZXingLite 1.x OpenCamera (com.king.zxing.camera): the opened android.hardware.Camera.
package com.king.zxing.camera;

import android.hardware.Camera;

/** getCamera(): the open camera, or null. */
@SuppressWarnings("deprecation")
public class OpenCamera {
    private final Camera camera;

    OpenCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
