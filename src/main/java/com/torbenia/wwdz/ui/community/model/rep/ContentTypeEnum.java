package com.torbenia.wwdz.ui.community.model.rep;

/**
 * Content types of a community post that are shown with the video player. Picture posts (type 1)
 * are not listed here.
 */
public enum ContentTypeEnum {
    VIDEO(0),
    APPRAISAL(2),
    LIVE_PLAYBACK(3);

    private final int key;

    ContentTypeEnum(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
