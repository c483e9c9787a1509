package com.torbenia.wwdz.android.mediaselect.selector;

/**
 * App-wide UI defaults for the media selector: the main color, the album popup's selected icon
 * and the preview's check selector. 0 means "keep the selector's own default".
 */
public class DefaultSelectorUIConfig {
    private final int mainColor;
    private final int popAlbumSelectIcon;
    private final int previewSelectCheckSelectorRes;

    public DefaultSelectorUIConfig(int mainColor, int popAlbumSelectIcon, int previewSelectCheckSelectorRes) {
        this.mainColor = mainColor;
        this.popAlbumSelectIcon = popAlbumSelectIcon;
        this.previewSelectCheckSelectorRes = previewSelectCheckSelectorRes;
    }

    public int getMainColor() {
        return mainColor;
    }

    public int getPopAlbumSelectIcon() {
        return popAlbumSelectIcon;
    }

    public int getPreviewSelectCheckSelectorRes() {
        return previewSelectCheckSelectorRes;
    }
}
