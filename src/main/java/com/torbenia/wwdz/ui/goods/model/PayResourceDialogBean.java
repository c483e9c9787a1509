/*
 * Carries a jump link and a ResourceImageBean that Gson reads from the jumpUrl and image keys;
 * there are no setters, and either getter may return null.
 */
package com.torbenia.wwdz.ui.goods.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.model.ResourceImageBean;

public final class PayResourceDialogBean {

    @SerializedName("jumpUrl")
    private String jumpUrl;

    @SerializedName("image")
    private ResourceImageBean image;

    public ResourceImageBean getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
