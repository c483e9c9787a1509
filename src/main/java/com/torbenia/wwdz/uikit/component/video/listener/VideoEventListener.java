/*
 * Receives video component events: ready frames with a retry flag, touch drags, state and index
 * changes, and saved snapshots.
 */
package com.torbenia.wwdz.uikit.component.video.listener;

import android.graphics.Bitmap;

public interface VideoEventListener {
    void onFrameReady(Bitmap bitmap, boolean isRetry);

    boolean onTouchMove(float deltaX, float deltaY);

    void onStateChanged(int newState);

    void onSnapshotSaved(Bitmap bitmap, String url);

    void onIndexChanged(int index);
}
