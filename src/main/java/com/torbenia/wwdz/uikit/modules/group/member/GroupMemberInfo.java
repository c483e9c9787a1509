package com.torbenia.wwdz.uikit.modules.group.member;

import com.tencent.imsdk.TIMGroupMemberInfo;

import java.io.Serializable;

/**
 * One group member as the chat keeps it: account, name card, role and join time (seconds), made
 * from the SDK's TIMGroupMemberInfo.
 */
public class GroupMemberInfo implements Serializable {

    private String account;
    private String nameCard;
    private int memberType;
    private long joinTime;

    public GroupMemberInfo covertTIMGroupMemberInfo(TIMGroupMemberInfo info) {
        if (info != null) {
            account = info.getUser();
            nameCard = info.getNameCard();
            memberType = info.getRole();
            joinTime = info.getJoinTime();
        }
        return this;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }
}
