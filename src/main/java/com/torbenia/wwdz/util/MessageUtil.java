package com.torbenia.wwdz.util;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;

import java.util.List;

/**
 * The unread message badge of the main tabs. The count is the sum of the unread messages of the
 * signed-in user's IM conversations. When it changes, event 1030 is posted, on which the main
 * activities and the other badge holders read getBadgeCount again.
 * <p>
 * start/start2 hook the IM message listener once. While the main activity is resumed the count is
 * also refreshed every REFRESH_INTERVAL ms; pause stops that and resume starts it again.
 */
public class MessageUtil {

    private static final long REFRESH_INTERVAL = 30 * 1000L;

    private static volatile int badgeCount = 0;
    private static boolean started = false;
    private static boolean resumed = false;

    private static final TIMMessageListener MESSAGE_LISTENER = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            MainThreadUtils.runOnMainThread(MessageUtil::refresh);
            // Other listeners still receive the messages.
            return false;
        }
    };

    private static final Runnable REFRESH_TASK = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (resumed) {
                MainThreadUtils.postDelayed(this, REFRESH_INTERVAL);
            }
        }
    };

    private MessageUtil() {
    }

    /**
     * The last counted number of unread messages, 0 when nobody is signed in to IM.
     */
    public static int getBadgeCount() {
        return badgeCount;
    }

    /**
     * Listens for new IM messages and counts once. Repeated calls only count again.
     */
    public static synchronized void start() {
        if (!started) {
            started = true;
            TIMManager.getInstance().addMessageListener(MESSAGE_LISTENER);
        }
        MainThreadUtils.runOnMainThread(MessageUtil::refresh);
    }

    /**
     * MainActivity's name for start.
     */
    public static void start2() {
        start();
    }

    /**
     * Stops the periodic refresh while the main activity is not in front.
     */
    public static void pause() {
        resumed = false;
        MainThreadUtils.removeCallbacks(REFRESH_TASK);
    }

    /**
     * Counts at once and then every REFRESH_INTERVAL ms until pause.
     */
    public static void resume() {
        resumed = true;
        MainThreadUtils.removeCallbacks(REFRESH_TASK);
        MainThreadUtils.runOnMainThread(REFRESH_TASK);
    }

    /**
     * Counts the unread messages again and posts event 1030 when the number changed.
     */
    private static void refresh() {
        int count = 0;
        if (IMDataUtils.isLoggedIn()) {
            List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
            if (conversations != null) {
                for (TIMConversation conversation : conversations) {
                    if (conversation != null) {
                        count += (int) conversation.getUnreadMessageNum();
                    }
                }
            }
        }
        if (count != badgeCount) {
            badgeCount = count;
            EventBusUtils.postEvent(new EventMessage(1030));
        }
    }
}
