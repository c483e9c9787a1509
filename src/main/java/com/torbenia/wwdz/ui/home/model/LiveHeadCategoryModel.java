package com.torbenia.wwdz.ui.home.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.List;

/**
 * One first-level live category (a tab on the live home). Negative cateIds are local pages
 * ("-1" follow, "-2" and below special/H5 pages, "-7" all); h5url is used for H5 tabs. Its
 * second-level categories are in categoryVOList. Fields are public because the pages read them
 * directly as well as through the getters.
 */
public class LiveHeadCategoryModel implements Serializable {

    public String cateId;
    public String title;
    public ImageBean image;
    public String h5url;
    public List<CategoryVO> categoryVOList;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public String getH5url() {
        return h5url;
    }

    public List<CategoryVO> getCategoryVOList() {
        return categoryVOList;
    }

    /**
     * A second-level live category.
     */
    public static class CategoryVO implements Serializable {
        public String categoryId;
        public String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
