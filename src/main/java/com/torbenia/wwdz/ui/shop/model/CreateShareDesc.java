package com.torbenia.wwdz.ui.shop.model;

import java.io.Serializable;

/**
 * Default share text and link of a shop share.
 */
public class CreateShareDesc implements Serializable {
    private String shareDescription;
    private String shareUrl;

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
