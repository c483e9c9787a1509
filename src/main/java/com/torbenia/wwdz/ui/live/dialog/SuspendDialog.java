/*
 * Countdown tip shown while a suspend runs. It reads the duration in seconds from its arguments,
 * shows it as a clock and ticks it down through the shared WwdzCountdownTimer, keyed by this
 * dialog and TAG. When time runs out it shows 00:00, closes and posts event code 2000. The right
 * button instead sends a cancel request and closes. onDismiss removes the keyed countdown.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

public class SuspendDialog extends WwdzBaseTipsDialog {

    public static final String TAG = "SuspendDialog";

    public static final String KEY_COUNT_DOWN_TIME = "KEY_COUNT_DOWN_TIME";

    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    /**
     * countdownTime is in seconds.
     */
    public static SuspendDialog newInstance(int countdownTime) {
        SuspendDialog dialog = new SuspendDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COUNT_DOWN_TIME, countdownTime);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131494031;
    }

    @Override
    public void initView() {
        // Without arguments there is no duration, so the dialog closes itself;
        // dismissAllowingStateLoss avoids throwing if state was already saved.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Defaults to 300 seconds when the key is missing. For example, 90 is shown as the
        // starting clock and gives the task 90000 ms.
        int second = getArguments().getInt(KEY_COUNT_DOWN_TIME, 5 * 60);
        tvCountDown.setText(WwdzDateUtils.formatClockHms(second));
        // Keyed by this dialog and TAG; onDismiss removes the same pair.
        WwdzCountdownTimer.getInstance().startKeyedCountdown(this, TAG, new CountdownTask(second * 1000) {
            @Override
            public void onFinish() {
                tvCountDown.setText("00:00");
                close();
                // Posted after close(), so listeners learn the countdown ended even though this
                // dialog is gone.
                EventBusUtils.postEvent(new EventMessage<>(2000));
            }

            @Override
            public void onTicks(long millisUntilFinished) {
                // Remaining milliseconds are cut to whole seconds, e.g. 59999 ms shows as 59
                // seconds. An empty formatted text is shown as 00:00.
                String countdownText = WwdzDateUtils.formatClockHms(millisUntilFinished / 1000);
                if (TextUtils.isEmpty(countdownText)) {
                    countdownText = "00:00";
                }
                tvCountDown.setText(countdownText);
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, TAG);
    }

    @OnClick({R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                // The cancel request is sent and the dialog closes without waiting; the reply is
                // not used.
                cancleSuspend();
                close();
                break;
            default:
                break;
        }
    }

    /**
     * 取消挂起
     */
    private void cancleSuspend() {
        LiveNetEngine.cancelSuspend(getActivity(), new ResultCallback() {
            @Override
            public void onResult(boolean success, Object entity) {
            }
        });
    }
}
