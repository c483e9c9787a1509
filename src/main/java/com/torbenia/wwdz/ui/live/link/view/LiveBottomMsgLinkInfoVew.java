/*
 * Shows a one-line bottom message naming the user currently in a link and saying whether it is
 * video or audio, then hides it after 10 seconds. The caller sets the room with setRoomId, then
 * either passes a link detail to showLinkInfo or lets loadCurrentLinkDetail fetch one.
 * showLinkInfo renders only while the requested room id still matches the field, so results for a
 * room that was left are dropped. hideRunnable, posted through MainThreadUtils, is the shared hide
 * timer. cancelHide removes that timer, clears the message and forgets the room.
 */
package com.torbenia.wwdz.ui.live.link.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.community.view.LinkClickMovement;
import com.torbenia.wwdz.ui.live.link.model.LiveCurrentLinkDetailModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.HashMap;
import com.example.modelcommon.R;

/**
 * @describe 底部的连麦信息的消息
 *
 */
public class LiveBottomMsgLinkInfoVew extends FrameLayout {

    /**
     * Kept as a single instance so that removeCallbacks can cancel a hide that was posted earlier.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideMessage();
        }
    };

    @BindView(R.id.tvMsgContent)
    TextView mTvMsgContent;
    /**
     * Compared with the request's room in showLinkInfo. After cancelHide clears it, responses for
     * any non-null room are ignored.
     */
    private String roomId;

    public LiveBottomMsgLinkInfoVew(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBottomMsgLinkInfoVew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void hideMessage() {
        mTvMsgContent.setText("");
        setVisibility(GONE);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(2131494582, this);
        ButterKnife.bind(this);
    }

    /**
     * Removing before posting restarts the 10-second timer for each message: one shown at 0 s and
     * another at 6 s hides at 16 s.
     */
    private void scheduleHide() {
        MainThreadUtils.removeCallbacks(hideRunnable);
        MainThreadUtils.postDelayed(hideRunnable, 10 * 1000);
    }

    private void appendLevelIcons(LiveCurrentLinkDetailModel model, SpanUtils spanUtils) {
        // Integer.parseInt throws on a null or non-numeric level or fans level. The exception
        // reaches the catch in showLinkInfo, which hides the message.
        Drawable drawable = FansLevelUtils.getGradeDrawable(Integer.parseInt(model.getLevel()));
        if (drawable != null) {
            spanUtils.appendImage(drawable, SpanUtils.ALIGN_CENTER);
            spanUtils.appendSpace(ViewUtil.dpToPx(3.0F));
        }
        // The fans-level icon follows the grade icon. Each icon is followed by its own gap (3dp,
        // then 4dp), and only when its drawable exists.
        Drawable drawable2 = FansLevelUtils.getLevelDrawable(Integer.parseInt(model.getFansLevel()));
        if (drawable2 != null) {
            spanUtils.appendImage(drawable2, SpanUtils.ALIGN_CENTER);
            spanUtils.appendSpace(ViewUtil.dpToPx(4.0F));
        }
    }

    /**
     * Removes the pending hide, clears the message and forgets the room, so responses that arrive
     * later are dropped.
     */
    public void cancelHide() {
        MainThreadUtils.removeCallbacks(hideRunnable);
        hideMessage();
        this.roomId = null;
    }

    /**
     * The roomId argument, not the field, is passed to showLinkInfo, which lets it detect a room
     * change between request and response. A failure only shows a toast, and null data does
     * nothing.
     */
    public void loadCurrentLinkDetail(Context context, String roomId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveService.class)
                .getCurrentLinkDetail(hashMap)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveCurrentLinkDetailModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveCurrentLinkDetailModel> response) {
                        ToastUtils.showToastText(context, ToastUtil.getErrorMessage(errorType, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveCurrentLinkDetailModel> response) {
                        if (response.getData() != null) {
                            showLinkInfo(response.getData(), roomId);
                        }
                    }
                });
    }

    public void showLinkInfo(LiveCurrentLinkDetailModel currentLinkDetailModel, String roomId) {
        // TextUtils.equals treats two nulls as equal, so with no room set, a call with a null
        // roomId still renders.
        if (!TextUtils.equals(this.roomId, roomId)) { // 房间已切换，不再显示
            return;
        }
        try {
            // Scheduled before rendering; the catch below hides the view at once if rendering throws.
            scheduleHide();
            setVisibility(View.VISIBLE);
            // 显示为 xx 正在视频/语音连麦 形式
            String linkVoiceHint;
            // An applyType of 1 gives the video wording; any other value gives the audio wording.
            if (currentLinkDetailModel.getApplyType() == 1) {
                linkVoiceHint = "正在视频连麦";
            } else {
                linkVoiceHint = "正在语音连麦";
            }
            SpanUtils spanUtils = new SpanUtils();
            // 文本前面插入等级的图标
            appendLevelIcons(currentLinkDetailModel, spanUtils);
            if (ValueUtils.isStringNotEmpty(currentLinkDetailModel.getNickName())) { // user 的昵称
                spanUtils.append(currentLinkDetailModel.getNickName());
                // setForegroundColor applies to the span just appended, so only the nickname gets
                // this colour, not the space that follows.
                spanUtils.setForegroundColor(Color.parseColor("#FFFFC394"));
                spanUtils.append(" ");
            }
            if (ValueUtils.isStringNotEmpty(linkVoiceHint)) { // 正在视频/语音连麦
                spanUtils.append(linkVoiceHint);
                // The status text uses the same hue as the nickname but with a lower alpha.
                spanUtils.setForegroundColor(Color.parseColor("#CCFFC394"));
            }
            mTvMsgContent.setText(spanUtils.create());
            mTvMsgContent.setMovementMethod(LinkClickMovement.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            MainThreadUtils.removeCallbacks(hideRunnable);
            hideMessage();
        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

}
