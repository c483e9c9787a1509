package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;
import java.util.List;

/**
 * A label of a stroll (short video) post.
 */
public class LabelData implements Serializable {
    private String icon;
    private int width;
    private int height;

    public String getIcon() {
        return icon;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
