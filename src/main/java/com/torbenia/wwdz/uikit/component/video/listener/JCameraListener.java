package com.torbenia.wwdz.uikit.component.video.listener;

import android.graphics.Bitmap;

/**
 * Results of a camera view: a photo, or a recorded video (file path, first frame, length in ms).
 */
public interface JCameraListener {
    void onCaptured(Bitmap bitmap);

    void onVideoRecorded(String url, Bitmap firstFrame, long duration);
}
