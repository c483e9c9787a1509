package com.torbenia.wwdz.common.interfaces;

/**
 * Two-button action of the small dialogs (TipDialog, BannerDialog, AlbumPicDialogFragment):
 * onRetry is the primary / confirm button, onRefresh the secondary one.
 */
public interface ActionCallback {
    void onRefresh();

    void onRetry();
}
