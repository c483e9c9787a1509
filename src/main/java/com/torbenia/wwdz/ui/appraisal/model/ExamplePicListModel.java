/*
 * Serializable holder for a button name, an image bean and a jump link, with no setters, so values
 * only come from deserialisation.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.text.TextUtils;

import com.torbenia.wwdz.model.BannerModel;

import java.io.Serializable;

public class ExamplePicListModel implements Serializable {
    private static final long serialVersionUID = 3651237573930625592L;

    private String buttonName;

    private BannerModel.ImageBean image;

    private String jumpUrl;

    public String getButtonName() {
        return TextUtils.isEmpty(this.buttonName) ? "" : this.buttonName;
    }

    /**
     * Returns the ImageBean object itself, not a URL string.
     */
    public BannerModel.ImageBean getImageUrl() {
        return this.image;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }
}
