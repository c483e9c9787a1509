// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk.ext.group;

import java.util.Map;

/** Details of a group. */
public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupType;
    private final String groupName;
    private final String groupNotification;
    private final String faceUrl;
    private final long memberNum;
    private final Map<String, byte[]> custom;

    public TIMGroupDetailInfo(String groupId, String groupType, String groupName, String groupNotification,
                              String faceUrl, long memberNum, Map<String, byte[]> custom) {
        this.groupId = groupId;
        this.groupType = groupType;
        this.groupName = groupName;
        this.groupNotification = groupNotification;
        this.faceUrl = faceUrl;
        this.memberNum = memberNum;
        this.custom = custom;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupNotification() {
        return groupNotification;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public Map<String, byte[]> getCustom() {
        return custom;
    }
}
