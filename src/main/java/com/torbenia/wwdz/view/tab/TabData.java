/*
 * Plain mutable holder for one tab's display data, read by the tab header and its drop-down grid;
 * it has no logic beyond getters and setters. @Keep stops code shrinking from removing or renaming
 * the class and its members.
 */
package com.torbenia.wwdz.view.tab;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class TabData {

    /**
     * 按钮内容
     */
    private String content;

    /**
     * 按钮图片
     */
    private String imgUrl;

    /**
     * 是否选中
     */
    private boolean selected;

    /**
     * 标题
     */
    private String text;

    /**
     * 按钮名称
     */
    private String buttonName;

    /**
     * 分组名称
     */
    private String groupName;

    private boolean showIvStatus;

    /**
     * badge数
     */
    private int num = 0;

    /**
     * 按钮选中图片
     */
    private String selectImgUrl;

    /**
     * 按钮选中文本
     */
    private String selectText;

    private String agentTraceInfo_;

    /**
     * Free slot for caller data; it may stay null, and nothing here reads it.
     */
    @Nullable
    private Object tag;

    @Nullable
    public Object getTag() {
        return tag;
    }

    public void setTag(@Nullable Object tag) {
        this.tag = tag;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getContent() {
        return content;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * The grid loads this as the cell icon only when getText() is empty.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public int getNum() {
        return num;
    }

    public String getSelectImgUrl() {
        return selectImgUrl;
    }

    public String getSelectText() {
        return selectText;
    }

    /**
     * The drop-down grid shows this when it is non-empty. Text over four characters is cut to its
     * first three plus "...".
     */
    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowIvStatus() {
        return showIvStatus;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSelectImgUrl(String selectImgUrl) {
        this.selectImgUrl = selectImgUrl;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    /**
     * TabPopupWindow.selectTab sets this on the chosen item and clears it on every other non-null
     * item; the grid colors the title by it.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowIvStatus(boolean showIvStatus) {
        this.showIvStatus = showIvStatus;
    }

    public void setText(String text) {
        this.text = text;
    }
}
