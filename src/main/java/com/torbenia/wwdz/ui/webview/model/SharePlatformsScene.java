/*
 * Enum of three share layouts, each tied to a fixed string code from one to three that getScene
 * returns.
 */
package com.torbenia.wwdz.ui.webview.model;

public enum SharePlatformsScene {
    friendsGroupSingleImage("1"), // 朋友圈,群聊:单图
    friendsImage("2"), // 朋友圈的多图
    friendsVideo("3"); // 朋友圈的视频

    String scene;

    SharePlatformsScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
