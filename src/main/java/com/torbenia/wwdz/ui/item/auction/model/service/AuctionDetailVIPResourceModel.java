/*
 * Holds one resource entry that AuctionServices.getResourceDetail returns in a list: an id, a
 * type, a description and a list of detail entries. Each detail entry has an id, a show count, an
 * image, a jump URL and a tracking string. The setters store values and the getters return them
 * unchanged, with no checks.
 */
package com.torbenia.wwdz.ui.item.auction.model.service;

import com.torbenia.wwdz.model.ImageBean;

import java.util.List;

public class AuctionDetailVIPResourceModel {

    private Integer resourceId;
    private Integer type;
    private String desc;
    /**
     * Has no initializer, so this stays null until set. getDetail hands back this same list
     * reference, so a caller that changes it changes the model.
     */
    private List<DetailBean> detail;

    public Integer getResourceId() {
        return resourceId;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        private Integer detailId;
        /**
         * This is a primitive, so an unset show count reads as 0, while the Integer fields above
         * read as null.
         */
        private int showTimes;
        private ImageBean image;
        private String jumpUrl;

        private String agentTraceInfo_; /*埋点参数*/

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public Integer getDetailId() {
            return detailId;
        }

        public int getShowTimes() {
            return showTimes;
        }

        public ImageBean getImage() {
            return image;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setDetailId(Integer detailId) {
            this.detailId = detailId;
        }

        public void setShowTimes(int showTimes) {
            this.showTimes = showTimes;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
