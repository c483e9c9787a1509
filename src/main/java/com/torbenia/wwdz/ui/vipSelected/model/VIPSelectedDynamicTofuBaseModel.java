/*
 * Generic tofu entry on the header child base model, parsed with Gson: trace info, a detail id, a
 * view name, a view type and a detail payload typed as Object.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderChildBaseModel;

public class VIPSelectedDynamicTofuBaseModel extends VIPSelectedHeaderChildBaseModel {

    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;
    /**
     * Declared as Object, so Gson stores a nested JSON object here as a generic map structure
     * rather than a typed model, and callers must convert it to a concrete model before reading
     * its fields. The field is package-private, so classes in this package can read it without the
     * getter.
     */
    @SerializedName("detail")
    Object detail;
    @SerializedName("detailId")
    private String detailId;
    @SerializedName("viewName")
    private String viewName;
    @SerializedName("viewType")
    private String viewType;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public Object getDetail() {
        return detail;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getViewName() {
        return viewName;
    }

    public String getViewType() {
        return viewType;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
