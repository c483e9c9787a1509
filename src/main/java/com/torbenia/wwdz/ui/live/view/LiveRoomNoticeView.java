/*
 * Shows one notice at a time. Once its display time passes, it shows the next notice polled from
 * the shared NoticeQueue, or hides itself when the queue is empty. showNotice and hideRunnable
 * drive each other: each notice with a positive time schedules hideRunnable, which may call
 * showNotice again. The listener hears true on every show and false only when the view hides.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.Notice;
import com.torbenia.wwdz.ui.live.utils.NoticeQueue;
import com.torbenia.wwdz.util.LogConfig;

public class LiveRoomNoticeView extends RelativeLayout {
    private TextView noticeText;
    NoticeListener noticeListener;
    /**
     * Runs via postDelayed on noticeText; if poll returns null despite a non-empty check, the
     * chain stops and the view stays visible.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (!NoticeQueue.isEmpty()) {
                Notice current = NoticeQueue.poll();
                if (current != null) {
                    showNotice(current.getMsg(), current.getViewTime());
                }
            } else {
                if (noticeListener != null) {
                    LogConfig.logInfo("devx-onIsShow(false)");
                    noticeListener.onNoticeVisibilityChanged(false);
                }
                setVisibility(GONE);
            }
        }
    };

    public LiveRoomNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_live_room_notice, this);
        noticeText = view.findViewById(R.id.text_live_room_notice);
    }

    /**
     * Removes only the pending timer; the view stays visible and queued notices wait until
     * showNotice runs again.
     */
    public void cancelNotice() {
        noticeText.removeCallbacks(hideRunnable);
    }

    /**
     * Removing the pending runnable first keeps a single timer at a time. time is in seconds, so 5
     * posts the runnable after 5000 ms; zero or less leaves the notice up until another call.
     */
    public void showNotice(CharSequence sequence, int time) {
        if (noticeListener != null) {
            noticeListener.onNoticeVisibilityChanged(true);
        }
        noticeText.removeCallbacks(hideRunnable);
        setVisibility(View.VISIBLE);
        noticeText.setText(sequence);
        noticeText.setSelected(true);
        if (time > 0) {
            noticeText.postDelayed(hideRunnable, time * 1000L);
        }
    }

    public void setNoticeListener(NoticeListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public interface NoticeListener{
        void onNoticeVisibilityChanged(boolean isShow);
    }
}
