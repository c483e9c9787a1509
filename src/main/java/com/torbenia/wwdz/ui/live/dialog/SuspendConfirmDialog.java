/*
 * Confirmation tip that asks the user to start a suspend. The message comes from the arguments as
 * HTML, with a string resource as fallback, and the dialog cannot be closed by touching outside or
 * by cancelling. The left button only closes it. The right button sends the start request and
 * closes at once; on a successful reply, it opens a SuspendDialog with the countdown value the
 * server returned.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;

public class SuspendConfirmDialog extends WwdzBaseTipsDialog {

    public static final String TAG = "SuspendConfirmDialog";

    public static final String KEY_SUSPEND_INFO = "KEY_SUSPEND_INFO";

    @BindView(R.id.tv_suspend_tips)
    TextView tvSuspendTips;
    @BindView(R.id.tvLeft)
    TextView tvLeft;

    public static SuspendConfirmDialog newInstance(String tips) {
        SuspendConfirmDialog dialog = new SuspendConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SUSPEND_INFO, tips);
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
        return 2131494024;
    }

    @Override
    public void initView() {
        // The resource string is used only when the key is absent or mapped to null. Html.fromHtml
        // renders any markup in the text.
        String suspendInfo = getArguments().getString(KEY_SUSPEND_INFO, getString(2131821124));
        tvSuspendTips.setText(Html.fromHtml(suspendInfo));
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                close();
                break;
            case R.id.tvRight:
                // The dialog closes right away without waiting for the reply.
                startSuspend();
                close();
                break;
            default:
                break;
        }
    }

    /**
     * 开启挂起
     */
    private void startSuspend() {
        // Captured before the request so the callback still has an activity to show the next
        // dialog on after this one has closed.
        Activity activity = getActivity();
        LiveNetEngine.startSuspend2(activity, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object entity) {
                if (success) {
                    // The reply entity is cast to int and passed on as the countdown in seconds.
                    SuspendDialog dialog = SuspendDialog.newInstance((int) entity);
                    dialog.show(activity);
                }
            }
        });
    }
}
