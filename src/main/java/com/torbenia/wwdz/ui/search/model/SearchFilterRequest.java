/*
 * Request body for loading search filters, adding scene, category and entry fields to the shared
 * request type; each field is written under the JSON key named in its annotation.
 */
package com.torbenia.wwdz.ui.search.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

import java.util.List;

public final class SearchFilterRequest extends WwdzNetRequest {
    @SerializedName("scene")
    private String scene;
    @SerializedName("itemLabelIds")
    private List<Integer> itemLabelIds;
    @SerializedName("facadeCategoryId")
    private String facadeCategoryId;
    /**
     * Stays false unless setHomePageEntry is called.
     */
    @SerializedName("homePageEntry")
    private boolean homePageEntry;
    @SerializedName("cids")
    private List<Integer> cids;

    public boolean isHomePageEntry() {
        return homePageEntry;
    }

    public void setCids(List<Integer> cids) {
        this.cids = cids;
    }

    public void setFacadeCategoryId(String facadeCategoryId) {
        this.facadeCategoryId = facadeCategoryId;
    }

    public void setHomePageEntry(boolean homePageEntry) {
        this.homePageEntry = homePageEntry;
    }

    /**
     * Stores into itemLabelIds, so the list goes out under the itemLabelIds key even though this
     * setter has a different name.
     */
    public void setLabelList(List<Integer> labelIdList) {
        this.itemLabelIds = labelIdList;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
