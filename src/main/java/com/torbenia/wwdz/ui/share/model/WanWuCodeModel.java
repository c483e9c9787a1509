/*
 * Serializable pair of a share command and an image. Setters return this so calls chain, as in new
 * WanWuCodeModel().setShareCommand(c).setShareImg(u); getters may return null.
 */
package com.torbenia.wwdz.ui.share.model;

import java.io.Serializable;

public class WanWuCodeModel implements Serializable {
    private String shareCommand;
    private String shareImg;

    public String getShareCommand() {
        return shareCommand;
    }

    public String getShareImg() {
        return shareImg;
    }

    public WanWuCodeModel setShareCommand(String shareCommand) {
        this.shareCommand = shareCommand;
        return this;
    }

    public WanWuCodeModel setShareImg(String shareImg) {
        this.shareImg = shareImg;
        return this;
    }
}
