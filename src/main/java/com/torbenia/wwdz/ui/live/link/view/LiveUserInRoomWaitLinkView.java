/*
 * Shows the viewer's queue window, with the anchor's avatar and the number of people waiting, and
 * lets the viewer leave the queue. showWaitState fills and shows the window, and hideView hides
 * it; each reports the new waiting flag to OperateListener. The close button asks for
 * confirmation. cancelWaitLink then sends the roomId set through setRoomId to LiveService and
 * hides the view when the server returns true.
 */
package com.torbenia.wwdz.ui.live.link.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkQueueStatusModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * @describe 用户端右下方排队等待的连麦窗口
 *
 */
public class LiveUserInRoomWaitLinkView extends FrameLayout {

    @BindView(R.id.ivAvatar)
    ImageView mIvAvatar;
    @BindView(R.id.tvWaitLinkNum)
    TextView mTvWaitLinkNum;
    /**
     * Optional; both places that report to it check for null first.
     */
    private OperateListener operateListener;
    /**
     * Sent as roomId in the quit request, so setRoomId has to be called before the viewer can
     * confirm quitting.
     */
    private String roomId;

    public interface OperateListener {

        void onWaitStateChanged(boolean waiting);

    }

    public LiveUserInRoomWaitLinkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveUserInRoomWaitLinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void cancelWaitLink() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveService.class)
                .cancelWaitLinkQueueByUser(hashMap)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                        // On failure the view stays shown and only the error is shown as a toast.
                        ToastUtils.showToastText(LiveUserInRoomWaitLinkView.this.getContext(), ToastUtil.getErrorMessage(errorType, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // Only a true result hides the view and notifies the listener; false
                        // leaves the viewer shown as waiting.
                        if (response.getData()) {
                            ToastUtils.showToastText(LiveUserInRoomWaitLinkView.this.getContext(), "您已取消排队～");
                            hideView();
                        }
                    }
                });
    }

    private void initView() {
        // The layout is inflated before binding so that mIvAvatar and mTvWaitLinkNum can be found.
        LayoutInflater.from(getContext()).inflate(2131494601, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_close)
    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            // Taps that ClickFilter reports as too fast are ignored.
            if (ClickFilter.isFastClick()) {
                return;
            }
            showQuitDialog();
        }
    }


    /**
     * Only the 退出排队 action sends the cancel request; no listener is set here for the left action.
     */
    private void showQuitDialog() {
        WwdzBaseDialog newTipsDialog = (WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
                .setContent("确定要退出排队吗？")
                .setGravity(Gravity.CENTER)
                .setLeftAction("取消")
                .setCommonAction("退出排队")
                .setCommonActionListener((dialog) -> {
                    cancelWaitLink();
                });
        newTipsDialog.show(getContext());
    }

    /**
     * Public, so a caller can hide the window without a server request; the listener is still told
     * false.
     */
    public void hideView() {
        setVisibility(GONE);
        if (operateListener != null) {
            operateListener.onWaitStateChanged(false);
        }
    }

    /**
     * Reports true on every call, even when already visible, so the listener can receive repeated
     * true values.
     */
    public void showWaitState(LiveUserLinkQueueStatusModel linkQueueStatusModel) {
        setVisibility(VISIBLE);
        if (operateListener != null) {
            operateListener.onWaitStateChanged(true);
        }
        // A waitNum of 3 renders as "3 位", using the default locale's digits.
        mTvWaitLinkNum.setText(String.format(Locale.getDefault(), "%1$d 位", linkQueueStatusModel.getWaitNum()));
        // The avatar skips the memory cache and has no placeholder or error image. It gets a white
        // border of width 1 and a 4dp blur radius converted to pixels.
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), linkQueueStatusModel.getAnchorAvatar());
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.setBorderWidth(1);
        requestBuilder.setBorderColor(Color.parseColor("#FFFFFF"));
        requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
        ImageLoader.load(requestBuilder.build(), mIvAvatar);
    }

    public void setOnOperateListener(OperateListener listener) {
        this.operateListener = listener;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

}
