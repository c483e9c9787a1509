/*
 * Gson-mapped, Serializable data for the second-level category bar. The outer model holds the
 * category id, an initial position, an icon, a title and a nested list of tab beans. Each inner
 * list is one tab. The action bar names the tab after the inner list's first bean and gives it an
 * arrow when the list holds more than one bean. A tab bean may carry its own list of sub-category
 * beans with an id, icon and name. The same key, facadeCategoryId, maps to Integer, long and
 * String in the three classes.
 */
package com.torbenia.wwdz.ui.mixturev2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class V2MixtureLayoutClassifyActionBarModel implements Serializable {

    /**
     * Boxed, so it stays null when the key is absent.
     */
    @SerializedName("facadeCategoryId")
    private Integer facadeCategoryId;

    /**
     * 初始位置
     */
    @SerializedName("initPosition")
    private int initPosition;

    @SerializedName("facadeCategorySearchTabVOS")
    private List<List<FacadeCategorySearchTabVOSBean>> facadeCategorySearchTabVOS;
    @SerializedName("facadeCategoryType")
    private Integer facadeCategoryType;
    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;

    public Integer getFacadeCategoryId() {
        return facadeCategoryId;
    }

    public void setFacadeCategoryId(Integer facadeCategoryId) {
        this.facadeCategoryId = facadeCategoryId;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
    }

    public List<List<FacadeCategorySearchTabVOSBean>> getFacadeCategorySearchTabVOS() {
        return facadeCategorySearchTabVOS;
    }

    public void setFacadeCategorySearchTabVOS(List<List<FacadeCategorySearchTabVOSBean>> facadeCategorySearchTabVOS) {
        this.facadeCategorySearchTabVOS = facadeCategorySearchTabVOS;
    }

    public Integer getFacadeCategoryType() {
        return facadeCategoryType;
    }

    public void setFacadeCategoryType(Integer facadeCategoryType) {
        this.facadeCategoryType = facadeCategoryType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class FacadeCategorySearchTabVOSBean implements Serializable {

        @SerializedName("facadeCategoryId")
        private long facadeCategoryId;
        @SerializedName("icon")
        private String icon;
        @SerializedName("secondCategoryId")
        private String secondCategoryId;
        @SerializedName("sort")
        private Integer sort;
        @SerializedName("tabName")
        private String tabName;
        @SerializedName("tabType")
        private String tabType;

        @SerializedName("tabId")
        private String tabId;
        @SerializedName("itemType")
        private String itemType;

        @SerializedName("facadeFrontSubCategoryVO")
        private List<FacadeFrontSubCategoryVOBean> facadeFrontSubCategoryVO;

        @SerializedName("tabView")
        private String tabView;

        @SerializedName("embedUrl")
        private String embedUrl;

        public String getEmbedUrl() {
            return embedUrl;
        }

        public void setEmbedUrl(String embedUrl) {
            this.embedUrl = embedUrl;
        }

        public String getTabView() {
            return tabView;
        }

        public void setTabView(String tabView) {
            this.tabView = tabView;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getTabId() {
            return tabId;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public List<FacadeFrontSubCategoryVOBean> getFacadeFrontSubCategoryVO() {
            return facadeFrontSubCategoryVO;
        }

        public void setFacadeFrontSubCategoryVO(List<FacadeFrontSubCategoryVOBean> facadeFrontSubCategoryVO) {
            this.facadeFrontSubCategoryVO = facadeFrontSubCategoryVO;
        }

        public long getFacadeCategoryId() {
            return facadeCategoryId;
        }

        public void setFacadeCategoryId(long facadeCategoryId) {
            this.facadeCategoryId = facadeCategoryId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSecondCategoryId() {
            return secondCategoryId;
        }

        public void setSecondCategoryId(String secondCategoryId) {
            this.secondCategoryId = secondCategoryId;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public String getTabType() {
            return tabType;
        }

        public void setTabType(String tabType) {
            this.tabType = tabType;
        }
    }


    public static class FacadeFrontSubCategoryVOBean implements Serializable {

        @SerializedName("facadeCategoryId")
        private String facadeCategoryId;
        @SerializedName("icon")
        private String icon;
        @SerializedName("name")
        private String name;

        public String getFacadeCategoryId() {
            return facadeCategoryId;
        }

        public void setFacadeCategoryId(String facadeCategoryId) {
            this.facadeCategoryId = facadeCategoryId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
