/*
 * Callback interface that receives a progress count, given as current out of total.
 */
package com.torbenia.wwdz.view.uploadMediaView.listener;

public interface ProgressListener {
    void onProgress(int current, int total);
}
