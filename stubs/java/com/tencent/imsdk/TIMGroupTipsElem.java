// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Group event shown in a group conversation (join, quit, ...). */
public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final TIMUserProfile opUser;
    final Map<String, TIMGroupMemberInfo> changedMembers = new LinkedHashMap<>();
    final List<TIMGroupTipsElemGroupInfo> groupInfos = new ArrayList<>();
    final List<TIMGroupTipsElemMemberInfo> memberInfos = new ArrayList<>();

    TIMGroupTipsElem(TIMGroupTipsType tipsType, TIMUserProfile opUser) {
        type = TIMElemType.GroupTips;
        this.tipsType = tipsType;
        this.opUser = opUser;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public TIMUserProfile getOpUserInfo() {
        return opUser;
    }

    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() {
        return changedMembers;
    }

    public List<TIMGroupTipsElemGroupInfo> getGroupInfoList() {
        return groupInfos;
    }

    public List<TIMGroupTipsElemMemberInfo> getMemberInfoList() {
        return memberInfos;
    }
}
