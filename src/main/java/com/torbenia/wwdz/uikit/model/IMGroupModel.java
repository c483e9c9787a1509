package com.torbenia.wwdz.uikit.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A group's IM profile as read by IMProfileUtils: id, type, name, face url, notice, member count and
 * the group's custom fields (raw bytes, read with IMProfileUtils.getCustomString).
 */
public class IMGroupModel implements Serializable {

    private String groupId;
    private String groupType;
    private String groupName;
    private String groupFaceUrl;
    private String groupNotice;
    private long memberNum;
    private transient Map<String, byte[]> custom;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupFaceUrl() {
        return groupFaceUrl;
    }

    public void setGroupFaceUrl(String groupFaceUrl) {
        this.groupFaceUrl = groupFaceUrl;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(long memberNum) {
        this.memberNum = memberNum;
    }

    public Map<String, byte[]> getCustom() {
        return custom;
    }

    public void setCustom(Map<String, byte[]> custom) {
        this.custom = custom;
    }
}
