/*
 * Carries a resources response in three parts: a banner source, a popup window source and a tool
 * source, each returned by its getter as stored and so possibly null. Banner and tool parts each
 * hold a list of entries in nested SourceListDTO classes. These entries share most fields (id,
 * title, description, sort, two flags, jump URL) but differ in extras: banner entries add an image
 * string and an ImageDTO, and tool entries add a label name. List and String getters substitute
 * empty values for null. Int and boolean fields fall back to 0 and false.
 */
package com.torbenia.wwdz.ui.seller.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryCsellerCentreResourcesInfoBean implements Serializable {

    private BannerSourceDTO bannerSource;
    /**
     * Its type is declared outside this file; this class only stores and returns the reference.
     */
    private PopupWindowSourceBean popupWindowSource;
    private ToolSourceDTO toolSource;

    public BannerSourceDTO getBannerSource() {
        return bannerSource;
    }

    public PopupWindowSourceBean getPopupWindowSource() {
        return popupWindowSource;
    }

    public ToolSourceDTO getToolSource() {
        return toolSource;
    }

    public void setBannerSource(BannerSourceDTO bannerSource) {
        this.bannerSource = bannerSource;
    }

    public void setPopupWindowSource(PopupWindowSourceBean popupWindowSource) {
        this.popupWindowSource = popupWindowSource;
    }

    public void setToolSource(ToolSourceDTO toolSource) {
        this.toolSource = toolSource;
    }

    public static class BannerSourceDTO {
        private List<SourceListDTO> sourceList;

        public List<SourceListDTO> getSourceList() {
            // A null list gives a new empty list on each call, so additions to that result are not
            // kept; a set list is returned as the same instance.
            return sourceList == null ? new ArrayList<>() : sourceList;
        }

        public void setSourceList(List<SourceListDTO> sourceList) {
            this.sourceList = sourceList;
        }

        /**
         * Distinct from ToolSourceDTO.SourceListDTO despite the shared simple name, so code
         * handling both must reach them through their outer classes.
         */
        public static class SourceListDTO {

            /**
             * Primitive, so an unset id reads as 0 and cannot be told apart from a real 0.
             */
            private int detailId;
            private String title;
            private String desc;
            /**
             * imageInfo and image are separate fields that are not kept in step: getImage can be
             * null while getImageInfo returns "", or the reverse.
             */
            private String imageInfo;
            private ImageDTO image;
            /**
             * Only stored. Nothing here orders sourceList by it, so the list keeps the order it
             * was set with.
             */
            private int sort;
            private String agentTraceInfo_;
            /**
             * Both flags are plain booleans that read false when never set.
             */
            private boolean popupWindow;
            private boolean dialogState;
            private String jumpUrl;

            public int getDetailId() {
                return detailId;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public String getDesc() {
                return desc == null ? "" : desc;
            }

            public String getImageInfo() {
                return imageInfo == null ? "" : imageInfo;
            }

            public ImageDTO getImage() {
                return image;
            }

            public int getSort() {
                return sort;
            }

            public String getAgentTraceInfo_() {
                return agentTraceInfo_ == null ? "" : agentTraceInfo_;
            }

            public boolean isPopupWindow() {
                return popupWindow;
            }

            public boolean isDialogState() {
                return dialogState;
            }

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public void setDetailId(int detailId) {
                this.detailId = detailId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setImageInfo(String imageInfo) {
                this.imageInfo = imageInfo;
            }

            public void setImage(ImageDTO image) {
                this.image = image;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setPopupWindow(boolean popupWindow) {
                this.popupWindow = popupWindow;
            }

            public void setDialogState(boolean dialogState) {
                this.dialogState = dialogState;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public static class ImageDTO {

                private String url;
                /**
                 * Width and height read 0 when unset, so a ratio computed from them needs a zero
                 * check first.
                 */
                private int width;
                private int height;

                public String getUrl() {
                    return url == null ? "" : url;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }
            }
        }
    }

    /**
     * Same list handling as BannerSourceDTO, but its entries have no image fields.
     */
    public static class ToolSourceDTO {
        private List<SourceListDTO> sourceList;

        public List<SourceListDTO> getSourceList() {
            return sourceList == null ? new ArrayList<>() : sourceList;
        }

        public void setSourceList(List<SourceListDTO> sourceList) {
            this.sourceList = sourceList;
        }

        public static class SourceListDTO {

            private int detailId;
            private String title;
            private String desc;
            private int sort;
            private String agentTraceInfo_;
            private boolean popupWindow;
            private boolean dialogState;
            private String jumpUrl;
            /**
             * The one field tool entries have that banner entries lack; it reads "" when unset.
             */
            private String labelName;

            public int getDetailId() {
                return detailId;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public String getDesc() {
                return desc == null ? "" : desc;
            }

            public int getSort() {
                return sort;
            }

            public String getAgentTraceInfo_() {
                return agentTraceInfo_ == null ? "" : agentTraceInfo_;
            }

            public boolean isPopupWindow() {
                return popupWindow;
            }

            public boolean isDialogState() {
                return dialogState;
            }

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public String getLabelName() {
                return labelName == null ? "" : labelName;
            }

            public void setDetailId(int detailId) {
                this.detailId = detailId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setPopupWindow(boolean popupWindow) {
                this.popupWindow = popupWindow;
            }

            public void setDialogState(boolean dialogState) {
                this.dialogState = dialogState;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

        }
    }
}
