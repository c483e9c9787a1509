/*
 * Completes a sound download started by SoundDownloadCallback: on success it points that
 * callback's MessageInfo at the saved path, while a failed or cancelled download leaves the
 * message unchanged.
 */
package com.torbenia.wwdz.download;

import com.torbenia.wwdz.util.download2.DownloadManager;

class SoundDownloadListener implements DownloadManager.DownloadCallback {
    final SoundDownloadCallback callback;

    SoundDownloadListener(SoundDownloadCallback soundDownloadCallback) {
        this.callback = soundDownloadCallback;
    }

    @Override
    public void onSuccess() {
        this.callback.info.setDataPath(this.callback.path);
    }

    @Override
    public void onFail(boolean cancel, String msg) {
    }
}
