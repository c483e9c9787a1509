package com.torbenia.wwdz.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.torbenia.wwdz.uikit.base.BaseIMListener;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.base.UIKitListener;
import com.torbenia.wwdz.uikit.config.SdkConfigHolder;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.uikit.modules.session.SessionManagerKit;
import com.torbenia.wwdz.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the IM SDK: initializes it, signs the user in and hands every incoming message to the app's
 * listeners (the global listener, the session list, the open chat, the live room listener and the
 * listeners registered through UIKit.registerCallback).
 */
public class ImMessageCenter {

    private static final String TAG = ImMessageCenter.class.getSimpleName();

    private static Context context;
    private static SdkConfigHolder config;
    private static boolean initialized;

    private static final List<UIKitListener> listeners = new CopyOnWriteArrayList<>();
    /** The single message listener of a live room (setMessageListener / removeMessageListener). */
    private static volatile BaseIMListener messageListener;
    private static IMGlobalListener globalListener;

    private static final TIMMessageListener timMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            dispatchNewMessages(msgs);
            // Other SDK listeners may still see the messages.
            return false;
        }
    };

    private ImMessageCenter() {
    }

    /** Initializes the SDK once with the app id (or the SDK config held by configs). */
    public static synchronized void init(Context ctx, int sdkAppID, SdkConfigHolder configs) {
        if (initialized) {
            return;
        }
        context = ctx == null ? null : ctx.getApplicationContext();
        config = configs != null ? configs : SdkConfigHolder.getInstance();
        TIMSdkConfig sdkConfig = config.getSdkConfig();
        if (sdkConfig == null) {
            sdkConfig = new TIMSdkConfig(sdkAppID);
            config.setSdkConfig(sdkConfig);
        }
        initialized = TIMManager.getInstance().init(context, sdkConfig);
        if (initialized) {
            globalListener = new IMGlobalListener();
            TIMManager.getInstance().addMessageListener(timMessageListener);
        }
        TUIKitLog.i(TAG, "init sdkAppId=" + sdkConfig.getSdkAppId() + " initialized=" + initialized);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Context getContext() {
        return context;
    }

    public static SdkConfigHolder getConfig() {
        return config != null ? config : SdkConfigHolder.getInstance();
    }

    /** Signs userId in with its signature; the callback gets null on success or the SDK's error. */
    public static void setUserInfo(final String userId, String userSign, final DataCallback callback) {
        TIMManager.getInstance().login(userId, userSign, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "login failed userId=" + userId + " code=" + code + " desc=" + desc);
                if (callback != null) {
                    callback.onError(TAG, code, desc);
                }
            }

            @Override
            public void onSuccess() {
                TUIKitLog.i(TAG, "login success userId=" + userId);
                for (UIKitListener l : allListeners()) {
                    l.onConnected();
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public static void addListener(UIKitListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(UIKitListener listener) {
        listeners.remove(listener);
    }

    /** Sets the live room's message listener, replacing the previous one. */
    public static void setMessageListener(BaseIMListener listener) {
        messageListener = listener;
    }

    public static void removeMessageListener() {
        messageListener = null;
    }

    /** After logout: drops the registered listeners and the live room listener. The SDK stays initialized. */
    public static void release() {
        listeners.clear();
        messageListener = null;
    }

    private static List<UIKitListener> allListeners() {
        List<UIKitListener> out = new ArrayList<>();
        if (globalListener != null) {
            out.add(globalListener);
        }
        out.add(SessionManagerKit.getInstance());
        ChatManagerKit chat = ChatManagerKit.getInstance();
        if (chat != null) {
            out.add(chat);
        }
        out.addAll(listeners);
        BaseIMListener live = messageListener;
        if (live != null) {
            out.add(live);
        }
        return out;
    }

    /**
     * Hands new messages to every listener, then the group tips they hold, then each touched
     * conversation as a conversation refresh (one conversation per call).
     */
    static void dispatchNewMessages(List<TIMMessage> msgs) {
        if (msgs == null || msgs.isEmpty()) {
            return;
        }
        List<UIKitListener> targets = allListeners();
        Set<TIMConversation> conversations = new LinkedHashSet<>();
        List<TIMGroupTipsElem> tips = new ArrayList<>();
        for (TIMMessage msg : msgs) {
            if (msg.getConversation() != null) {
                conversations.add(msg.getConversation());
            }
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem instanceof TIMGroupTipsElem) {
                    tips.add((TIMGroupTipsElem) elem);
                }
            }
        }
        for (UIKitListener l : targets) {
            try {
                l.onNewMessages(msgs);
            } catch (Exception e) {
                TUIKitLog.e(TAG, "onNewMessages failed in " + l + ": " + e);
            }
        }
        for (TIMGroupTipsElem tip : tips) {
            for (UIKitListener l : targets) {
                l.onGroupTipsEvent(tip);
            }
        }
        for (TIMConversation c : conversations) {
            List<TIMConversation> one = Collections.singletonList(c);
            for (UIKitListener l : targets) {
                try {
                    l.onRefreshConversation(one);
                } catch (Exception e) {
                    TUIKitLog.e(TAG, "onRefreshConversation failed in " + l + ": " + e);
                }
            }
        }
    }
}
