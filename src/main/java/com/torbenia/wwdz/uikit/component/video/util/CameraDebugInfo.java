package com.torbenia.wwdz.uikit.component.video.util;

import android.hardware.Camera;
import android.os.Build;

/**
 * One line describing the device and its cameras, for the camera screens' logs.
 */
public class CameraDebugInfo {

    public static String getDebugInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("device=").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", sdk=").append(Build.VERSION.SDK_INT);
        try {
            int count = Camera.getNumberOfCameras();
            sb.append(", cameras=").append(count);
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                sb.append(", #").append(i)
                        .append(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? " front" : " back")
                        .append(" orientation=").append(info.orientation);
            }
        } catch (Exception e) {
            sb.append(", cameras=unavailable");
        }
        return sb.toString();
    }
}
