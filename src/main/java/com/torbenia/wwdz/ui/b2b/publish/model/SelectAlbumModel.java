/*
 * Carries the chosen album's folder id and title, with albumCanUpdate defaulting to true. Its
 * getters return the stored values unchanged, so an unset id or title comes back as null, not "".
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

public class SelectAlbumModel {

    /**
     * id
     */
    private String folderId;

    /**
     * title
     */
    private String title;

    /**
     * 是否可以更新专辑
     */
    private boolean albumCanUpdate = true;

    public String getFolderId() {
        return folderId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAlbumCanUpdate() {
        return albumCanUpdate;
    }

    public void setAlbumCanUpdate(boolean albumCanUpdate) {
        this.albumCanUpdate = albumCanUpdate;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
