package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * A live category (id and name) of the category list.
 */
public class CategroyModel implements Serializable {
    private String categoryName;
    private String categoryId;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
