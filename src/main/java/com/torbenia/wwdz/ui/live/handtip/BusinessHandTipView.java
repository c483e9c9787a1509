package com.torbenia.wwdz.ui.live.handtip;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.handtip.model.HandTipExtraInfo;
import com.torbenia.wwdz.ui.live.handtip.model.HandTipInfo;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.LogConfig;

/**
 * Anchor-side layer that shows a viewer's hand tip: the tip text placed at the point the viewer
 * double tapped, scaled from the viewer's view size to this view, for the given duration.
 */
public class BusinessHandTipView extends FrameLayout {
    private static final long DEFAULT_DURATION = 3000L;

    private final TextView tipView;
    private float videoWidth;
    private float videoHeight;
    private String logTag = "";
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            tipView.setVisibility(GONE);
        }
    };

    public BusinessHandTipView(@NonNull Context context) {
        this(context, null);
    }

    public BusinessHandTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x99000000);
        tipView.setGravity(Gravity.CENTER);
        tipView.setVisibility(GONE);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setVideoSize(float width, float height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void setLogTag(String tag) {
        this.logTag = tag == null ? "" : tag;
    }

    /**
     * Shows "nickname: content" at the viewer's touch point. Without a usable position the tip is
     * centred.
     */
    public void showHandTip(LiveCommonMsgBaseInfoModel userInfo, HandTipInfo tipInfo) {
        if (tipInfo == null || TextUtils.isEmpty(tipInfo.getContent())) {
            return;
        }
        String name = userInfo != null && !TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getNickName() + "：" : "";
        tipView.setText(name + tipInfo.getContent());
        HandTipExtraInfo extra = TextUtils.isEmpty(tipInfo.getExtraInfo()) ? null
                : GsonUtil.fromJson2(tipInfo.getExtraInfo(), HandTipExtraInfo.class);
        LayoutParams lp = (LayoutParams) tipView.getLayoutParams();
        if (extra != null && extra.getDeviceWidth() > 0 && extra.getDeviceHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.leftMargin = (int) (extra.getTouchX() / extra.getDeviceWidth() * getWidth());
            lp.topMargin = (int) (extra.getTouchY() / extra.getDeviceHeight() * getHeight());
        } else {
            lp.gravity = Gravity.CENTER;
            lp.leftMargin = 0;
            lp.topMargin = 0;
        }
        tipView.setLayoutParams(lp);
        tipView.setVisibility(VISIBLE);
        LogConfig.logInfo("BusinessHandTipView[" + logTag + "] show " + extra + " video=" + videoWidth + "x" + videoHeight);
        removeCallbacks(hideTask);
        long duration = tipInfo.getNudgeAnimationDuration() > 0 ? tipInfo.getNudgeAnimationDuration() : DEFAULT_DURATION;
        postDelayed(hideTask, duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideTask);
    }
}
