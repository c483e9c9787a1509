/*
 * Shows one notice at a time and steps through NoticeQueue. Each showNotice call tells the
 * listener true and, when the time is positive, posts nextNoticeRunnable. That runnable shows the
 * next queued notice, or on an empty queue reports false and hides the view.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.Notice;
import com.torbenia.wwdz.ui.live.utils.NoticeQueue;
import com.torbenia.wwdz.util.LogConfig;

/**
 * 直播间通知View
 */
public class LiveNewRoomNoticeView extends RelativeLayout {
    private TextView noticeText;
    NoticeListener noticeListener;

    public interface NoticeListener {
        void onShowChanged(boolean isShow);
    }

    public LiveNewRoomNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNewRoomNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View mViewRoot = inflate(getContext(), R.layout.view_live_new_list_header, this);
        noticeText = (TextView) mViewRoot.findViewById(R.id.noticeText);
    }

    /**
     * Drops the pending advance, so the current notice stays up and the queue is not read.
     */
    public void cancelScheduledHide() {
        noticeText.removeCallbacks(nextNoticeRunnable);
    }

    /**
     * 发布公告
     */
    public void showNotice(CharSequence content, int showTime) {
        if (noticeListener != null) {
            noticeListener.onShowChanged(true);
        }
        // Removing first keeps at most one advance pending, so an earlier notice's timer cannot
        // cut this one short.
        noticeText.removeCallbacks(nextNoticeRunnable);
        setVisibility(View.VISIBLE);
        noticeText.setText(content);
        noticeText.setSelected(true);
        // showTime is in seconds; zero or less leaves the notice up until another call replaces
        // it.
        if (showTime > 0) {
            noticeText.postDelayed(nextNoticeRunnable, showTime * 1000L);
        }
    }

    /**
     * 显示下一条通知公告
     */
    private final Runnable nextNoticeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!NoticeQueue.isEmpty()) {
                Notice notice = NoticeQueue.poll();
                // A null poll ends the chain: nothing is shown and no further advance is
                // scheduled.
                if (notice != null) {
                    showNotice(notice.getMsg(), notice.getViewTime());
                }
            } else {
                if (noticeListener != null) {
                    LogConfig.logInfo("leix-onIsShow(false)");
                    noticeListener.onShowChanged(false);
                }
                setVisibility(View.GONE);
            }
        }
    };

    public void setNoticeListener(NoticeListener noticeListener) {
        this.noticeListener = noticeListener;
    }
}
