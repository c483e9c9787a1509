/*
 * Extends the base media request with image-picking limits: a maximum count, a minimum count and a
 * flag that forbids sending the original photo.
 */
package com.torbenia.wwdz.ui.webview.upload.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class H5SelectImageBean extends H5BaseMediaBean implements Serializable {

    /*
    选择图片最大个数
     */
    private int maxCount = 1;

    /*
   选择图片最小个数
    */
    private int minCount = 0;

    /*
    true 禁止发送原图
     */
    private boolean forbidOriPhoto;

    /**
     * maxCount defaults to 1 and minCount to 0 when never set. The setters accept any value
     * without checking that min stays at or below max.
     */
    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public boolean isForbidOriPhoto() {
        return forbidOriPhoto;
    }

    public void setForbidOriPhoto(boolean forbidOriPhoto) {
        this.forbidOriPhoto = forbidOriPhoto;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }
}
