/*
 * Holds the settings and selection state of one filter section: its type code, title, tip text or
 * icon, spacing, expand behaviour and the list of FilterModel entries it shows. The view holders
 * read it when binding and write back the expand flag when the header is tapped. They also use the
 * shared selectValueMap, which some holders clear before reporting a new choice. The constructor
 * picks the spacer height from the type, so a later setType does not recompute spaceHeightDp.
 */
package com.torbenia.wwdz.view.filterview.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterGroup {

    /**
     * Type codes 1001 to 1005. The constructor gives the first three (single input, input range,
     * time range) a 10dp spacer and the tag types 1dp.
     */
    public static final int TYPE_INPUT_ONE = 1001;

    public static final int TYPE_INPUT_LIMIT = 1002;

    public static final int TYPE_TIME_LIMIT = 1003;

    public static final int TYPE_TAG_SINGLE = 1004;

    public static final int TYPE_TAG_MULTI = 1005;

    private String key;

    private String name;

    private String tip;

    private int tipResId;

    private boolean canExpand;

    /**
     * Number of tags a collapsed tag group shows: TagMultiHolder displays min(expandMinNum, tag
     * count), e.g. 3 of 7 tags.
     */
    private int expandMinNum = 3;

    /**
     * The constructor sets this to true, so groups open expanded. FilterViewHolder copies it on
     * bind and writes it back on each header tap, so a rebound row keeps its state.
     */
    private boolean isExpand;

    private int type;

    private List<FilterModel> filterModelList;

    /**
     * Spacer height in dp, which FilterViewHolder converts to pixels. When spaceIncludeEdge is
     * true that spacer also gets 15dp side margins.
     */
    private int spaceHeightDp;

    private boolean spaceIncludeEdge;

    // 是否选择后展示数据
    private boolean canShowValue;

    // 选中后的值
    private final Map<String, String> selectValueMap;

    // 是否展示区间
    private boolean isShowInterval;

    private int spanCount;

    public FilterGroup(int type) {
        this.canShowValue = false;
        this.canExpand = false;
        this.selectValueMap = new HashMap<>();
        this.expandMinNum = 3;
        this.isExpand = true;
        this.spaceHeightDp = 0;
        this.spaceIncludeEdge = true;
        this.spanCount = 4;
        this.isShowInterval = true;
        this.type = type;
        // Input and time range sections get a 10dp gap and tag sections 1dp; e.g. new
        // FilterGroup(TYPE_TAG_MULTI) yields spaceHeightDp 1.
        if (type == TYPE_INPUT_ONE || type == TYPE_INPUT_LIMIT || type == TYPE_TIME_LIMIT) {
            this.spaceHeightDp = 10;
        } else {
            this.spaceHeightDp = 1;
        }
    }

    public int getExpandMinNum() {
        return this.expandMinNum;
    }

    public List<FilterModel> getFilterModelList() {
        return this.filterModelList;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the live map, not a copy, so holders clear and read it directly.
     * FilterViewHolder.updateValueText lists keys of the form name@label whose value is non-empty.
     */
    public Map<String, String> getSelectValueMap() {
        return this.selectValueMap;
    }

    public int getSpaceHeightDp() {
        return this.spaceHeightDp;
    }

    public int getSpanCount() {
        return this.spanCount;
    }

    public String getTip() {
        return this.tip;
    }

    public int getTipResId() {
        return this.tipResId;
    }

    public int getType() {
        return this.type;
    }

    public boolean isCanExpand() {
        return this.canExpand;
    }

    public boolean isCanShowValue() {
        return this.canShowValue;
    }

    public boolean isExpand() {
        return this.isExpand;
    }

    public boolean isShowInterval() {
        return this.isShowInterval;
    }

    public boolean isSpaceIncludeEdge() {
        return this.spaceIncludeEdge;
    }

    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
    }

    public void setCanShowValue(boolean canShowValue) {
        this.canShowValue = canShowValue;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setExpandMinNum(int expandMinNum) {
        this.expandMinNum = expandMinNum;
    }

    public void setFilterModelList(List<FilterModel> filterModelList) {
        this.filterModelList = filterModelList;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowInterval(boolean isShowInterval) {
        this.isShowInterval = isShowInterval;
    }

    public void setSpaceHeightDp(int spaceHeightDp) {
        this.spaceHeightDp = spaceHeightDp;
    }

    public void setSpaceIncludeEdge(boolean spaceIncludeEdge) {
        this.spaceIncludeEdge = spaceIncludeEdge;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTipResId(int tipResId) {
        this.tipResId = tipResId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
