/*
 * Serializable data holder for one activity list entry. It holds a name, an image, a jump link,
 * applied and passed item counts and a finished flag. The counts are kept as strings and read back
 * with a "0" fallback.
 */
package com.torbenia.wwdz.ui.activities;

import android.text.TextUtils;

import java.io.Serializable;

public class ActivtyListItemBean implements Serializable {
    private String applyItemNum;
    private String image;
    private String jumpURL;
    private String name;
    private String passItemNum;
    private boolean isFinished;

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    /**
     * Returns "0" when the stored value is null or empty. A missing count therefore displays as
     * zero; the field itself stays unchanged.
     */
    public String getApplyItemNum() {
        return TextUtils.isEmpty(applyItemNum)?"0":applyItemNum;
    }

    public void setApplyItemNum(String applyItemNum) {
        this.applyItemNum = applyItemNum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJumpURL() {
        return jumpURL;
    }

    public void setJumpURL(String jumpURL) {
        this.jumpURL = jumpURL;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same fallback as the applied count: null or "" reads as "0".
     */
    public String getPassItemNum() {
        return  TextUtils.isEmpty(passItemNum)?"0":passItemNum;
    }

    public void setPassItemNum(String passItemNum) {
        this.passItemNum = passItemNum;
    }
}
