/*
 * Shows a goods reward earned by signing in and lets the user claim it with one button.
 * getInstance stores the serializable reward info in the arguments. initView reads it back to show
 * the name, the button text and a blurred image, or closes the dialog when none was passed. A
 * click calls getAwards, which sends a redeem request; on a reply with data it may show a toast,
 * open a live room for the returned order, post event 200000 and close. Click tracking comes from
 * trackReceiveAndGetView, and the dialog's own tracking from makeTrackData.
 */
package com.torbenia.wwdz.ui.live.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.signin.model.RedeemSignRewardInfo;
import com.torbenia.wwdz.ui.live.signin.model.SignRewardDialogInfo;
import com.torbenia.wwdz.ui.live.signin.retrofit.SignInRequests;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.DisposableUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.disposables.Disposable;

/**
 * 签到领取商品
 */
public class SignInSuccessGoodsAwardDialog extends WwdzBaseTipsDialog {

    public static final String SIGN_IN_REWARD_DIALOG_INFO = "SIGN_IN_REWARD_DIALOG_INFO";
    @BindView(2131298102)
    ImageView mIvGoodsAwards;
    @BindView(2131301597)
    TextView mTvGoodsName;
    @BindView(2131299845)
    TextView mReceiveGetAwards;

    /**
     * The in-flight redeem request. getAwards disposes any earlier one first, and onDestroyView
     * disposes it so no callback touches a destroyed view.
     */
    private Disposable mDataDisposable;
    private SignRewardDialogInfo mSignRewardDialogInfo;


    public static SignInSuccessGoodsAwardDialog getInstance(@Nullable SignRewardDialogInfo signRewardDialogInfo) {
        SignInSuccessGoodsAwardDialog changeLiveRoomDialog = new SignInSuccessGoodsAwardDialog();
        setArguments(changeLiveRoomDialog, signRewardDialogInfo);
        return changeLiveRoomDialog;
    }

    /**
     * Uses putSerializable, so initView must read the same key with getSerializable.
     */
    private static void setArguments(@NonNull SignInSuccessGoodsAwardDialog dialog, SignRewardDialogInfo signRewardDialogInfo) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(SIGN_IN_REWARD_DIALOG_INFO, signRewardDialogInfo);
        dialog.setArguments(arguments);
    }

    /**
     * Returns null if building the data throws, so the click report receives null rather than the
     * exception escaping the click handler.
     */
    private TrackDialogData trackReceiveAndGetView() {
        try {
            TrackDialogData data = new TrackDialogData();
            data.setTitle("连签奖励弹窗");
            data.setButtonName("收下并立即领取");
            if (mSignRewardDialogInfo != null) {
                data.setAgentTraceInfo_(mSignRewardDialogInfo.getAgentTraceInfo_());
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @OnClick(2131299845)
    public void click(View view) {
        // The click is reported even when no reward info exists and no request is sent.
        if (view.getId() == R.id.receive_get_awards) {
            if (mSignRewardDialogInfo != null) {
                getAwards(mSignRewardDialogInfo);
            }
            TrackUtil.get().report().uploadDialogClick(mReceiveGetAwards, trackReceiveAndGetView());
        }
    }

    public void getAwards(SignRewardDialogInfo signRewardDialogInfo) {
        DisposableUtil.disposeSafely(mDataDisposable);
        mDataDisposable = SignInRequests.requestRedeemSignRewardByInfo(signRewardDialogInfo).subscribeWith(new WwdzObserver<WwdzNetResponse<RedeemSignRewardInfo>>(getActivity()) {
            @Override public void onSuccess(@NonNull WwdzNetResponse<RedeemSignRewardInfo> resp) {
                // A success with no data does nothing: the dialog stays open and no event is
                // posted.
                RedeemSignRewardInfo redeemSignRewardInfo = resp.getData();
                if (redeemSignRewardInfo != null) {
                    if (StringUtils.isNotBlank(redeemSignRewardInfo.getToast())) {
                        ToastUtils.showToastText(SignInSuccessGoodsAwardDialog.this.getContext(), redeemSignRewardInfo.getToast());
                    }
                    // Entering the live room needs both an order from the server and an attached
                    // activity. For example, a reply carrying an order id and a room id while the
                    // dialog is shown opens that room before the dialog closes.
                    if (redeemSignRewardInfo.getLiveSignOrderVO() != null && SignInSuccessGoodsAwardDialog.this.getActivity() != null) {
                        LiveUtil.enterLiveRoom(SignInSuccessGoodsAwardDialog.this.getActivity(), redeemSignRewardInfo.getLiveSignOrderVO().getOrderId(), redeemSignRewardInfo.getLiveSignOrderVO().getRoomId());
                    }
                    EventBusUtils.postEvent(new EventMessage<>(200000));
                    SignInSuccessGoodsAwardDialog.this.close();
                }
            }

            // Unlike a success without data, a failure always posts the event and closes the
            // dialog. It shows the server message only when that message is not blank.
            @Override public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<RedeemSignRewardInfo> resp) {
                if (resp != null && StringUtils.isNotBlank(resp.getMessage())) {
                    ToastUtils.showToastText(SignInSuccessGoodsAwardDialog.this.getContext(), resp.getMessage());
                }
                EventBusUtils.postEvent(new EventMessage<>(200000));
                SignInSuccessGoodsAwardDialog.this.close();
            }
        });
    }

    @Override public int getLayoutId() {
        return R.layout.sign_in_success_goods_dialog;
    }

    @Override
    protected boolean filter() {
        return false;
    }

    @Override
    public void initView() {
        mSignRewardDialogInfo = getArguments() != null ? (SignRewardDialogInfo) getArguments().getSerializable(SIGN_IN_REWARD_DIALOG_INFO) : null;
        if (mSignRewardDialogInfo != null) {
            mTvGoodsName.setText(mSignRewardDialogInfo.getRewardName());
            mReceiveGetAwards.setText(mSignRewardDialogInfo.getButtonName());
            // Placeholder and error share one drawable, and the blur radius is 4 dp converted to
            // pixels for the current screen.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(this, mSignRewardDialogInfo.getRewardImageUrl());
            builder.setPlaceholderRes(2131624242);
            builder.setErrorRes(2131624242);
            builder.setSkipMemoryCache(true);
            builder.setBlurRadius(ScreenUtils2.dpToPx(getContext(), 4.0F));
            ImageLoader.load(builder.build(), mIvGoodsAwards);
        } else {
            close();
        }
    }

    /**
     * Binds the claim button's id to a fixed name, so tracking reports that name whatever text
     * initView set on the button.
     */
    @Override public TrackDialogData makeTrackData(View realContentView, boolean click) {
        TrackDialogData data = new TrackDialogData();
        data.setTitle("连签奖励弹窗");
        data.setContent("连续签到7天奖励");
        data.setObjectKey(ObjectUtil.getKeyAuto(getContext()));
        data.bindButtonName(R.id.receive_get_awards, "收下并立即领取").toBind(realContentView);
        if (mSignRewardDialogInfo != null) {
            data.setAgentTraceInfo_(mSignRewardDialogInfo.getAgentTraceInfo_());
        }
        return data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DisposableUtil.disposeSafely(mDataDisposable);
    }
}
