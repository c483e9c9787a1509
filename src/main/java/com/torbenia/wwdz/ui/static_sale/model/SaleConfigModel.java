/*
 * Holds one sale configuration resource: a description, a resource id, an integer type and a list
 * of detail entries, each with a detail id, a trace string and an fxCrow string. getDetail returns
 * an empty list when no details were set, so callers can iterate without a null check.
 */
package com.torbenia.wwdz.ui.static_sale.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SaleConfigModel implements Serializable {
    private String desc;
    private List<DetailBean> detail;
    private int resourceId;
    private int type;

    public String getDesc() {
        return desc;
    }

    /**
     * Collections.emptyList() is immutable, so adding to the returned list throws
     * UnsupportedOperationException when the field is null. Otherwise the stored list itself is
     * returned, and changes to it show up in this model.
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

    public static class DetailBean implements Serializable {
        private String agentTraceInfo_;
        private int detailId;
        private String fxCrow;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public int getDetailId() {
            return detailId;
        }

        public String getFxCrow() {
            return fxCrow;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setDetailId(int detailId) {
            this.detailId = detailId;
        }

        public void setFxCrow(String fxCrow) {
            this.fxCrow = fxCrow;
        }
    }

}
