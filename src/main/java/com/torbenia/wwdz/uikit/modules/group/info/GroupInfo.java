package com.torbenia.wwdz.uikit.modules.group.info;

import com.torbenia.wwdz.uikit.modules.group.member.GroupMemberInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group with its member list, as GroupMemberCache.loadMemberDetails reads it. The member list
 * is never null.
 */
public class GroupInfo implements Serializable {

    private String id;
    private String groupName;
    private List<GroupMemberInfo> memberDetails = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }
}
