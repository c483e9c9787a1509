package com.torbenia.wwdz.ui.mixtureLayoutClassify.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;

/**
 * A divider line between mixed-layout category blocks.
 */
public class MixtureLayoutDividerModel implements Serializable {
    private ImageBean image;

    public ImageBean getImage() {
        return image;
    }
}
