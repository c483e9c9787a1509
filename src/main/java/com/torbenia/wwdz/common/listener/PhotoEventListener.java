package com.torbenia.wwdz.common.listener;

/**
 * Events of the photo / video grid (ReinstallPhotoAdapter) handled by its screen.
 */
public interface PhotoEventListener {
    /**
     * The add tile at position was tapped.
     */
    void onAddPhoto(int position);

    /**
     * The add-video tile (or the pick-video button) was tapped.
     */
    void onAddVideo();

    void onPhotoClick(int position);

    void onVideoClick(int position);

    /**
     * Called before the photo is removed from the list; path is its compressed file.
     */
    void onPhotoDelete(int position, String path);

    void onVideoDelete(String videoPath);
}
