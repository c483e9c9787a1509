package com.torbenia.wwdz.uikit.component.video.h;

import android.graphics.Bitmap;

/**
 * WCameraView's results: a confirmed photo, or a recorded video (path, first frame, length in ms).
 */
public interface JCameraListener {
    void onCaptureSuccess(Bitmap bitmap);

    void onRecordSuccess(String url, Bitmap firstFrame, long duration);
}
