/*
 * Receives the download URL that the IM SDK resolves for a file element and hands it to
 * DownloadManager, which saves it to path; FileDownloadListener then updates info, and an error
 * result does nothing.
 */
package com.torbenia.wwdz.download;

import com.tencent.imsdk.TIMValueCallBack;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.util.download2.DownloadManager;

final class FileDownloadCallback implements TIMValueCallBack<String> {
    final MessageInfo info;
    final String path;

    @Override
    public void onError(int code, String errorInfo) {
    }

    FileDownloadCallback(String path, MessageInfo messageInfo) {
        this.path = path;
        this.info = messageInfo;
    }

    @Override
    public void onSuccess(String url) {
        DownloadManager.getInstance().download("IMDownload", url, this.path, new FileDownloadListener(this));
    }
}
