/*
 * Right-side panel for the viewer's own link with the anchor, with a waiting container for the
 * queue and a linking container for the linked user. The boolean linking selects the behavior.
 * showLinkingUser sets it and shows video or audio content according to applyType, while reset and
 * a successful queue cancel clear it and hide the panel. The close icon opens an end-link dialog
 * while linking and a leave-queue dialog otherwise, and confirming calls the matching LiveService
 * endpoint with roomId. Container and switch taps reach OnOperateListener only while linking, and
 * switch taps only during a video link.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.FileRequestBuilder;
import com.torbenia.wwdz.image.GlideWith;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.link.model.LiveUserAcceptLinkModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.glide.BlurTransformation;
import com.torbenia.wwdz.view.SpecialAvatarView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtils;

import java.util.HashMap;

public class LiveUserRightLinkView extends FrameLayout {

    @BindView(R.id.txcVideo)
    TXCloudVideoView mTxcVideoView;

    @BindView(R.id.ivCover)
    ImageView mIvCover;

    @BindView(R.id.group_video)
    Group mGroupVideo;

    @BindView(R.id.ivBlurAvatar)
    ImageView mIvBlurAvatar;

    @BindView(R.id.iv_switch_main_view)
    ImageView mIvSwitchMainView;

    @BindView(R.id.sav_avatar)
    SpecialAvatarView mSavAvatar;

    @BindView(R.id.group_audio)
    Group mGroupAudio;

    @BindView(R.id.tvLinkUserName)
    TextView mTvLinkUserName;

    @BindView(R.id.cslLinkingContainer)
    ConstraintLayout mCslLinkingContainer;

    @BindView(R.id.sav_wait_link_avatar)
    SpecialAvatarView mSavWaitLinkAvatar;

    @BindView(R.id.tvWaitLinkTitle)
    TextView mTvWaitLinkTitle;

    @BindView(R.id.tvWaitLinkNum)
    TextView mTvWaitLinkNum;

    @BindView(R.id.cslWaitLinkContainer)
    ConstraintLayout mCslWaitLinkContainer;

    /**
     * Sent as roomId in both the end-link and cancel-queue requests; if setRoomId was never
     * called, the map carries null.
     */
    private String roomId;
    private OnOperateListener operateListener;
    /**
     * True from showLinkingUser until reset or a successful queue cancel; it gates container taps
     * and the switch icon, and picks which close dialog appears.
     */
    private boolean linking;// 是否在连麦中
    /**
     * Copied from the model in showLinkingUser, where 1 selects video and enables the switch icon.
     * reset leaves it unchanged, but switching also needs linking, so a stale value has no effect.
     */
    private int applyType;// 连麦类型

    public LiveUserRightLinkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveUserRightLinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(2131494603, this);
        ButterKnife.bind(this);
        // Taps on the panel itself reach the listener only while linking. Taps on the close and
        // switch icons are consumed by their own listeners and do not arrive here.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                if (isLinking() && operateListener != null) {
                    operateListener.onContainerClick();
                }
            }
        });
    }

    public TXCloudVideoView getTxcVideoView() {
        return mTxcVideoView;
    }

    /**
     * Both ids arrive through the unbinder's debounced listeners and are then filtered again by
     * ClickFilter. Close opens one of two dialogs unless filtered; switch is forwarded only during
     * a video link and only when a listener is set.
     */
    @OnClick({R.id.iv_close, R.id.iv_switch_main_view})
    void onViewClick(View view){
        int id = view.getId();
        if (id == R.id.iv_close) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            onCloseClick();
        } else if (id == R.id.iv_switch_main_view) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            if (isLinking() && applyType == 1) { // 视频连麦时 才允许切换主画面
                if (operateListener != null) {
                    operateListener.onSwitchClick();
                }
            }
        }
    }

    private void onCloseClick() {
        if (linking) { // 连麦中 点击显示结束连麦弹框
            showEndLinkDialog();
        } else { // 排队中 点击显示取消排队弹框
            showCancelQueueDialog();
        }
    }

    private void showCancelQueueDialog(){
        ((WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
                .setContent("确定要退出排队吗？")
                .setGravity(Gravity.CENTER)
                .setLeftAction("取消")
                .setCommonAction("退出排队")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        cancelWaitQueue();
                    }
                }))
                .show(getContext());
    }

    /**
     * Confirming ends the link for roomId as it stands when confirm is tapped, not when the dialog
     * opened.
     */
    private void showEndLinkDialog(){
        ((WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
                .setContent("确定结束连麦？")
                .setGravity(Gravity.CENTER)
                .setLeftAction("取消")
                .setCommonAction("确定")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        finishLink(roomId);
                    }
                }))
                .show(getContext());
    }

    /**
     * Clears linking and hides the panel but keeps applyType, roomId and the listener, so later
     * calls still use the same room and listener.
     */
    public void reset() {
        this.linking = false;
        hide();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isLinking() {
        return linking;
    }

    /**
     * Requires a non-null model. Moves the panel into the linking state: it hides the waiting
     * container, shows the linking container and builds the name as an optional grade badge, a 2
     * dp space, then the nickname.
     */
    public void showLinkingUser(LiveUserAcceptLinkModel model){
        this.linking = true;
        setVisibility(VISIBLE);
        mCslWaitLinkContainer.setVisibility(GONE);
        mCslLinkingContainer.setVisibility(VISIBLE);
        SpanUtils spanUtils = new SpanUtils();
        // When the level maps to no badge drawable, no image or spacing is added and the name
        // starts directly with the nickname.
        Drawable drawable = FansLevelUtils.getGradeDrawable(ValueUtils.parseIntSafe(model.getLevel()));
        if (drawable != null) {
            spanUtils.appendImage(drawable, 2);
            spanUtils.appendSpace(ViewUtil.dpToPx(2.0F));
        }
        spanUtils.append(model.getNickName());
        mTvLinkUserName.setText(spanUtils.create());
        mSavAvatar.loadAvatar(getContext(), model.getAvatar());
        applyType = model.getApplyType();
        // Type 1 shows the video group and the live video view with the cover hidden. Any other
        // type shows the audio group with a blurred, center-cropped avatar as background, which is
        // loaded only in this branch.
        if (model.getApplyType() == 1) {
            mGroupVideo.setVisibility(VISIBLE);
            mGroupAudio.setVisibility(GONE);
            mTxcVideoView.setVisibility(VISIBLE);
            mIvCover.setVisibility(GONE);
        } else {
            mGroupVideo.setVisibility(GONE);
            mGroupAudio.setVisibility(VISIBLE);
            mSavAvatar.loadAvatar(getContext(), model.getAvatar());
            FileRequestBuilder<Drawable> requestBuilder = GlideWith.with(getContext()).load(model.getAvatar());
            requestBuilder.transform(new MultiTransformation<>(
                    new CenterCrop(),
                    new BlurTransformation(getContext(), 14, 3)
                    )
            );
            requestBuilder.placeholder(2131232203);
            requestBuilder.into(mIvBlurAvatar);
        }
    }

    public void setOnOperateListener(OnOperateListener listener) {
        this.operateListener = listener;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * On success with a non-null payload it shows a toast and posts an EventBus message, but
     * linking and visibility are not changed here. On failure it toasts the error message built
     * from the error type and response.
     */
    private void finishLink(String roomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveService.class)
                .finishLiveLinkByUser(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        ToastUtils.showToastText(LiveUserRightLinkView.this.getContext(), ToastUtil.getErrorMessage(type, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (response.getData() != null) {
                            ToastUtils.showToastText(LiveUserRightLinkView.this.getContext(), "您已结束连麦~");
                            EventBusUtils.postEvent(new EventMessage<>(3033));
                        }
                    }
                });
    }

    /**
     * 取消排队
     */
    private void cancelWaitQueue() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveService.class)
                .cancelWaitLinkQueueByUser(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        ToastUtils.showToastText(LiveUserRightLinkView.this.getContext(), ToastUtil.getErrorMessage(type, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // Only a true payload clears linking and hides the panel; unlike
                        // finishLink, this path leaves the queue state inside the view itself.
                        if (response.getData()) {
                            ToastUtils.showToastText(LiveUserRightLinkView.this.getContext(), "您已取消排队～");
                            linking = false;
                            hide();
                        }
                    }
                });
    }

    /**
     * Callbacks for taps the panel forwards while linking: onContainerClick for the panel itself
     * and onSwitchClick for the switch icon during a video link.
     */
    public interface OnOperateListener {

        void onContainerClick();

        void onSwitchClick();
    }
}
