/*
 * Holds one classify action-bar entry as Gson reads it from JSON, with each @SerializedName key
 * filling the field it annotates. Nested beans carry the search tabs, the background colours and
 * images, and the filter groups. Each filter group holds detail values that keep a selected flag,
 * set through setSelected. RequiredAttributesBean derives two things from those flags: whether any
 * value is picked, and a combined label. Some getters substitute an empty string or empty list for
 * null, while the rest return the stored value, which is null for object fields whose key was
 * absent. Every class here implements Serializable, so instances can go through Java
 * serialization.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MixtureLayoutClassifyActionBarModel implements Serializable {
    /**
     * Primitive int, so a missing "initPosition" key leaves it at 0 rather than null.
     */
    @SerializedName("initPosition")
    private int initPosition;

    @SerializedName("icon")
    private String icon;

    @SerializedName("facadeCategoryId")
    private Integer facadeCategoryId;

    @SerializedName("title")
    private String title;

    /**
     * Nested twice: each inner list is its own group of SearchTab items, kept in JSON order.
     */
    @SerializedName("facadeCategorySearchTabVOS")
    private List<List<SearchTab>> facadeCategorySearchTabVOS;

    @SerializedName("facadeCategoryType")
    private Integer facadeCategoryType;

    /**
     * 背景
     */
    @SerializedName("backGroundVO")
    private BlackGroundVOVOBean backGroundVO;
    /**
     * 筛选信息
     */
    @SerializedName("requiredAttributesList")
    private List<RequiredAttributesBean> requiredAttributesList;

    /**
     * Returns the bean read from the "backGroundVO" key, or null when that key was absent.
     */
    public BlackGroundVOVOBean getBlackGroundVO() {
        return backGroundVO;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public Integer getFacadeCategoryId() {
        return facadeCategoryId;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Has no null fallback, unlike getRequiredAttributesList, so callers must handle null when the
     * key is missing.
     */
    public List<List<SearchTab>> getFacadeCategorySearchTabVOS() {
        return facadeCategorySearchTabVOS;
    }

    public Integer getFacadeCategoryType() {
        return facadeCategoryType;
    }

    /**
     * A null list yields a fresh empty ArrayList on every call, so items added to that result are
     * not kept in the model.
     */
    public List<RequiredAttributesBean> getRequiredAttributesList() {
        return requiredAttributesList == null ? new ArrayList<>() : requiredAttributesList;
    }

    public void setBlackGroundVO(BlackGroundVOVOBean backGroundVO) {
        this.backGroundVO = backGroundVO;
    }

    public void setFacadeCategoryId(Integer facadeCategoryId) {
        this.facadeCategoryId = facadeCategoryId;
    }

    public void setFacadeCategorySearchTabVOS(List<List<SearchTab>> facadeCategorySearchTabVOS) {
        this.facadeCategorySearchTabVOS = facadeCategorySearchTabVOS;
    }

    public void setFacadeCategoryType(Integer facadeCategoryType) {
        this.facadeCategoryType = facadeCategoryType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
    }

    public void setRequiredAttributesList(List<RequiredAttributesBean> requiredAttributesList) {
        this.requiredAttributesList = requiredAttributesList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class SearchTab implements Cloneable, Serializable {
        @SerializedName("embedUrl")
        private String embedUrl;
        /**
         * Filled from the "facadeFrontSubCategoryVO" key and returned as is, so it is null when
         * the key is absent.
         */
        @SerializedName("facadeFrontSubCategoryVO")
        private List<FacadeFrontSubCategoryVOBean> subCategories;
        /**
         * The JSON key "facadeCategoryId" lands here as a long and is read and written through the
         * ...Id2 accessors. The same key holds a String in FacadeFrontSubCategoryVOBean.
         */
        @SerializedName("facadeCategoryId")
        private long categoryId;
        @SerializedName("icon")
        private String icon;
        @SerializedName("secondCategoryId")
        private String secondCategoryId;
        @SerializedName("tabName")
        private String tabName;
        @SerializedName("tabType")
        private String tabType;
        @SerializedName("tabView")
        private String tabView;

        public String getEmbedUrl() {
            return embedUrl;
        }

        public long getFacadeCategoryId2() {
            return categoryId;
        }

        public List<FacadeFrontSubCategoryVOBean> getSubCategories() {
            return subCategories;
        }

        public String getIcon3() {
            return icon;
        }

        public String getSecondCategoryId() {
            return secondCategoryId;
        }

        public String getTabName() {
            return tabName;
        }

        public String getTabType() {
            return tabType;
        }

        public String getTabView() {
            return tabView;
        }

        public void setFacadeCategoryId2(long categoryId) {
            this.categoryId = categoryId;
        }

        public void setSecondCategoryId(String secondCategoryId) {
            this.secondCategoryId = secondCategoryId;
        }
    }

    public static class FacadeFrontSubCategoryVOBean implements Serializable {
        @SerializedName("icon")
        private String icon;

        @SerializedName("name")
        private String name;

        @SerializedName("facadeCategoryId")
        private String facadeCategoryId;

        public String getFacadeCategoryId() {
            return facadeCategoryId;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public void setFacadeCategoryId(String facadeCategoryId) {
            this.facadeCategoryId = facadeCategoryId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class RequiredAttributesBean implements Serializable {
        private String name;
        private boolean isOpt;
        private List<AttributeDetail> attributeDetailList;

        public List<AttributeDetail> getAttributeDetailList() {
            return attributeDetailList == null ? new ArrayList<>() : attributeDetailList;
        }

        /**
         * Walks the details in list order and appends the value of each selected one. A "/" goes
         * before a value only when ValueUtils.isNotEmptyText accepts the text built so far. For
         * example, if it accepts "Red" but not "", selected values Red and Large give "Red/Large".
         * With no details, a null list, or nothing selected, the result stays "".
         */
        public String getSelectAllName() {
            String selectName = "";
            for (int i = 0; i < getAttributeDetailList().size(); i++) {
                if (getAttributeDetailList().get(i).isSelected()) {
                    // getValue turns a null value into "", so a selected detail without a value
                    // adds nothing but may still bring a separator.
                    selectName = selectName + (ValueUtils.isNotEmptyText(selectName) ? "/" : "") + getAttributeDetailList().get(i).getValue();
                }
            }
            return selectName;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public boolean isOpt() {
            return isOpt;
        }

        /**
         * Returns true at the first selected detail and false for an empty or null list. It never
         * reads the isOpt field, which is kept separately through setOpt.
         */
        public boolean isOptPosition() {
            for (int i = 0; i < getAttributeDetailList().size(); i++) {
                if (getAttributeDetailList().get(i).isSelected()) {
                    return true;
                }
            }
            return false;
        }

        public void setAttributeDetailList(List<AttributeDetail> attributeDetailList) {
            this.attributeDetailList = attributeDetailList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpt(boolean opt) {
            isOpt = opt;
        }

        public static class AttributeDetail implements Serializable {

            /**
             * Stored from the JSON key "nv". getKey returns "" in place of null.
             */
            @SerializedName("nv")
            private String key;

            @SerializedName("value")
            private String value;

            private boolean selected;

            public String getKey() {
                return key == null ? "" : key;
            }

            public String getValue() {
                return value == null ? "" : value;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
    /**
     * Every getter here returns "" for a null field, so callers always receive a non-null string
     * even when the JSON omitted the key.
     */
    public static class BlackGroundVOVOBean implements Serializable {
        @SerializedName("darkColor")
        private String darkColor;

        @SerializedName("lightColor")
        private String lightColor;

        @SerializedName("bgImg")
        private String bgImg;

        @SerializedName("openImg")
        private String openImg;

        public String getBgImg() {
            return bgImg == null ? "" : bgImg;
        }

        public String getDarkColor() {
            return darkColor == null ? "" : darkColor;
        }

        public String getLightColor() {
            return lightColor == null ? "" : lightColor;
        }

        public  String getOpenImg() {
            return openImg == null ? "" : openImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public void setDarkColor(String darkColor) {
            this.darkColor = darkColor;
        }

        public void setLightColor(String lightColor) {
            this.lightColor = lightColor;
        }

        public void setOpenImg(String openImg) {
            this.openImg = openImg;
        }
    }
}
