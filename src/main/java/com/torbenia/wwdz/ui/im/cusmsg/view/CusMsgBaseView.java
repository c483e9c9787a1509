/*
 * scrollMsgListToEnd posts EventMessage 1056 on the event bus from the main thread, 500
 * milliseconds after being called.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.MainThreadUtils;

public class CusMsgBaseView {
    public void scrollMsgListToEnd() {
        long delay = 500;
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusUtils.postEvent(new EventMessage<>(1056));
            }
        }, delay);
    }
}
