// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

/** Kind of conversation. */
public enum TIMConversationType {
    Invalid, C2C, Group, System
}
