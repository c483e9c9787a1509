// Stand-in for the Qiniu short-video SDK (a camera device): camera settings, kept as given. The
// preview ratio and level are plain int codes here (the project's RecordConfigTable supplies them).
package com.qiniu.pili.droid.shortvideo;

public class PLCameraSetting {
    public enum CAMERA_FACING_ID {
        CAMERA_FACING_BACK
    }

    CAMERA_FACING_ID cameraId = CAMERA_FACING_ID.CAMERA_FACING_BACK;
    int previewSizeRatio;
    int previewSizeLevel;

    public void setCameraId(CAMERA_FACING_ID id) {
        cameraId = id;
    }

    public void setCameraPreviewSizeRatio(int ratio) {
        previewSizeRatio = ratio;
    }

    public void setCameraPreviewSizeLevel(int level) {
        previewSizeLevel = level;
    }
}
