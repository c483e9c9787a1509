package com.torbenia.wwdz.uikit.component.video.h;

/**
 * WCameraView's failure callbacks: the camera could not be opened or used, or a permission is
 * missing.
 */
public interface ErrorListener {
    void onError();

    void onPermissionError();
}
