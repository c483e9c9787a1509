/*
 * Holds one image resource block for the sale pages: a description, a resource id, an integer type
 * and a list of entries, each pairing an image with a jump link, a detail id and a trace string.
 * Its shape matches SaleConfigModel, except that its entries carry an image and a link where that
 * class has an fxCrow string.
 */
package com.torbenia.wwdz.ui.static_sale.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SaleResourceModel implements Serializable {

    private String desc;
    private List<DetailBean> detail;
    private int resourceId;
    private int type;

    public String getDesc() {
        return desc;
    }

    /**
     * Returns an immutable empty list when unset, so callers may iterate it but not add to it.
     * Otherwise the stored list is returned directly, and changes to it show up in this model.
     */
    public List<DetailBean> getDetail() {
        List<DetailBean> detail = this.detail;
        return detail == null ? Collections.emptyList() : detail;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Getters pass values through unchanged, so image, jumpUrl and agentTraceInfo_ can be null,
     * and detailId is 0 when never set.
     */
    public static class DetailBean implements Serializable {

        private String agentTraceInfo_;
        private int detailId;
        private ImageBean image;
        private String jumpUrl;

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

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setDetailId(int detailId) {
            this.detailId = detailId;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

    }
}
