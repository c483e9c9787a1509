/*
 * Completes a file download started by FileDownloadCallback: on success it points that callback's
 * MessageInfo at the saved path, while a failed or cancelled download leaves the message
 * unchanged.
 */
package com.torbenia.wwdz.download;

import com.torbenia.wwdz.util.download2.DownloadManager;

class FileDownloadListener implements DownloadManager.DownloadCallback {
    final FileDownloadCallback callback;

    FileDownloadListener(FileDownloadCallback fileDownloadCallback) {
        this.callback = fileDownloadCallback;
    }

    @Override
    public void onSuccess() {
        this.callback.info.setDataPath(this.callback.path);
    }

    @Override
    public void onFail(boolean cancel, String msg) {
    }
}
