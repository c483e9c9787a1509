/*
 * Carries one titled, typed group of entries: the outer object holds an integer sourceType, its
 * title, a field-less ForMoreBean and a list of SourceListBean items. Each item has an image,
 * link, string jumpType, title, ordering number and three flags. All methods get or set one field
 * directly with no validation or copying. Unset fields keep Java defaults, so callers must expect
 * null strings and lists, 0 ints and false flags.
 */
package com.torbenia.wwdz.ui.seller.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure, and any
 * field change breaks reading of instances serialized before it.
 */
public class PopupWindowSourceBean implements Serializable {
    /**
     * Has no fields, so only whether forMore is null carries information; it does not itself
     * implement Serializable.
     */
    public static class ForMoreBean {
    }

    /**
     * Each item stands alone with no reference to its parent, and every setter accepts null.
     */
    public static class SourceListBean implements Serializable {
        private String agentTraceInfo_;
        private int detailId;
        private boolean dialogState;
        /**
         * jumpType is a String kept apart from the int type field; the two are never compared or
         * linked here.
         */
        private String jumpType;
        private String jumpUrl;
        private boolean newContent;
        private boolean popupWindow;
        /**
         * Only stored; nothing here orders sourceList by it.
         */
        private int sort;
        private String title;
        private ImageBean image;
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

        public String getJumpType() {
            return jumpType;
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

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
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
     * Null until set; getSourceList returns this exact list, so edits through it affect this
     * object.
     */
    private List<SourceListBean> sourceList;
    private int sourceType;
    private String sourceTypeTitle;

    public ForMoreBean getForMore() {
        return forMore;
    }

    /**
     * May return null, so callers must check before iterating.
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
