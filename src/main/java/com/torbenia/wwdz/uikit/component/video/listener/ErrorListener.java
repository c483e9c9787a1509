package com.torbenia.wwdz.uikit.component.video.listener;

/**
 * Camera failures: the camera could not be opened or used, or recording needs the audio
 * permission.
 */
public interface ErrorListener {
    void onError();

    void onAudioPermissionNeeded();
}
