// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Friendship system notice; this stand-in has no friendship system, so its lists stay empty. */
public class TIMSNSSystemElem extends TIMElem {
    private final List<String> requestAddFriendUsers = new ArrayList<>();
    private final List<String> delFriendAddPendency = new ArrayList<>();

    public TIMSNSSystemElem() {
        type = TIMElemType.SNSTips;
    }

    public List<String> getRequestAddFriendUserList() {
        return requestAddFriendUsers;
    }

    public List<String> getDelFriendAddPendencyList() {
        return delFriendAddPendency;
    }
}
