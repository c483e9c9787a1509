// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

/** Which group field a group tip changed. */
public enum TIMGroupTipsGroupInfoType {
    ModifyName, ModifyNotification, ModifyOwner, ModifyFaceUrl, ModifyIntroduction
}
