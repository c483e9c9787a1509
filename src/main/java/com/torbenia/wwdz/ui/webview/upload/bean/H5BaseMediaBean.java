/*
 * Holds where the user should pick media from and which kind of media is wanted, as set from a
 * request. isImage and isVideo compare fileType with the two fixed strings, and the image and
 * video subclasses add their own limits.
 */
package com.torbenia.wwdz.ui.webview.upload.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class H5BaseMediaBean  implements Serializable {

    private static final String H5_MEDIA_TYPE_IMAGE = "image";
    private static final String H5_MEDIA_TYPE_VIDEO = "video";

    /*
         0：相册选择，1：拍照选择
     */
    private int type;

    /*
        媒体类型：image 或 video
     */
    private String fileType;


    public String getFileType() {
        return fileType;
    }

    public int getType() {
        return type;
    }

    /**
     * TextUtils.equals treats null as matching only null, so a null fileType makes both isImage
     * and isVideo return false.
     */
    public boolean isImage() {
        return TextUtils.equals(fileType, H5_MEDIA_TYPE_IMAGE);
    }

    public boolean isVideo() {
        return TextUtils.equals(fileType, H5_MEDIA_TYPE_VIDEO);
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
