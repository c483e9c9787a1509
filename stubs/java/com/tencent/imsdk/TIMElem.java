// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

/** One part of a message. */
public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
