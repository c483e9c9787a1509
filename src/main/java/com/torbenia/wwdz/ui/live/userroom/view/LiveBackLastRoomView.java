/*
 * Shows a "back to the last room" pill, with a circular image and a description, that collapses on
 * a timer and then hides itself. showLastRoom makes the view visible and expands the description.
 * It then schedules this view, as a Runnable, to collapse the description 3 seconds later, and
 * starts a three-minute countdown that hides the whole view when it finishes. The collapse
 * animates the description's width down to zero and then marks it GONE. The optional listener
 * hears onShown when showing completes, onHidden after the collapse and onTimeout after the
 * countdown. release and onDetachedFromWindow both cancel the pending collapse and remove the
 * countdown.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

public class LiveBackLastRoomView extends LinearLayout implements Runnable {
    @BindView(R.id.ll_back_last_room)
    LinearLayout ll_back_last_room;
    @BindView(R.id.iv_last_room_image)
    ImageView iv_last_room_image;
    @BindView(R.id.tv_back_room_desc)
    TextView tv_back_room_desc;

    /**
     * Optional; every callback site checks it for null, so leaving it unset only silences the
     * notifications.
     */
    private StatusChangeListener statusChangeListener;

    public LiveBackLastRoomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveBackLastRoomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LinearLayout.inflate(getContext(), R.layout.layout_live_back_last_room_view,this);
        ButterKnife.bind(this);
    }

    /**
     * Does the same cleanup as onDetachedFromWindow, for callers that want the timers stopped
     * while the view stays attached.
     */
    public void release(){
        removeCallbacks(this);
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this.getContext(), null);
    }

    public void setHidden(boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
    }

    public void showLastRoom(String desc, String imageUrl) {
        try {
            setHidden(false);
            // Expanding first restores WRAP_CONTENT width and visibility, which a previous
            // collapse may have left at width 0 and GONE.
            updateDescVisibility(false);
            // Dropping any pending collapse makes a repeated call restart the 3-second window
            // instead of collapsing early on the old schedule.
            removeCallbacks(this);
            postDelayed(this, 3 * 1000);
            // 60 * 3 * 1000 = 180000 ms, three minutes; onTicks does nothing, only the finish
            // matters.
            WwdzCountdownTimer.getInstance().startCountdown(this.getContext(), new CountdownTask(60 * 3 * 1000) {
                @Override
                public void onTicks(long millis) {
                }

                @Override
                public void onFinish() {
                    setHidden(true);
                    if (LiveBackLastRoomView.this.statusChangeListener != null) {
                        LiveBackLastRoomView.this.statusChangeListener.onTimeout();
                    }
                }
            });
            // A null or empty desc falls back to the built-in default text.
            if (!TextUtils.isEmpty(desc)) {
                tv_back_room_desc.setText(desc);
            } else {
                tv_back_room_desc.setText("返回上个直播间");
            }
            ImageRequestBuilder imgBuilder = ImageRequestBuilder.from(getContext());
            imgBuilder.loadUrl(imageUrl);
            imgBuilder.circleCrop(true);
            imgBuilder.crossFade(true);
            imgBuilder.into(iv_last_room_image);
            if (this.statusChangeListener != null) {
                this.statusChangeListener.onShown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateDescVisibility(boolean gone) {
        if (gone) {
            // Posting defers reading getMeasuredWidth until the queued runnable runs, rather than
            // reading it inside this call.
            tv_back_room_desc.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Example: a measured width of 240 px animates 240 to 0 over 300 ms, with
                        // each frame writing the current value as the layout width.
                        ValueAnimator anim = ValueAnimator.ofInt(tv_back_room_desc.getMeasuredWidth(), 0);
                        anim.setDuration(300);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator va) {
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_back_room_desc.getLayoutParams();
                                int offset = (Integer) va.getAnimatedValue();
                                lp.width = offset;
                                tv_back_room_desc.setLayoutParams(lp);
                            }
                        });
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Once the width has reached 0, GONE also removes the text from
                                // layout, and only then is onHidden sent.
                                tv_back_room_desc.setVisibility(View.GONE);
                                if (statusChangeListener != null) {
                                    statusChangeListener.onHidden();
                                }
                            }
                        });
                        anim.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Expanding is immediate, with no animation; WRAP_CONTENT replaces the fixed width the
            // collapse animation left behind.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_back_room_desc.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            tv_back_room_desc.setLayoutParams(lp);
            tv_back_room_desc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this.getContext(), null);
    }

    @Override
    public void run() {
        updateDescVisibility(true);
    }

    public interface StatusChangeListener {
        void onTimeout();

        void onShown();

        void onHidden();
    }

    public void setStatusChangeListener(StatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }
}
