/*
 * Declares callbacks for a saved overlay bitmap and path, a preview, a touch-focus point returning
 * a boolean, integer errors and integer progress.
 */
package com.torbenia.wwdz.android.mediaselect.camera.temp.video.listener;

import android.graphics.Bitmap;

public interface VideoCaptureCallback {

    void onSaved(Bitmap overLay, String path);

    void onPreview(Bitmap overLay, boolean saved);

    boolean onTouchFocus(float x, float y);

    void onError(int error);

    void onProgress(int progress);

}
