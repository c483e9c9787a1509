/*
 * Holds one keyword tag for the result page, read from JSON by the annotated keys: its id and
 * name, texts for the clicked and unclicked states, an icon for the clicked state and a value.
 */
package com.torbenia.wwdz.ui.search.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * 搜索模块-关键词
 * 搜索结果页 关键词
 */

public class SearchKeyTagModel {
    /**
     * 高亮的图片地址
     */
    @SerializedName("clickIcon")
    private String clickIcon;
    /**
     * 要显示的文字
     */
    @SerializedName("clickText")
    private String clickText;
    /**
     * 标签id
     */
    @SerializedName("tagId")
    private String tagId;
    /**
     * 标签名称
     */
    @SerializedName("tagName")
    private String tagName;
    /**
     * 未高亮的文字
     */
    @SerializedName("unClickText")
    private String unClickText;
    /**
     * 值
     */
    @SerializedName("value")
    private JsonElement value;

    /**
     * Every getter returns the stored field unchanged, so any key missing from the JSON reads back
     * as null.
     */
    public String getClickIcon() {
        return clickIcon;
    }

    public String getClickText() {
        return clickText;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getUnClickText() {
        return unClickText;
    }

    /**
     * Returned as a raw JsonElement, so it may be a string, number, object or array, or null when
     * the key is absent; callers must check its shape before reading it.
     */
    public JsonElement getValue() {
        return value;
    }

    public void setClickIcon(String clickIcon) {
        this.clickIcon = clickIcon;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUnClickText(String unClickText) {
        this.unClickText = unClickText;
    }

    public void setValue(JsonElement value) {
        this.value = value;
    }
}
