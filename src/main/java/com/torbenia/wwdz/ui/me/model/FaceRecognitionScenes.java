/*
 * Lists two scene kinds, each carrying the string code returned by getScenes.
 */
package com.torbenia.wwdz.ui.me.model;

public enum FaceRecognitionScenes {
    LIVE_SCENES("1"),
    WITHDRAW_SCENES("2");

    String scenes;
    FaceRecognitionScenes(String scenes){
        this.scenes = scenes;
    }

    public String getScenes() {
        return scenes;
    }
}
