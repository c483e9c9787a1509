/*
 * Models one category label block read from JSON, with Gson mapping each field by its
 * @SerializedName key. The top level gives a title, a category id, a list of sub-category labels,
 * and styling in CategoryExtConfigVO. ImageBean wraps a single url. The outer class,
 * CategoryLabelBean and ImageBean have no setters, so other code can only read their parsed
 * values. CategoryExtConfigVO is the only type here that also offers setters.
 */
package com.torbenia.wwdz.ui.classify.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ClassifyNewItemLabel {

  /**
   * One sub-category label. Its name and id read as "" when missing, while icon may come back
   * null.
   */
  public static class CategoryLabelBean {
    @SerializedName("facadeCategoryId")
    private String facadeCategoryId;
    @SerializedName("icon")
    private String icon;
    @SerializedName("name")
    private String name;

    public String getFacadeCategoryId() {
      return facadeCategoryId == null ? "" : facadeCategoryId;
    }

    /**
     * Returns null when the JSON left out icon.
     */
    public String getIcon() {
      return icon;
    }

    public String getName() {
      return name == null ? "" : name;
    }
  }

  public static class ImageBean {
    @SerializedName("url")
    private String url;

    public String getUrl() {
      return url;
    }
  }

  /**
   * Color and image settings for the block. Every getter except getMainColor returns the raw
   * value, so missing colors or images come back as null.
   */
  public static class CategoryExtConfigVO {
    @SerializedName("backgroundImg")
    private ImageBean backgroundImg;
    @SerializedName("mainColor")
    private String mainColor;
    @SerializedName("selectedBackgroundColor")
    private String selectedBackgroundColor;
    @SerializedName("selectedBackgroundImg")
    private ImageBean selectedBackgroundImg;
    @SerializedName("selectedEndColor")
    private String selectedEndColor;
    @SerializedName("selectedStartColor")
    private String selectedStartColor;
    @SerializedName("unSelectedBackgroundImg")
    private ImageBean unSelectedBackgroundImg;

    public ImageBean getBackgroundImg() {
      return backgroundImg;
    }

    /**
     * The only null-safe getter in this class, returning "" when mainColor is absent.
     */
    public String getMainColor() {
      return mainColor == null ? "" : mainColor;
    }

    public String getSelectedBackgroundColor() {
      return selectedBackgroundColor;
    }

    public ImageBean getSelectedBackgroundImg() {
      return selectedBackgroundImg;
    }

    public String getSelectedEndColor() {
      return selectedEndColor;
    }

    public String getSelectedStartColor() {
      return selectedStartColor;
    }

    public ImageBean getUnSelectedBackgroundImg() {
      return unSelectedBackgroundImg;
    }

    public void setBackgroundImg(ImageBean backgroundImg) {
      this.backgroundImg = backgroundImg;
    }

    public void setMainColor(String mainColor) {
      this.mainColor = mainColor;
    }

    public void setSelectedBackgroundColor(String selectedBackgroundColor) {
      this.selectedBackgroundColor = selectedBackgroundColor;
    }

    public void setSelectedBackgroundImg(ImageBean selectedBackgroundImg) {
      this.selectedBackgroundImg = selectedBackgroundImg;
    }

    public void setSelectedEndColor(String selectedEndColor) {
      this.selectedEndColor = selectedEndColor;
    }

    public void setSelectedStartColor(String selectedStartColor) {
      this.selectedStartColor = selectedStartColor;
    }

    public void setUnSelectedBackgroundImg(ImageBean unSelectedBackgroundImg) {
      this.unSelectedBackgroundImg = unSelectedBackgroundImg;
    }
  }

  @SerializedName("categoryExtConfigVO")
  private CategoryExtConfigVO categoryExtConfigVO;
  @SerializedName("facadeCategoryId")
  private String facadeCategoryId;
  @SerializedName("facadeFrontSubCategoryVO")
  private List<CategoryLabelBean> facadeFrontSubCategoryVO;
  @SerializedName("title")
  private String title;

  public CategoryExtConfigVO getCategoryExtConfigVO() {
    return categoryExtConfigVO;
  }

  /**
   * Not null-safe, unlike CategoryLabelBean.getFacadeCategoryId.
   */
  public String getFacadeCategoryId() {
    return facadeCategoryId;
  }

  /**
   * A missing or null JSON array yields an immutable empty list.
   */
  public List<CategoryLabelBean> getFacadeFrontSubCategoryVO() {
    return facadeFrontSubCategoryVO == null ? Collections.emptyList() : facadeFrontSubCategoryVO;
  }

  /**
   * Null when the JSON has no title.
   */
  public String getTitle() {
    return title;
  }
}
