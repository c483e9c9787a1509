/*
 * Shows a sign-in control whose label is a countdown, an immediate sign-in prompt or a signed
 * state, depending on the bound LiveResource. setLiveResource stores the resource and calls
 * refreshState. refreshState picks the state from the resource's status and countdown; when time
 * remains, it starts a countdown in the shared WwdzCountdownTimer, keyed per resource by
 * getTimerTag. Each tick and the finish are also posted on the EventBus, and this view listens on
 * the bus for a message that switches it to signed. The constructor registers with the bus, so
 * destroy must be called to remove the timer, unbind the views and unregister.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.listener.OnViewClickListener;
import com.torbenia.wwdz.ui.live.resource.model.LiveResource;
import com.torbenia.wwdz.ui.live.signin.model.SignStatus;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLiveResTimeView extends RelativeLayout {
    /**
     * Set only by the countdown's onFinish and never cleared in this class, so after any countdown
     * ends, every refresh shows the sign-now state.
     */
    private boolean countdownFinished;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    Unbinder unbinder;
    private OnViewClickListener clickListener;
    private LiveResource resource;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public NewLiveResTimeView(@NonNull Context context) {
        this(context, null);
    }

    public NewLiveResTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Binding happens right after inflation, so tvTime and rlBg are set before the typeface is
        // applied and before any event arrives.
        this.unbinder = ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.live_new_user_room_sign_in_time, this, true));
        this.tvTime.setTypeface(ViewUtil.getBrownRegularTypeface());
        EventBusUtils.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        if (eventMessage.getCode() == 10022) {
            controlTimer(2);
            showSigned();
        }
    }

    @OnClick(R.id.rl_bg)
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (view.getId() == R.id.rl_bg) {
            TrackUtil.get().report().uploadElement(view, "签到", true, getContext());
            OnViewClickListener onViewClickListener = this.clickListener;
            if (onViewClickListener != null && this.resource != null) {
                onViewClickListener.onClick(view, this.resource.getResourceBizId());
            }
        }
    }

    public void setLiveResource(LiveResource resource) {
        // When the new resource is null or has a different timer tag, the old resource's countdown
        // is removed while this.resource still points to the old one. controlTimer reads
        // this.resource, so this must happen before the assignment. For example, going from
        // business id 7 to id 9 removes the "LiveResTimeView7" timer.
        if (this.resource != null && (resource == null || !getTimerTag(resource).equals(getTimerTag(this.resource)))) {
            controlTimer(2);
        }
        this.resource = resource;
        refreshState();
    }

    public void setLiveResourceListener(OnViewClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * For SIGN_NOT, a positive countdown starts the timer, zero shows sign-now and a negative
     * value shows signed. Any other status shows signed.
     */
    private void refreshState() {
        if (this.resource == null) {
            return;
        }
        if (this.countdownFinished) {
            showSignNow();
            return;
        }
        RelativeLayout relativeLayout = this.rlBg;
        if (relativeLayout == null) {
            return;
        }
        SignStatus signStatus = SignStatus.parse(this.resource.getResourceBizStatus());
        if (signStatus == SignStatus.SIGN_NOT) {
            ViewUtils.setVisible(this.tvTime, true);
            ViewCompat.setBackground(this.tvTime, ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_live_time));
            String timerTag = getTimerTag(this.resource);
            long countdown = this.resource.getCountdown();
            if (countdown > 0) {
                startCountdown(timerTag, countdown);
            } else if (countdown == 0) {
                showSignNow();
            } else {
                showSigned();
            }
        } else {
            showSigned();
        }
    }

    /**
     * countDownT is in seconds. The label shows it at once, and the task runs for 1000 times that
     * many milliseconds, so 90 gives 90000 ms. Each tick divides the remaining milliseconds by
     * 1000, so 45500 shows as 45 seconds. The same value is posted with code 10023. An empty
     * formatted result falls back to "00:00".
     */
    private void startCountdown(String timerTag, long countDownT) {
        showTime(WwdzDateUtils.formatClockHms(countDownT));
        WwdzCountdownTimer.getInstance().startKeyedCountdown(getContext(), timerTag, new CountdownTask(1000 * countDownT) {
            @Override
            public void onTicks(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                String result = WwdzDateUtils.formatClockHms(time);
                if (TextUtils.isEmpty(result)) {
                    result = "00:00";
                }
                EventBusUtils.postEvent(new EventMessage(10023, Long.valueOf(time)));
                LogConfig.logDebug("LiveResTimeView签到倒计时==" + result);
                NewLiveResTimeView.this.showTime(result);
            }

            @Override
            public void onFinish() {
                // On finish, code 10024 is posted with 0 and the flag is set before the label
                // switches. That way, a later refreshState also keeps showing sign-now.
                LogConfig.logDebug("LiveResTimeView签到倒计时结束");
                EventBusUtils.postEvent(new EventMessage(10024, 0L));
                NewLiveResTimeView.this.countdownFinished = true;
                NewLiveResTimeView.this.showSignNow();
            }
        });
    }

    // 0 pauses, 1 resumes and 2 removes the countdown of the current resource
    private void controlTimer(int action) {
        // Does nothing when no resource is bound, because the tag is built from the current
        // resource's business id.
        LiveResource liveResource = this.resource;
        if (liveResource == null) {
            return;
        }
        String timerTag = getTimerTag(liveResource);
        if (action == 0) {
            WwdzCountdownTimer.getInstance().pauseSecondCountdown(getContext(), timerTag);
        } else if (action == 1) {
            WwdzCountdownTimer.getInstance().resumeSecondCountdown(getContext(), timerTag);
        } else if (action == 2) {
            WwdzCountdownTimer.getInstance().removeSecondCountdown(getContext(), timerTag);
        }
    }

    private String getTimerTag(LiveResource resource) {
        // Timers are keyed by this prefix plus the business id, so each resource has its own
        // countdown in the shared timer.
        return "LiveResTimeView" + resource.getResourceBizId();
    }

    public void pauseCountdown() {
        controlTimer(0);
    }

    public void resumeCountdown() {
        controlTimer(1);
    }

    public void destroy() {
        // The countdown is removed before unbinding, while the resource is still set.
        // Unregistering ends delivery of bus messages to this view.
        controlTimer(2);
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBusUtils.unregister(this);
    }

    /**
     * Each countdown label is shown on the time background. Returns quietly when tvTime is not
     * bound.
     */
    private void showTime(String countdownTime) {
        TextView textView = this.tvTime;
        if (textView == null) {
            return;
        }
        ViewUtils.setVisible(textView, true);
        this.tvTime.setText(countdownTime);
        ViewCompat.setBackground(this.tvTime, ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_live_time));
    }

    /**
     * Switches the label to the fixed sign-now text with the immediate sign-in background.
     */
    private void showSignNow() {
        TextView textView = this.tvTime;
        if (textView == null) {
            return;
        }
        ViewUtils.setVisible(textView, true);
        this.tvTime.setText("立即签到");
        ViewCompat.setBackground(this.tvTime, ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_live_sign_in_immediate));
    }

    private void showSigned() {
        ViewUtils.setVisible(this.tvTime, true);
        this.tvTime.setText("已签到");
        TextView textView = this.tvTime;
        if (textView != null) {
            ViewCompat.setBackground(textView, ContextCompat.getDrawable(getContext(), R.drawable.live_bg_already_signed_in));
        }
    }
}
