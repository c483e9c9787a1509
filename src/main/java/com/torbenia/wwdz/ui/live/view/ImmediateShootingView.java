/*
 * Wraps a LiveCountDownView in a RelativeLayout that starts out GONE. showCountDown restarts the
 * inner count-down and shows it, but leaves this container's own visibility to the caller.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.LogConfig;

public class ImmediateShootingView extends RelativeLayout {
    private LiveCountDownView countDownView;

    public ImmediateShootingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmediateShootingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.cl_live_immediate_shooting_view, this);
        countDownView = view.findViewById(R.id.live_count_down_view);
        // The view stays hidden until a caller sets it visible; showCountDown does not do this.
        setVisibility(View.GONE);
    }

    public void showCountDown(long millisInFuture,long countDownInterval) {
        // The order is stop, then setFirst(false), then start, so the inner view is reset on each
        // call before it starts with the new duration and interval.
        countDownView.stopCountDown();
        countDownView.setFirst(false);
        countDownView.startCountDown(millisInFuture,countDownInterval);
        countDownView.setVisibility(VISIBLE);
        LogConfig.logInfo("LiveSlideRoomActivity--->33333");

    }
    
}
