package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;

/**
 * Picture cell (content type 3) of the rookie block: the picture with its size, and the link a
 * tap opens when the common jump url of the base model is empty.
 */
public class VIPSelectedRookieImageModel extends VIPSelectedRookieBaseModel implements Serializable {
    private ImageBean img;
    private String jumpUrl;

    public ImageBean getImg() {
        return img;
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
