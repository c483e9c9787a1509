package com.torbenia.wwdz.model;

import java.io.Serializable;

/**
 * Latest app version from the check-version call: its version code, release notes (content) and
 * download links (generic, 64-bit and 32-bit packages).
 */
public class UpdateBean implements Serializable {
    private int version;
    private String content;
    private String downloadLink;
    private String download64Link;
    private String download32Link;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getDownload64Link() {
        return download64Link;
    }

    public String getDownload32Link() {
        return download32Link;
    }
}
