/*
 * Group info returned with an IM result code: extends IMBaseInfoModel for code, message and
 * isIMEnable, and adds group type, leader ids, a ranking URL, task info, a notification flag, a
 * quit flag and a C2C info block.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class IMGroupInfoModel extends IMBaseInfoModel implements Serializable {

    private int groupType;
    private List<String> groupLeaders; //不为空，说明为大群
    private String rankingUrl;
    private GroupTaskInfo taskInfo;
    private boolean showGroupNotification;
    private boolean canQuitGroup; //true(不可退出)
    private C2CInfoModel c2c;

    public C2CInfoModel getC2c() {
        return c2c;
    }

    public List<String> getGroupLeaders() {
        // Unset reads as an immutable empty list, so isEmpty() needs no null check, but adding to
        // that result throws.
        return groupLeaders == null ? Collections.emptyList() : groupLeaders;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getRankingUrl() {
        return rankingUrl;
    }

    public GroupTaskInfo getTaskInfo() {
        // Returns null when unset; GroupTaskInfo's own getters also return their values as stored.
        return taskInfo;
    }

    /**
     * Returns the raw flag with no inversion; see the field note for what true means.
     */
    public boolean isCanQuitGroup() {
        return canQuitGroup;
    }

    public boolean isShowGroupNotification() {
        return showGroupNotification;
    }

    public void setC2c(C2CInfoModel c2c) {
        this.c2c = c2c;
    }

    public void setCanQuitGroup(boolean canQuitGroup) {
        this.canQuitGroup = canQuitGroup;
    }

    public void setGroupLeaders(List<String> groupLeaders) {
        this.groupLeaders = groupLeaders;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setRankingUrl(String rankingUrl) {
        this.rankingUrl = rankingUrl;
    }

    public void setShowGroupNotification(boolean showGroupNotification) {
        this.showGroupNotification = showGroupNotification;
    }

    public void setTaskInfo(GroupTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
