/*
 * Serializable data holder for one block of seller tools: a numeric type with its title, an
 * optional "more" title, and a list of SourceListBean entries. Each entry carries an image, texts,
 * an ordering number, a show flag, a type, a link, a detail id and three boolean flags. Both
 * classes only store values through plain getters and setters, with no checks or derived fields,
 * so any defaulting or validation is left to whoever fills or reads them.
 */
package com.torbenia.wwdz.ui.seller.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.List;

public class ToolSourceBean implements Serializable {
    private String agentTraceInfo_;
    private ForMoreBean forMore;
    /**
     * Null until setSourceList is called; readers must check for null before iterating.
     */
    private List<SourceListBean> sourceList;
    /**
     * Primitive int, so it reads 0 when the source data never sets it.
     */
    private int sourceType;
    private String sourceTypeTitle;

    /**
     * Nested holder for a single title string, kept as its own object so the whole "more" block
     * can be absent as a null forMore.
     */
    public static class ForMoreBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public ForMoreBean getForMore() {
        return forMore;
    }

    public void setForMore(ForMoreBean forMore) {
        this.forMore = forMore;
    }

    public List<SourceListBean> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<SourceListBean> sourceList) {
        this.sourceList = sourceList;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceTypeTitle() {
        return sourceTypeTitle;
    }

    public void setSourceTypeTitle(String sourceTypeTitle) {
        this.sourceTypeTitle = sourceTypeTitle;
    }

    /**
     * One entry of the tool list; like the outer class it is Serializable so entries can travel
     * with it.
     */
    public static class SourceListBean implements Serializable {

        private ImageBean image;
        private String title;
        private String value;
        private String desc;
        /**
         * Plain int ordering value; nothing here sorts the list by it, so the list keeps the order
         * it was set in.
         */
        private int sort;
        /**
         * Kept as an int rather than a boolean, so any non-zero meaning is decided by the reader,
         * not by this class.
         */
        private int show;
        private int type;
        private String agentTraceInfo_;
        /**
         * Stored as a String, not a number, so comparing it against numeric values needs parsing
         * by the caller.
         */
        private String thresholdValue;
        private String reportKey;
        private String jumpUrl;
        /**
         * The three boolean flags default to false when never set.
         */
        private boolean dialogState;
        private boolean newContent;
        private boolean popupWindow;

        /**
         * Primitive int id, so 0 stands for "not set" as well as for a real id of 0.
         */
        private int detailId;

        public int getDetailId() {
            return detailId;
        }

        public void setDetailId(int detailId) {
            this.detailId = detailId;
        }

        public boolean isDialogState() {
            return dialogState;
        }

        public void setDialogState(boolean dialogState) {
            this.dialogState = dialogState;
        }

        public boolean isPopupWindow() {
            return popupWindow;
        }

        public void setPopupWindow(boolean popupWindow) {
            this.popupWindow = popupWindow;
        }

        public boolean isNewContent() {
            return newContent;
        }

        public void setNewContent(boolean newContent) {
            this.newContent = newContent;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getReportKey() {
            return reportKey;
        }

        public void setReportKey(String reportKey) {
            this.reportKey = reportKey;
        }

        public String getThresholdValue() {
            return thresholdValue;
        }

        public void setThresholdValue(String thresholdValue) {
            this.thresholdValue = thresholdValue;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

    }
}
