// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

/** One changed member in a group tip: how long the member is muted (seconds, 0 for unmuted). */
public class TIMGroupTipsElemMemberInfo {
    private final long shutupTime;

    TIMGroupTipsElemMemberInfo(long shutupTime) {
        this.shutupTime = shutupTime;
    }

    public long getShutupTime() {
        return shutupTime;
    }
}
