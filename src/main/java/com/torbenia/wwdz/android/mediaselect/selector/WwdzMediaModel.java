package com.torbenia.wwdz.android.mediaselect.selector;

import java.io.Serializable;

/**
 * One picked photo or video as the selector hands it back: the original path, the compressed
 * copy (if compression ran) and the cropped copy (if cropping ran). Empty when that step did not
 * run.
 */
public class WwdzMediaModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;
    private String compressPath;
    private String cutPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
