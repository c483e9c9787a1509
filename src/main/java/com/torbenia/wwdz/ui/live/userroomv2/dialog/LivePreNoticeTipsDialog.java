/*
 * Bottom dialog for one live preview passed in its arguments. It shows the shop avatar, a blurred
 * theme image, the live title and the start time, and offers a reserve button. Reserving goes
 * through SubscribeLivePreNoticeHelper.subscribe2, and each of its five callbacks shows the same
 * success toast, posts an event carrying the preview id and closes the dialog. A positive
 * countdown argument starts a timer that shows the seconds left and closes the dialog when it
 * finishes; onDestroy removes that timer.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.common.SubscribeLivePreNoticeHelper;
import com.torbenia.wwdz.ui.live.model.LivePreNoticeItemModel;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SpecialAvatarView;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 预约直播浮层
 */
public class LivePreNoticeTipsDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.iv_avatar)
    SpecialAvatarView mIvAvatar;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_title_top)
    TextView mTvTitleTop;
    @BindView(R.id.tv_live_title)
    TextView mTvLiveTitle;
    @BindView(R.id.tv_live_time)
    TextView mTvLiveTime;
    @BindView(R.id.tv_reserve)
    TextView mTvReserve;
    @BindView(R.id.tv_auto_cancel_tips)
    TextView mTvAutoCancelTips;

    public static final String EXTRA_RESULT = "extra_result";
    public static final String EXTRA_COUNTDOWN = "extra_countdown";
    private LivePreNoticeItemModel mData;
    private int mCountdown;
    private SubscribeLivePreNoticeHelper mSubscribeLivePreNoticeHelper;

    /**
     * The countdown is in seconds; initView multiplies it by 1000, and a value of zero or less
     * starts no timer.
     */
    public static LivePreNoticeTipsDialog newInstance(LivePreNoticeItemModel livePreNoticeItemModel, int countdown) {
        LivePreNoticeTipsDialog dialog = new LivePreNoticeTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_RESULT, livePreNoticeItemModel);
        bundle.putInt(EXTRA_COUNTDOWN, countdown);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pre_reserve_tips;
    }

    @OnClick(R.id.tv_reserve)
    void onViewClick(View view) {
        // mData stays null when the arguments were missing, so taps then do nothing.
        if (mData == null) {
            return;
        }
        if (view.getId() == R.id.tv_reserve) {
            readySubscribe(mData);
        }
    }

    /**
     * 进行预约
     */
    private void readySubscribe(final LivePreNoticeItemModel data) {
        if (data == null) {
            return;
        }
        // The helper gets only the preview id; data is final so the callbacks can read it.
        this.mSubscribeLivePreNoticeHelper.subscribe2(data.getId(), new SubscribeLivePreNoticeHelper.SubscribeCallback() {

            @Override
            public void onSubscribed() {
                ToastUtils.showToastText(getContext(), "预约成功");
                sendReserveSuccessEvent(data.getId());
                close();
            }

            @Override
            public void onAlreadySubscribed() {
                ToastUtils.showToastText(getContext(), "预约成功");
                sendReserveSuccessEvent(data.getId());
                close();
            }

            @Override
            public void onRequestFailed() {
                ToastUtils.showToastText(getContext(), "预约成功");
                sendReserveSuccessEvent(data.getId());
                close();
            }

            @Override
            public void onInsertFailed() {
                ToastUtils.showToastText(getContext(), "预约成功");
                sendReserveSuccessEvent(data.getId());
                close();
            }

            @Override
            public void onEventInserted() {
                ToastUtils.showToastText(getContext(), "预约成功");
                sendReserveSuccessEvent(data.getId());
                close();
            }
        });
    }

    /**
     * 发送预约成功消息
     */
    private void sendReserveSuccessEvent(String id) {
        // Posts the preview id under event code 3025 through EventBusUtils, whatever the subscribe
        // outcome was.
        EventMessage<String> eventMessage = new EventMessage<>(3025, id);
        EventBusUtils.postEvent(eventMessage);
    }

    // 展示数据
    private void showData() {
        // Any exception while binding, such as a null mData after close in initView, is swallowed
        // and leaves the later views unset.
        try {
            mTvTitleTop.getPaint().setFakeBoldText(true);
            mTvLiveTitle.getPaint().setFakeBoldText(true);

            mIvAvatar.setBorderWidth(ViewUtil.dpToPx(2.0F));
            mIvAvatar.loadAvatar(getContext(), mData.getShopImg());

            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), mData.getThemeImage());
            // The theme image is blurred by 6dp, skips the memory cache and has no placeholder or
            // error image.
            requestBuilder.setSkipMemoryCache(true);
            requestBuilder.setBlurRadius(ViewUtil.dpToPx(6.0F));
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), mIvImg);

            mTvLiveTitle.setText(mData.getLiveTheme());

            // Casting to long before multiplying keeps large second counts from overflowing int:
            // 1,700,000,000 s times 1000 far exceeds the int maximum of about 2.1 billion.
            mTvLiveTime.setText(TimeUtils.millis2String((long) mData.getPreviewTimeSeconds() * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
        } catch (Exception ignore) {

        }
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            mData = (LivePreNoticeItemModel) getArguments().getSerializable(EXTRA_RESULT);
            mCountdown = getArguments().getInt(EXTRA_COUNTDOWN);
        }
        if (mData == null) {
            // close does not return from initView, so the helper and showData still run.
            close();
        }

        mSubscribeLivePreNoticeHelper = new SubscribeLivePreNoticeHelper(getContext());
        showData();
        //开始计时
        if (mCountdown > 0) {
            // Example: a countdown of 5 gives 5000 ms; a tick at 3400 ms left shows 3, because the
            // division truncates.
            CountdownTask countdownTask = new CountdownTask(mCountdown * 1000) {
                @Override
                public void onTicks(long millisUntilFinished) {
                    final int secondsLeft = (int) (millisUntilFinished / 1000);
                    mTvAutoCancelTips.setText(String.format(Locale.getDefault(), "%1$d后自动关闭", secondsLeft));
                }

                @Override
                public void onFinish() {
                    close();
                }
            };
            // Registered with this dialog as owner, which onDestroy uses to remove it.
            WwdzCountdownTimer.getInstance().startCountdown(this, countdownTask);
        }

    }

    @Override
    public TrackDialogData makeTrackData(View rootView, boolean isShow) {
        TrackDialogData data = new TrackDialogData();
        // The tracking data carries only this fixed title.
        data.setTitle("预约直播半弹窗");
        return data;
    }

    @Override
    public void onDestroy() {
        //移除计时
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, null);
        super.onDestroy();
    }
}
