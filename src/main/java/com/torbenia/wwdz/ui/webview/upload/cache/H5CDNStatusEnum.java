package com.torbenia.wwdz.ui.webview.upload.cache;

/**
 * Upload state of an H5 media, reported to the page as errorCode / errorMessage: 0 means the
 * media is on the CDN, 1 that the upload is still running, 2 that it failed.
 */
public enum H5CDNStatusEnum {
    STATUS_SUCCESS(0, "上传成功"),
    STATUS_LOADING(1, "上传中"),
    STATUS_ERROR(2, "上传失败");

    private final int code;
    private final String desc;

    H5CDNStatusEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
