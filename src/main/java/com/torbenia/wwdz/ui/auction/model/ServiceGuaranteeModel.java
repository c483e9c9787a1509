/*
 * Holds a service guarantee block: a show flag, display strings, a list of service tags, and two
 * lists of shared tag models, of which only serviceTagModels can be set from code. The list
 * getters swap a null field for an immutable empty list, so callers can loop without null checks.
 * The nested tag bean turns its text color string into an Android color int and falls back to a
 * fixed color.
 */
package com.torbenia.wwdz.ui.auction.model;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ServiceGuaranteeModel implements Serializable {
    private int show;
    private String showBackground,showTitleIcon,showTitle,serviceTitle;
    private List<ServiceTagsBean> serviceTags;
    private List<WwdzCommonTagView.CommonTagModel> serviceItemModels;
    private List<WwdzCommonTagView.CommonTagModel> serviceTagModels;

    public List<WwdzCommonTagView.CommonTagModel> getServiceItemModels() {
        // A non-null field is returned as the live list, so edits by the caller change this model.
        // A null field gives the shared empty list, where add throws
        // UnsupportedOperationException.
        return serviceItemModels == null ? Collections.emptyList():serviceItemModels;
    }

    public List<WwdzCommonTagView.CommonTagModel> getServiceTagModels() {
        return serviceTagModels == null ? Collections.emptyList() : serviceTagModels;
    }

    public List<ServiceTagsBean> getServiceTags() {
        return  serviceTags == null? Collections.emptyList() : serviceTags;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public int getShow() {
        return show;
    }

    public String getShowBackground() {
        return showBackground;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getShowTitleIcon() {
        return showTitleIcon;
    }



    public void setServiceTagModels(List<WwdzCommonTagView.CommonTagModel> serviceTagModels) {
        this.serviceTagModels = serviceTagModels;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setShowBackground(String showBackground) {
        this.showBackground = showBackground;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowTitleIcon(String showTitleIcon) {
        this.showTitleIcon = showTitleIcon;
    }

    /**
     * Only serviceName has a setter here, so desc and icon are filled only when the bean is built
     * from JSON; otherwise they stay null.
     */
    public static class ServiceItemsBean implements Serializable {
        private String desc;
        private String icon;
        private String serviceName;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }
    }
    public static class ServiceTagsBean implements Serializable {
        /**
         * The SerializedName keys match the field names, so the JSON keys stay fixed even if a
         * Gson naming policy renames other fields.
         */
        @SerializedName("serviceName")
        private String serviceName;
        @SerializedName("icon")
        private String icon;

        @SerializedName("textColor")
        private String textColor;

        public String getIcon() {
            return icon;
        }

        public String getServiceName() {
            return serviceName;
        }

        @ColorInt
        public int  getTextColor() {
            // An empty or null textColor skips parsing. A string that Color.parseColor rejects,
            // such as "blue-ish", throws, and the catch swallows it. Both cases end at the fixed
            // fallback, while "#FFFFFF" returns white. The result is therefore an int in every
            // case and never an exception.
            try {
                if (!TextUtils.isEmpty(textColor)){
                    return Color.parseColor(textColor);
                }
            }catch (Throwable e){
            }

            return Color.parseColor("#FF2E333B");
        }
    }
}
