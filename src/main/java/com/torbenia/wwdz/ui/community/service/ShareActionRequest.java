package com.torbenia.wwdz.ui.community.service;

/**
 * Body of the share-action request: the scene (e.g. a category id) and the source page code.
 */
public class ShareActionRequest {
    private String sceneId;
    private String source;

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
