/*
 * Describes one structured home-page region as Gson reads it. A type code selects the region's
 * content style, alongside a resource id, a description, a raw list of detail entries, and two
 * display flags that default to false.
 */
package com.torbenia.wwdz.ui.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页第二版（模块结构化）-布局通用数据model
 */
public class VIPSelectedHeaderParentBaseModel implements Serializable {

    @SerializedName("desc")
    private String desc;
    /**
     * Raw List: Gson fills it with generic values (maps for JSON objects, Double for numbers)
     * rather than typed child models, so callers convert entries themselves. The initializer
     * survives only when the key is absent. An explicit JSON null or setDetail(null) leaves the
     * field null.
     */
    @SerializedName("detail")
    private List detail = new ArrayList<>();//具体圆形列表

    @SerializedName("resourceId")
    private Integer resourceId;
    @SerializedName("type")
    private Integer type;//区域内容样式类型
    /**
     * Primitive boolean, so a missing key keeps false. That holds for both flags here.
     */
    @SerializedName("showBubbleView")
    private boolean showBubbleView = false;
    /**
     * 是否显示分割线
     */
    @SerializedName("showDivider")
    private boolean showDivider = false;

    public String getDesc() {
        return desc;
    }

    public List getDetail() {
        return detail;
    }

    public Integer getResourceId() {
        return resourceId;
    }

    public Integer getType() {
        return type;
    }

    public boolean isShowBubbleView() {
        return showBubbleView;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setDetail(List detail) {
        this.detail = detail;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    public void setShowBubbleView(boolean showBubbleView) {
        this.showBubbleView = showBubbleView;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
