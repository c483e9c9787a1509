/*
 * Plain bean for a goods item's title, description, category, ids, trace info and two image lists,
 * with one getter and setter per field and no other logic.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import java.util.List;

public class C2CGoodsInfo {
    private String agentTraceInfo_;
    private String category;
    private String cid;
    private String description;
    private List<String> detailImages;
    private String itemId;
    private String title;
    private List<String> topImages;

    public String getAgentTraceInfo_() {
        return this.agentTraceInfo_;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCid() {
        return this.cid;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * object; the same holds for getTopImages and both list setters.
     */
    public List<String> getDetailImages() {
        return this.detailImages;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getTitle() {
        return this.title;
    }

    public List<String> getTopImages() {
        return this.topImages;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailImages(List<String> detailImages) {
        this.detailImages = detailImages;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopImages(List<String> topImages) {
        this.topImages = topImages;
    }
}
