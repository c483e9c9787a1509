// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk.ext.group;

import java.util.Map;

/** Details of a group as answered by TIMGroupManager.getGroupInfo. */
public class TIMGroupDetailInfoResult extends TIMGroupDetailInfo {
    public TIMGroupDetailInfoResult(String groupId, String groupType, String groupName, String groupNotification,
                                    String faceUrl, long memberNum, Map<String, byte[]> custom) {
        super(groupId, groupType, groupName, groupNotification, faceUrl, memberNum, custom);
    }
}
