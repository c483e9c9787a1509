/*
 * Collects like taps and sends them as one count. The first tap of a batch posts a delayed message
 * on a main-looper Handler; later taps only raise the counter. When the message fires, a single
 * LiveLikeIMBodyModel carrying the count goes to the LikeSender and the counter goes back to 0.
 * For example, three taps within the default 2000 ms give one send with num 3. cancel and reset
 * drop the pending batch without sending it.
 */
package com.torbenia.wwdz.ui.live.userroomv2.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torbenia.wwdz.ui.live.model.LiveLikeIMBodyModel;

/**
 * 点赞 批量发送
 */
public class LiveLikeBatcher {
    private long intervalMillis = 2000L;
    private int pendingCount = 0;
    private LikeSender listener;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A count of 0 at this point means the batch was cleared, so nothing is sent.
            if (msg.what == 8889) {
                if (pendingCount != 0) {
                    sendLikes();
                }
                pendingCount = 0;
            }
        }
    };

    public interface LikeSender {
        void send(LiveLikeIMBodyModel liveLikeIMBodyModel);
    }

    public static LiveLikeBatcher create() {
        return new LiveLikeBatcher();
    }

    /**
     * With no sender set, the counted likes are dropped when the batch fires.
     */
    private void sendLikes() {
        if (listener != null) {
            LiveLikeIMBodyModel liveLikeIMBodyModel = new LiveLikeIMBodyModel();
            liveLikeIMBodyModel.setNum(pendingCount);
            listener.send(liveLikeIMBodyModel);
        }
    }

    /**
     * Only the tap that moves the count from 0 schedules the flush, so a batch always ends one
     * interval after its first tap, however many taps follow.
     */
    public void addLike() {
        if (pendingCount == 0) {
            pendingCount += 1;
            handler.sendEmptyMessageDelayed(8889, intervalMillis);
        } else {
            pendingCount += 1;
        }
    }

    public void cancel() {
        try {
            pendingCount = 0;
            handler.removeCallbacksAndMessages(null);
        } catch (Exception ignored) {
        }
    }

    public void reset() {
        try {
            pendingCount = 0;
            handler.removeMessages(8889);
        } catch (Exception ignored) {
        }
    }

    public LiveLikeBatcher setListener(LikeSender listener) {
        this.listener = listener;

        return this;
    }

    public void setIntervalMillis(long intervalMillis) {
        // Zero or negative values are ignored. A new interval applies from the next batch, because
        // a flush already scheduled keeps its delay.
        if (intervalMillis <= 0) {
            return;
        }
        this.intervalMillis = intervalMillis;
    }

}
