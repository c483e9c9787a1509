/*
 * Holds a folder's id and title as plain get/set fields, plus a canUpdate flag that starts true
 * and stays true until a caller passes false to setCanUpdate.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

public class ResponseFolderVO {

    /**
     * id
     */
    private String id;

    /**
     * title
     */
    private String title;

    /**
     * 是否可以更新
     */
    private boolean canUpdate = true;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
