/*
 * Carries one titled, typed group of entries plus a "more" link: the outer object holds an integer
 * sourceType, its title, a ForMoreBean with a link and title, and a list of SourceListBean items.
 * Each item carries an image, link, title, ordering number, an integer show value and three flags.
 * Every method is a plain getter or setter on one field, with no checks or conversions. Unset
 * fields keep Java defaults: null for references, 0 for ints, false for booleans.
 */
package com.torbenia.wwdz.ui.seller.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and any field
 * change breaks reading of previously serialized instances.
 */
public class BusinessSchoolSourceBean implements Serializable {
    /**
     * Unlike the empty ForMoreBean types in the sibling classes, this one stores a jumpUrl and a
     * title; it does not itself implement Serializable.
     */
    public static class ForMoreBean {
        private String jumpUrl;
        private String title;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Items hold no link to their parent, and their setters accept null for every reference field
     * without complaint.
     */
    public static class SourceListBean implements Serializable {
        private String agentTraceInfo_;
        private int detailId;
        private boolean dialogState;
        private ImageBean image;
        private String jumpUrl;
        /**
         * newContent is false unless set, so an item built without it reads as not new.
         */
        private boolean newContent;
        private boolean popupWindow;
        /**
         * show is a plain int with no range check; a never-set value reads as 0.
         */
        private int show;
        /**
         * Stored only; the list is not ordered by this value anywhere in this file.
         */
        private int sort;
        private String title;
        private int type;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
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

        public int getShow() {
            return show;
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

        public boolean isNewContent() {
            return newContent;
        }

        public boolean isPopupWindow() {
            return popupWindow;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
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

        public void setNewContent(boolean newContent) {
            this.newContent = newContent;
        }

        public void setPopupWindow(boolean popupWindow) {
            this.popupWindow = popupWindow;
        }

        public void setShow(int show) {
            this.show = show;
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
    private List<SourceListBean> sourceList;
    /**
     * An int defaulting to 0, so an unset type cannot be told apart from a real 0.
     */
    private int sourceType;
    private String sourceTypeTitle;

    public ForMoreBean getForMore() {
        return forMore;
    }

    /**
     * Returns the stored list itself, or null if none was set; callers must handle null and know
     * that edits go straight into this object.
     */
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
