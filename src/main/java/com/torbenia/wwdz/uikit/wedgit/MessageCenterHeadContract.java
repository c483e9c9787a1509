package com.torbenia.wwdz.uikit.wedgit;

/**
 * The head of a message-center list (pinned accounts, service entry, connection state): the list
 * layouts drive its loading / content / error / empty states through this.
 */
public interface MessageCenterHeadContract {

    void showLoading();

    void showContent();

    void showError(int code);

    void showEmpty();

    void showNotice();

    void loadPreviewData();

    void setRetryListener(RetryListener retryListener);
}
