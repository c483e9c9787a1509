/*
 * Pairs a ResourceImageModel image with a jump URL string. Java serialization writes image too, so
 * a non-null image must itself be Serializable or writeObject throws NotSerializableException.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.torbenia.wwdz.ui.share.model.ResourceImageModel;

import java.io.Serializable;

public class PageResourceModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ResourceImageModel image;
    private String jumpUrl;
    public ResourceImageModel getImage() {
        return image;
    }
    public void setImage(ResourceImageModel image) {
        this.image = image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

}
