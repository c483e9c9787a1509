package com.torbenia.wwdz.uikit.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;

/**
 * Events of the IM connection and data that ImMessageCenter hands to its listeners.
 */
public interface UIKitListener {

    /** Another device signed in with the same account. */
    void onForceOffline();

    /** The login signature expired; the app has to sign in again. */
    void onUserSigExpired();

    void onConnected();

    void onDisconnected(int code, String desc);

    /** The local conversation data changed as a whole. */
    void onRefresh();

    /** These conversations changed (new message, read state). */
    void onRefreshConversation(List<TIMConversation> conversations);

    /** Messages arrived for the signed-in user. */
    void onNewMessages(List<TIMMessage> msgs);

    /** A message was revoked by its sender. */
    void onMessageRevoked(TIMMessageLocator locator);

    /** A group tips element (join, quit, group info change) arrived. */
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
