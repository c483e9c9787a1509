/*
 * Serializable category-page data: a pair of theme colors and the list of category entries that
 * feed the image tile adapter.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The nested beans implement Serializable too, since they are serialized along with this object.
 */
public class MixtureCategoryModel implements Serializable {

    private BackGroundVOBean backGroundVO;
    private List<FacadeCategoryExtVOListBean> facadeCategoryExtVOList;

    public BackGroundVOBean getBackGroundVO() {
        return backGroundVO;
    }

    public List<FacadeCategoryExtVOListBean> getFacadeCategoryExtVOList() {
        return facadeCategoryExtVOList;
    }

    public static class BackGroundVOBean implements Serializable {
        private String darkColor;
        private String lightColor;

        public BackGroundVOBean(String darkColor, String lightColor) {
            this.darkColor = darkColor;
            this.lightColor = lightColor;
        }

        /**
         * A null or empty value falls back to a fixed default, so this never returns null or an
         * empty string and the adapter can parse it directly.
         */
        public String getDarkColor() {
            return TextUtils.isEmpty(darkColor)?"#9E8378":darkColor;
        }

        /**
         * Same fallback rule as the dark color, with its own default.
         */
        public String getLightColor() {
            return TextUtils.isEmpty(lightColor)?"#F5F1EF":lightColor;
        }

    }

    public static class FacadeCategoryExtVOListBean implements Serializable {
        private String facadeCategoryId;
        private String image;
        private String name;
        private String virtualFacadeCategoryId;

        public String getFacadeCategoryId() {
            return facadeCategoryId;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getVirtualFacadeCategoryId() {
            return virtualFacadeCategoryId;
        }

    }
}
