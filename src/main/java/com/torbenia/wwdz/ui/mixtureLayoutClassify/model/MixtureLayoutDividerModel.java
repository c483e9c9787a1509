package com.torbenia.wwdz.ui.mixtureLayoutClassify.model;

import java.io.Serializable;
import java.util.List;

/**
 * A divider line between mixed-layout category blocks.
 */
public class MixtureLayoutDividerModel implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}
