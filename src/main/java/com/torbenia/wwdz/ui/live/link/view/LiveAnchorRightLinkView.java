/*
 * Shows the anchor's small bottom-right link window in one of two states. The waiting state shows
 * a 20-second countdown for a pending user. The linking state shows the linked user's name and
 * level icon, with either a video surface or a blurred audio avatar. Callers drive it through
 * showWaitState, showLinkingState and reset, and the fields linking, waitingUserId and
 * linkingApplyType carry state from those calls to the click handlers. The close button opens a
 * confirm dialog that either ends the link or cancels the wait, each as a LiveService request
 * whose success updates that state. Taps on the window and the switch button reach
 * AnchorOperateListener only while linking.
 */
package com.torbenia.wwdz.ui.live.link.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.MultiTransformation;
import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.FileRequestBuilder;
import com.torbenia.wwdz.image.GlideWith;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.link.model.LiveCurrentLinkDetailModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.glide.BlurTransformation;
import com.torbenia.wwdz.view.SpecialAvatarView;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 主播端右下方的连麦提示窗
 */
public class LiveAnchorRightLinkView extends FrameLayout {

    @BindView(R.id.txcVideo)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.iv_switch_main_view)
    ImageView mIvSwitchMainView;
    @BindView(R.id.ivCover)
    ImageView mIvCover;
    @BindView(R.id.ivBlurAvatar)
    ImageView mIvBlurAvatar;
    @BindView(R.id.tvLinkUserName)
    TextView mTvLinkUserName;
    @BindView(R.id.tvTempLeft)
    TextView mTvTempLeft;
    @BindView(R.id.cslLinkingContainer)
    ConstraintLayout mCslLinkingContainer;
    @BindView(R.id.cslWaitLinkContainer)
    ConstraintLayout mCslWaitLinkContainer;
    @BindView(R.id.tvWaitLinkTime)
    TextView mTvWaitLinkTime;
    @BindView(R.id.group_video)
    Group mGroupVideo;
    @BindView(R.id.group_audio)
    Group mGroupAudio;
    @BindView(R.id.sav_avatar)
    SpecialAvatarView mSavAvatar;

    /**
     * Set true by showLinkingState and false by showWaitState, reset and a successful finish
     * request. It decides which dialog the close button opens, whether taps reach the listener and
     * whether countdown ticks update the label.
     */
    private boolean linking; // 是否连麦中
    /**
     * Read as the id when the cancel dialog is confirmed. Cleared on a successful cancel, by reset
     * and on entering the linking state.
     */
    private String waitingUserId; // 当前等待连麦的用户id
    /**
     * Copied from the link detail in showLinkingState and not cleared by reset, so it keeps the
     * last link's type until the next linking state.
     */
    private int linkingApplyType;  // 1 视频，否则语音
    /**
     * May stay null: each call on it is guarded by a null check first.
     */
    public AnchorOperateListener operateListener;

    /**
     * Host callbacks for taps that need outside action; the code here invokes neither unless
     * linking is true.
     */
    public interface AnchorOperateListener {

        void onSwitchMainView();

        void onContainerClick();

    }

    public LiveAnchorRightLinkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAnchorRightLinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and binding happen in the constructor, so the bound child views exist before
        // any public method runs.
        initView();
    }

    /**
     * Any non-null response data, including false, counts as success. Success clears linking,
     * shows a toast and posts event 3032, but it does not change visibility or the containers.
     */
    private void finishLinkByAnchor() {
        WwdzNet.getInstance().createService(LiveService.class)
                .finishLiveLinkByAnchor()
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                        // On failure linking is left unchanged and only the error text is shown,
                        // derived from the error type and the response.
                        ToastUtils.showToastText(LiveAnchorRightLinkView.this.getContext(), ToastUtil.getErrorMessage(errorType, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (response.getData() != null) {
                            linking = false;
                            ToastUtils.showToastText(LiveAnchorRightLinkView.this.getContext(), "您已结束连麦~");
                            EventBusUtils.postEvent(new EventMessage<>(3032));
                        }
                    }
                });
    }

    private void initView() {
        // The layout must be inflated before ButterKnife.bind, because binding looks up the
        // inflated child views.
        LayoutInflater.from(getContext()).inflate(2131494569, this);
        ButterKnife.bind(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickFilter reports as too fast are dropped before any state is
                // checked.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                // Outside the linking state, taps on the window itself do nothing.
                if (linking) {
                    if (operateListener != null) {
                        operateListener.onContainerClick();
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.iv_switch_main_view})
    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            onCloseLinkClick();
        } else if (id == R.id.iv_switch_main_view) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            // Switching the main view applies only to video links; for audio, or while waiting,
            // the tap is ignored.
            if (linking && linkingApplyType == 1) {
                if (operateListener != null) {
                    operateListener.onSwitchMainView();
                }
            }
        }
    }

    /**
     * The close button means "end the link" while linking and "cancel the pending user" otherwise.
     * Both paths ask for confirmation first.
     */
    private void onCloseLinkClick() {
        if (linking) {
            showEndLinkDialog();
        } else {
            showCancelWaitDialog();
        }
    }

    private void cancelCountdown() {
        // The tag must match the one used in showWaitState, or the old timer keeps running and its
        // onFinish can hide the view later.
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, "tag_countdown_wait_user_link");
    }

    private void showCancelWaitDialog() {
        WwdzBaseDialog newTipsDialog = (WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
                .setContent("确定取消连麦？")
                .setGravity(Gravity.CENTER)
                .setLeftAction("取消")
                .setCommonAction("确定")
                .setCommonActionListener((dialog) -> {
                    // waitingUserId is read when the user confirms, not when the dialog opens, so
                    // a showWaitState call in between makes this cancel the newer user.
                    cancelWaitUser(waitingUserId);
                });
        newTipsDialog.show(getContext());
    }

    /**
     * Public, so callers can cancel any user id. Success means non-null data: it clears
     * waitingUserId and hides the view but leaves the countdown running. Failure only shows the
     * error toast.
     */
    public void cancelWaitUser(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        WwdzNet.getInstance().createService(LiveService.class)
                .cancelWaitUserByAnchor(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                        ToastUtils.showToastText(LiveAnchorRightLinkView.this.getContext(), ToastUtil.getErrorMessage(errorType, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (response.getData() != null) {
                            ToastUtils.showToastText(LiveAnchorRightLinkView.this.getContext(), "您已取消连麦~");
                            waitingUserId = null;
                            setVisibility(GONE);
                        }
                    }
                });
    }

    public void setSwitchEnabled(boolean enabled) {
        // showLinkingState enables this for video links.
        mIvSwitchMainView.setEnabled(enabled);
    }

    public int getLinkingApplyType() {
        return linkingApplyType;
    }

    public TXCloudVideoView getTXCloudVideoView() {
        return mTXCloudVideoView;
    }

    /**
     * Returns the view to idle: no waiting user, hidden, no countdown and not linking.
     * linkingApplyType keeps its last value.
     */
    public void reset() {
        waitingUserId = null;
        setVisibility(GONE);
        cancelCountdown();
        linking = false;
    }

    /**
     * Stops only the wait countdown; visibility and state are untouched.
     */
    public void stopCountdown() {
        cancelCountdown();
    }


    public void showEndLinkDialog() {
        WwdzBaseDialog newTipsDialog = (WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
                .setContent("确定结束连麦？")
                .setGravity(Gravity.CENTER)
                .setLeftAction("取消")
                .setCommonAction("确定")
                .setCommonActionListener((dialog) -> {
                    finishLinkByAnchor();
                });
        newTipsDialog.show(getContext());
    }

    /**
     * Can be entered from any prior state. The countdown is cancelled first so the wait timer's
     * onFinish cannot hide the view mid-link.
     */
    public void showLinkingState(LiveCurrentLinkDetailModel currentLinkDetailModel) {
        linking = true;
        waitingUserId = null;
        cancelCountdown();
        setVisibility(View.VISIBLE);
        mCslWaitLinkContainer.setVisibility(GONE);
        mCslLinkingContainer.setVisibility(View.VISIBLE);
        mTvTempLeft.setVisibility(GONE);
        // Must be set here, because onViewClick checks it together with linking before forwarding
        // a switch tap.
        linkingApplyType = currentLinkDetailModel.getApplyType();
        SpanUtils spanUtils = new SpanUtils();
        // 设置等级图标
        Drawable drawable = FansLevelUtils.getGradeDrawable(ValueUtils.parseIntSafe(currentLinkDetailModel.getLevel()));
        // If no grade icon exists for the level, the name is shown without the icon and without
        // the 2dp gap.
        if (drawable != null) {
            spanUtils.appendImage(drawable, SpanUtils.ALIGN_CENTER);
            spanUtils.appendSpace(ViewUtil.dpToPx(2.0F));
        }
        spanUtils.append(currentLinkDetailModel.getNickName());
        mTvLinkUserName.setText(spanUtils.create());
        mSavAvatar.loadAvatar(getContext(), currentLinkDetailModel.getAvatar());
        // An applyType of 1 selects video: the video group, video view and avatar cover are shown.
        // Any other value is treated as audio.
        if (currentLinkDetailModel.getApplyType() == 1) { // video
            mGroupVideo.setVisibility(View.VISIBLE);
            mGroupAudio.setVisibility(GONE);
            mTXCloudVideoView.setVisibility(View.VISIBLE);
            mIvCover.setVisibility(View.VISIBLE);
            setSwitchEnabled(true);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), currentLinkDetailModel.getAvatar());
            // The cover skips the in-memory cache, so it is not served from a bitmap already held
            // in memory.
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), mIvCover);
        } else { // audio
            mGroupVideo.setVisibility(View.GONE);
            mGroupAudio.setVisibility(VISIBLE);
            mSavAvatar.loadAvatar(getContext(), currentLinkDetailModel.getAvatar());
            FileRequestBuilder<Drawable> requestBuilder = GlideWith.with(getContext()).load(currentLinkDetailModel.getAvatar());
            // In audio mode the avatar is center-cropped and blurred into the background image.
            requestBuilder.transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new BlurTransformation(getContext(), 14, 3)));
            requestBuilder.into(mIvBlurAvatar);
        }
    }

    /**
     * showAvatar and hideAvatar swap the temporary label and the avatar. The avatar is toggled
     * only while the video group is hidden, so in video mode only the label changes.
     */
    public void showAvatar() {
        mTvTempLeft.setVisibility(GONE);
        if (mGroupVideo.getVisibility() != View.VISIBLE) {
            mSavAvatar.setVisibility(VISIBLE);
        }
    }

    public void hideAvatar() {
        mTvTempLeft.setVisibility(View.VISIBLE);
        if (mGroupVideo.getVisibility() != View.VISIBLE) {
            mSavAvatar.setVisibility(GONE);
        }
    }

    public void showWaitState(String waitUserId) {
        setVisibility(VISIBLE);
        cancelCountdown();
        // Starts a 20-second countdown (20 * 1000) under the tag that cancelCountdown removes. The
        // previous countdown is removed just before, so a repeated call restarts the timer.
        WwdzCountdownTimer.getInstance().startKeyedCountdown(this, "tag_countdown_wait_user_link", new CountdownTask(20 * 1000) {
            @Override
            public void onFinish() {
                // When the countdown ends the whole view is hidden, while waitingUserId keeps its
                // value.
                if (mTvWaitLinkTime != null) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onTicks(long ticks) {
                // Once linking, ticks no longer overwrite the wait label.
                if (linking) {
                    return;
                }
                if (mTvWaitLinkTime != null) {
                    // ticks is divided by 1000 before formatting, so for example 15000 becomes 15.
                    // An empty formatted result falls back to 00:00.
                    String duration = WwdzDateUtils.formatClockHms(ticks / 1000);
                    if (ValueUtils.isStringEmpty(duration)) {
                        duration = "00:00";
                    }
                    mTvWaitLinkTime.setText(duration);
                }
            }
        });
        waitingUserId = waitUserId;
        linking = false;
        // Entering the waiting state shows only the wait container and hides the linking one.
        mCslLinkingContainer.setVisibility(GONE);
        mCslWaitLinkContainer.setVisibility(View.VISIBLE);
        mTvTempLeft.setVisibility(GONE);
    }

    public void setOnAnchorOperateListener(AnchorOperateListener listener) {
        this.operateListener = listener;
    }

}
