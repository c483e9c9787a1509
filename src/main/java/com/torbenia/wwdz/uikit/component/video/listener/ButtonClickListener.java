package com.torbenia.wwdz.uikit.component.video.listener;

/**
 * Tap on one of JCameraView's side buttons.
 */
public interface ButtonClickListener {
    void onClick();
}
