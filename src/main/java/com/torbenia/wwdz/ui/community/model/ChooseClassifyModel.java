package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * A category that can be chosen for a community post.
 */
public class ChooseClassifyModel implements Serializable {
    private String categoryName;
    private boolean selected;
    private int categoryId;

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
