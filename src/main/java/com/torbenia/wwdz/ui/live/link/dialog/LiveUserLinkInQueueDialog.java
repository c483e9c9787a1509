/*
 * Bottom dialog shown while the viewer waits in the link queue, built from a queue-status model
 * and a room id passed in arguments. initView shows both avatars, the wait text and the tips, and
 * plays a Lottie animation. Tapping the click area opens a confirmation tips dialog, and
 * confirming calls the cancel-queue endpoint. A success posts event 3035, and receiveEvent closes
 * this dialog on 3035 or 3036, so a successful exit closes it through the event bus rather than
 * directly.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkQueueStatusModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.SpecialAvatarView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtils;

import java.util.HashMap;

/**
 * 用户排队连麦弹窗。
 */
public class LiveUserLinkInQueueDialog extends WwdzBaseBottomDialog {

    /**
     * Argument key for the queue-status model, shared by newInstance and initView.
     */
    private static final String EXTRA_QUEUE_STATUS_DATA = "extra_queue_status_data";

    @BindView(R.id.lottie_linking)
    WwdzLottieAnimationView mLottieLinking;
    @BindView(R.id.tv_line_info)
    TextView mTvLineInfo;
    @BindView(R.id.tv_line_tips)
    TextView mTvLineTips;
    @BindView(R.id.sav_left_avatar)
    SpecialAvatarView mSavLeftAvatar;
    @BindView(R.id.sav_right_avatar)
    SpecialAvatarView mSavRightAvatar;

    private LiveUserLinkQueueStatusModel mData;

    /**
     * Used only as the roomId parameter of the cancel-queue request.
     */
    private String mRoomId;

    public static LiveUserLinkInQueueDialog newInstance(LiveUserLinkQueueStatusModel data, String roomId) {
        LiveUserLinkInQueueDialog liveUserLinkInQueueDialog = new LiveUserLinkInQueueDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_QUEUE_STATUS_DATA, data);
        // The room id uses a literal key, so this string and the one read in initView must stay
        // equal.
        bundle.putString("extra_room_id", roomId);
        liveUserLinkInQueueDialog.setArguments(bundle);
        return liveUserLinkInQueueDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_live_user_link_in_queue;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            mData = (LiveUserLinkQueueStatusModel) getArguments().getSerializable(EXTRA_QUEUE_STATUS_DATA);
            mRoomId = getArguments().getString("extra_room_id");
        }

        // A missing model closes the dialog. A missing room id is not checked here and would be
        // sent as null.
        if (mData == null) {
            close();
            return;
        }

        mSavLeftAvatar.loadAvatar(getContext(), mData.getApplicantAvatar());
        mSavRightAvatar.loadAvatar(getContext(), mData.getAnchorAvatar());
        mTvLineInfo.setTypeface(ViewUtil.getBrownRegularTypeface());
        // The wait description is drawn in the brown regular typeface set just above.
        mTvLineInfo.setText(mData.getWaitDesc());
        mTvLineTips.setText(mData.getTips());
        // 显示排队Anim
        LottieLoader lottieLoader = LottieLoader.create();
        // The animation is loaded from a path with setFromFile(true) and then applied to the
        // Lottie view.
        lottieLoader.setUrl("lottie/live_link_in_queue.json");
        lottieLoader.setFromFile(true);
        lottieLoader.applyTo(mLottieLinking);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);

        // Either code closes the dialog. 3035 is what exitLine posts on success, and
        // LiveUserLinkAskStartDialog posts it after a refusal.
        switch (message.getCode()) {
            case 3035:
            case 3036:
                close();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.click)
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.click:
                // Taps that ClickFilter judges too fast are dropped, so repeated taps do not stack
                // several confirmation dialogs.
                if (ClickFilter.isFastClick()) {
                    return;
                }

                showExitLinkLineDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 退出排队弹窗
     */
    private void showExitLinkLineDialog() {
        // Only the common action has a listener, and it calls exitLine. The left action is given
        // no listener here.
        WwdzNewTipsDialog.newInstance()
                .setContent("确定要退出排队吗？")
                .setGravity(Gravity.CENTER)
                .setLeftAction("取消")
                .setCommonAction("退出排队")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog tipsDialog) {
                        LiveUserLinkInQueueDialog.this.exitLine();
                    }
                }).show(mContext);
    }

    /*
     * 退出排队
     */
    private void exitLine() {
        HashMap<String, Object> params = new HashMap<>();
        // The request carries only the room id passed to newInstance.
        params.put("roomId", mRoomId);
        WwdzNet.getInstance().createService(LiveService.class)
                .cancelWaitLinkQueueByUser(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // A true result toasts and posts 3035, which receiveEvent turns into
                        // close(). A false result does nothing and leaves the dialog open.
                        if (response.getData()) {
                            ToastUtils.showToastText(LiveUserLinkInQueueDialog.this.getContext(), "您已取消排队～");
                            EventBusUtils.postEvent(new EventMessage<>(3035));
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        // Failure only shows the error message, and the queue dialog stays open.
                        ToastUtils.showToastText(LiveUserLinkInQueueDialog.this.getContext(), ToastUtil.getErrorMessage(type, response));
                    }
                });
    }
}
