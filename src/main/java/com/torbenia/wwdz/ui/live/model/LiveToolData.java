/*
 * Holds the settings for one room's tool panel: whether recording, the suspend tool and the
 * forbidden feature are shown, the recording status and maximum time, the forbidden state and a
 * hook rule text. The only constructor takes the room id and type, so every instance starts with
 * those two set. Every other field keeps its default (false, 0 or null) until its setter runs. The
 * fields are package-private, so classes in this package can also read and write them directly
 * without going through the accessors.
 */
package com.torbenia.wwdz.ui.live.model;

/**
 * @descript: 直播工具数据
 */
public class LiveToolData {
    boolean showRecord;//是否展示录屏功能
    int recordStatus;//录屏状态
    boolean showSuspendTool;//是否展示悬浮窗权限
    boolean showForbidden;//是否展示禁播功能
    boolean isForbidden;//是否禁播
    String hookRuleDesc;//钩子规则描述
    String roomId;//直播间id
    int roomType;
    /**
     * Plain int that reads 0 until set; nothing here enforces a range.
     */
    int maxRecrodTime;//最大录屏时长

    /**
     * The id and type are stored without checks, so a null roomId is kept as null.
     */
    public LiveToolData(String roomId, int roomType) {
        this.roomId = roomId;
        this.roomType = roomType;
    }

    public boolean isShowRecord() {
        return showRecord;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public boolean isShowSuspendTool() {
        return showSuspendTool;
    }

    public boolean isShowForbidden() {
        return showForbidden;
    }

    /**
     * The boolean field is named isForbidden, but its accessors are isForbidden() and
     * setForbidden(boolean), the usual bean names for a boolean property.
     */
    public boolean isForbidden() {
        return isForbidden;
    }

    public void setShowRecord(boolean showRecord) {
        this.showRecord = showRecord;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setShowSuspendTool(boolean showSuspendTool) {
        this.showSuspendTool = showSuspendTool;
    }

    public void setShowForbidden(boolean showForbidden) {
        this.showForbidden = showForbidden;
    }

    public void setForbidden(boolean forbidden) {
        isForbidden = forbidden;
    }

    public String getHookRuleDesc() {
        return hookRuleDesc;
    }

    public void setHookRuleDesc(String hookRuleDesc) {
        this.hookRuleDesc = hookRuleDesc;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getMaxRecrodTime() {
        return maxRecrodTime;
    }

    public void setMaxRecrodTime(int maxRecrodTime) {
        this.maxRecrodTime = maxRecrodTime;
    }
}
