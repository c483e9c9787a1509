/*
 * Carries one titled, typed group of entries: the outer object holds an integer sourceType, its
 * title, a field-less ForMoreBean and a list of SourceListBean items. Each item has an image,
 * text, link, ordering number and two flags. No method computes anything. Each accessor reads or
 * writes exactly one field, so data enters only through the setters and leaves through the
 * getters.
 */
package com.torbenia.wwdz.ui.seller.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and
 * adding, removing or renaming a field makes earlier serialized forms unreadable.
 */
public class BannerSourceBean implements Serializable {
    /**
     * Declares no fields, so an instance carries no data beyond whether forMore is null or not; it
     * does not itself implement Serializable.
     */
    public static class ForMoreBean {
    }

    /**
     * An item keeps no reference back to the outer object, so nothing stops the same instance from
     * sitting in several lists.
     */
    public static class SourceListBean implements Serializable {
        private String agentTraceInfo_;
        private int detailId;
        private boolean dialogState;
        private String desc;
        private String jumpUrl;
        private boolean popupWindow;
        /**
         * sort is only stored; nothing in this file orders sourceList by it, so callers that need
         * that order must sort the list themselves.
         */
        private int sort;
        private String title;
        private ImageBean image;
        private int type;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getDesc() {
            return desc;
        }

        public int getDetailId() {
            return detailId;
        }

        public ImageBean getImage() {
            return image;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public boolean isDialogState() {
            return dialogState;
        }

        public boolean isPopupWindow() {
            return popupWindow;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDetailId(int detailId) {
            this.detailId = detailId;
        }

        public void setDialogState(boolean dialogState) {
            this.dialogState = dialogState;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPopupWindow(boolean popupWindow) {
            this.popupWindow = popupWindow;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private ForMoreBean forMore;
    /**
     * Null until setSourceList is called, and the getter hands back this same list rather than a
     * copy, so changes made through it change this object.
     */
    private List<SourceListBean> sourceList;
    /**
     * Defaults to 0 when never set, so a stored 0 cannot be told apart from a missing value.
     */
    private int sourceType;
    private String sourceTypeTitle;

    public ForMoreBean getForMore() {
        return forMore;
    }

    public List<SourceListBean> getSourceList() {
        return sourceList;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSourceTypeTitle() {
        return sourceTypeTitle;
    }

    public void setForMore(ForMoreBean forMore) {
        this.forMore = forMore;
    }

    public void setSourceList(List<SourceListBean> sourceList) {
        this.sourceList = sourceList;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceTypeTitle(String sourceTypeTitle) {
        this.sourceTypeTitle = sourceTypeTitle;
    }
}
