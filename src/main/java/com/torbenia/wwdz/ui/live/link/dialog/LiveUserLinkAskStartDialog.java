/*
 * Bottom dialog that asks the viewer whether to start a link with the anchor, built from a
 * LiveLinkReadyBean passed through newInstance's arguments. initView fills the texts and starts a
 * keyed countdown that shows the remaining seconds on the left button and closes the dialog at the
 * end. It also starts a looping pulse animation behind the anchor avatar. The left button calls
 * the refuse endpoint and posts event 3035 on success, and the right button routes to the confirm
 * link. onDestroy removes the countdown and cancels the animation, while event 3031 closes the
 * dialog from outside.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.link.model.LiveLinkReadyBean;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SpecialAvatarView;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * 询问是否开启连麦弹窗。
 */
public class LiveUserLinkAskStartDialog extends WwdzBaseBottomDialog {

    /**
     * Used as the countdown key for the removal in initView, the start call and the removal in
     * onDestroy, so all three must keep using this same value.
     */
    private static final String TAG = "LiveUserLinkAskStartDialog";

    /**
     * Argument key shared by newInstance and initView.
     */
    private static final String EXTRA_DATA_BEAN = "extra_data_bean";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_left_btn)
    TextView mTvLeftBtn;
    @BindView(R.id.tv_right_btn)
    TextView mTvRightBtn;
    @BindView(R.id.sav_img)
    SpecialAvatarView mSavImg;
    @BindView(R.id.sav_pink_bg)
    SpecialAvatarView mSavPinkBg;

    /**
     * Set in initView. Once initView passes its null check, the click handlers read it without
     * checking again.
     */
    private LiveLinkReadyBean mData;

    /**
     * The three looping animators for the pink background ring. mStartAnimator plays them together
     * and is the only handle used to stop them.
     */
    private ObjectAnimator mOutScaleXAnimator;
    private ObjectAnimator mOutScaleYAnimator;
    private ObjectAnimator mAlphaAnimator;
    private AnimatorSet mStartAnimator;

    /**
     * The bean travels in the fragment arguments, not a field, so initView reads it back from
     * there. putSerializable requires it to be Serializable.
     */
    public static LiveUserLinkAskStartDialog newInstance(LiveLinkReadyBean data) {
        LiveUserLinkAskStartDialog linkAskStartDialog = new LiveUserLinkAskStartDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA_BEAN, data);
        linkAskStartDialog.setArguments(bundle);
        return linkAskStartDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_live_user_link_ask_start;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            mData = (LiveLinkReadyBean) getArguments().getSerializable(EXTRA_DATA_BEAN);
        }

        // Without data nothing can be shown, so the dialog closes before the countdown and
        // animation are started.
        if (mData == null) {
            close();
            return;
        }

        mTvTitle.setText(mData.getTitle());
        mTvContent.setText(mData.getTips());
        mTvRightBtn.setText(mData.getConfirmBtnText());

        // 开启自动取消倒计时
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, TAG);
        // getAntoCancelTime is in seconds and is scaled to milliseconds, so 15 becomes a 15000 ms
        // task. The removal just before uses the same owner and TAG as this start call.
        WwdzCountdownTimer.getInstance().startKeyedCountdown(this, TAG,
                new CountdownTask(mData.getAntoCancelTime() * 1000L) {
                    @Override
                    public void onTicks(long millisUntilFinished) {
                        // 按钮显示倒计时时间
                        if (mTvLeftBtn != null) {
                            // Integer division drops the fraction. For example, 9800 ms left gives
                            // 9800 / 1000 = 9, shown as 不，现在忙(9s).
                            mTvLeftBtn.setText(String.format(Locale.getDefault(), "不，现在忙(%1$ds)", millisUntilFinished / 1000));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Timing out only closes the dialog. refuseLink is not called, so no
                        // refuse request is sent.
                        LiveUserLinkAskStartDialog.this.close();
                    }
                });

        // A 1 dp border is converted to pixels for the current screen density.
        mSavImg.setBorderWidth(ViewUtil.dpToPx(1));
        mSavImg.loadAvatar(getContext(), mData.getAnchorAvatar());

        // 显示头像以及动画。
        showAvatar();
    }

    @Override
    public void onDestroy() {
        // The countdown is registered with this dialog as owner, and the animator set repeats
        // forever. Both are stopped here so neither keeps running after the dialog is destroyed.
        super.onDestroy();
        // 移出自动取消倒计时
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, TAG);
        // 取消动画
        if (mStartAnimator != null) {
            mStartAnimator.cancel();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);

        // Only code 3031 is handled here, and it closes the dialog. The base class has already
        // seen every message through the super call above.
        switch (message.getCode()) {
            case 3031:
                close();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_left_btn, R.id.tv_right_btn})
    void onViewClick(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.tv_left_btn:
                refuseLink();
                break;
            case R.id.tv_right_btn:
                acceptLink();
                break;
            default:
                break;
        }
    }

    /**
     * 接收连麦
     */
    private void acceptLink() {
        // With an empty confirm link nothing happens and the dialog stays open. With a link, it
        // routes first and then closes.
        if (ValueUtils.isStringNotEmpty(mData.getConfirmBtnLink())) {
            RouteUtils.route(getContext(), mData.getConfirmBtnLink());
            close();
        }
    }

    /**
     * 拒绝连麦
     */
    private void refuseLink() {
        // The refusal request carries only the room id from the bean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", mData.getRoomId());
        WwdzNet.getInstance().createService(LiveService.class)
                .refuseLiveLink(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> livePage) {
                        // Any non-null data, even false, counts as success. The dialog then
                        // toasts, posts 3035 (the same code LiveUserLinkInQueueDialog closes on)
                        // and closes.
                        if (livePage.getData() != null) {
                            ToastUtils.showToastText(LiveUserLinkAskStartDialog.this.getContext(), "您已拒绝连麦");
                            EventBusUtils.postEvent(new EventMessage<>(3035));
                            LiveUserLinkAskStartDialog.this.close();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        // On failure only an error toast is shown, and the dialog and its
                        // countdown keep running.
                        ToastUtils.showToastText(LiveUserLinkAskStartDialog.this.getContext(), ToastUtil.getErrorMessage(type, response));
                    }
                });
    }

    /**
     * 显示带光圈动画的头像。
     */
    private void showAvatar() {
        mSavPinkBg.setFillColor(Color.parseColor("#CF142B"));

        // Scale runs from 0.51 to 1 and restarts each cycle, so the ring pulses outward from about
        // half size.
        mOutScaleXAnimator = ObjectAnimator.ofFloat(mSavPinkBg, "scaleX", 0.51f, 1f);
        mOutScaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mOutScaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mOutScaleYAnimator = ObjectAnimator.ofFloat(mSavPinkBg, "scaleY", 0.51f, 1f);
        mOutScaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mOutScaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // The three keyframes are evenly spaced. With the 2000 ms duration set below, alpha holds
        // 0.08 for the first 1000 ms and then fades to 0 over the last 1000 ms, so the ring
        // vanishes as it reaches full size.
        mAlphaAnimator = ObjectAnimator.ofFloat(mSavPinkBg, "alpha", 0.08f, 0.08f, 0f);
        mAlphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mAlphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // A set from an earlier call is cancelled so that two endless sets never drive the same
        // view.
        if (mStartAnimator != null) {
            mStartAnimator.cancel();
        }

        mStartAnimator = new AnimatorSet();
        // The set's duration overrides each child's own duration, so all three cycles last 2000 ms
        // and stay in step.
        mStartAnimator.setDuration(2000);
        mStartAnimator.playTogether(mOutScaleXAnimator, mOutScaleYAnimator, mAlphaAnimator);
        mStartAnimator.start();
    }
}
