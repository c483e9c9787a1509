package com.torbenia.wwdz.ui.player.model;

/**
 * One entry of the player "more" grid: a local icon resource and its label (the label also
 * picks the action on tap).
 */
public class PlayerMoreModel {
    private final int image;
    private final String title;

    public PlayerMoreModel(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
