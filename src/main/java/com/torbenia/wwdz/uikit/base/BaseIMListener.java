package com.torbenia.wwdz.uikit.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.torbenia.wwdz.uikit.utils.TUIKitLog;

import java.util.List;

/**
 * A UIKitListener that ignores every event; subclasses override the ones they handle.
 */
public class BaseIMListener implements UIKitListener {

    private static final String TAG = BaseIMListener.class.getSimpleName();

    @Override
    public void onForceOffline() {
        TUIKitLog.i(TAG, "onForceOffline");
    }

    @Override
    public void onUserSigExpired() {
        TUIKitLog.i(TAG, "onUserSigExpired");
    }

    @Override
    public void onConnected() {
        TUIKitLog.i(TAG, "onConnected");
    }

    @Override
    public void onDisconnected(int code, String desc) {
        TUIKitLog.i(TAG, "onDisconnected code=" + code + " desc=" + desc);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
    }

    @Override
    public void onNewMessages(List<TIMMessage> msgs) {
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator locator) {
    }

    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
    }
}
