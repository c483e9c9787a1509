// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

/** One changed group field in a group tip. */
public class TIMGroupTipsElemGroupInfo {
    private final TIMGroupTipsGroupInfoType type;
    private final String content;

    TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType type, String content) {
        this.type = type;
        this.content = content;
    }

    public TIMGroupTipsGroupInfoType getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
