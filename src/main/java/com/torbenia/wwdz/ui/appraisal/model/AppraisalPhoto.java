/*
 * Holds one photo's path and whether that photo may be deleted.
 */
package com.torbenia.wwdz.ui.appraisal.model;

public class AppraisalPhoto {

    private String photoPath;

    private boolean canDelete;

    /**
     * New photos start deletable; setCanDelete(false) turns that off.
     */
    public AppraisalPhoto(){
        canDelete = true;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}
