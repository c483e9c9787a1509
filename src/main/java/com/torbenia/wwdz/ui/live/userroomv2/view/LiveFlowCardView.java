/*
 * Renders a flow-package card whose content depends on the card type passed to setData. Type 1
 * shows a live countdown to when the package takes effect, driven by the shared WwdzCountdownTimer
 * under a fixed tag. Type 4 hides the card, and any other type shows exposure progress. Both of
 * those branches remove the tagged countdown, so its ticks cannot overwrite the progress text.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.LiveFlowCardInfoEx;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

import java.util.Locale;

/**
 * 直播间流量包卡片
 */
public class LiveFlowCardView extends FrameLayout {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.pb_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    public LiveFlowCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveFlowCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_view_flow_card, this);
        ButterKnife.bind(this);
    }

    public void setData(LiveFlowCardInfoEx flowCardInfo) {
        if (flowCardInfo == null) {
            // A null model hides the card and returns before any view is touched.
            setVisibility(GONE);
            return;
        }

        ImageLoader.RequestBuilder leftRequestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), flowCardInfo.getSidebarImg());
        leftRequestBuilder.clearPlaceholderAndError();
        ImageLoader.load(leftRequestBuilder.build(), mIvLeft);
        mTvStatus.setText(flowCardInfo.getTitle());
        // The card is made visible before the type check; the type 4 branch hides it again.
        setVisibility(VISIBLE);
        if (flowCardInfo.getType() == 1) {
            // The text is set right away, so it is correct before the first tick arrives.
            String timeStr = WwdzDateUtils.formatClockHms(flowCardInfo.getSecondsToEffect());
            mTvDesc.setText(String.format("距流量包生效 %1$s", timeStr));
            // Multiplying by 1000L makes the product a long, so large second counts do not
            // overflow int.
            WwdzCountdownTimer.getInstance().startKeyedCountdown(getContext(), "tag_countdown_live_flow_card", new CountdownTask(flowCardInfo.getSecondsToEffect() * 1000L) {
                @Override
                public void onFinish() {
                    mTvDesc.setText(String.format("距流量包生效 %1$s", "00:00"));
                }

                @Override
                public void onTicks(long millisUntilFinished) {
                    String timeStr = "";
                    // Ticks skip the update while mTvDesc is null.
                    if (mTvDesc != null) {
                        // Milliseconds are cut to whole seconds before formatting, so 65999 ms
                        // becomes 65 s.
                        timeStr = WwdzDateUtils.formatClockHms(millisUntilFinished / 1000);
                        if (ValueUtils.isEmptyText(timeStr)) {
                            // An empty format result falls back to "00:00".
                            timeStr = "00:00";
                        }
                        mTvDesc.setText(String.format("距流量包生效 %1$s", timeStr));
                    }
                }
            });
            mProgressBar.setVisibility(GONE);
            // A null typeface restores the default font, undoing the one set by the exposure
            // branch.
            mTvDesc.setTypeface(null);
        } else if (flowCardInfo.getType() == 4) {
            WwdzCountdownTimer.getInstance().removeSecondCountdown(getContext(), "tag_countdown_live_flow_card");
            setVisibility(GONE);
        } else {
            WwdzCountdownTimer.getInstance().removeSecondCountdown(getContext(), "tag_countdown_live_flow_card");
            // Shows used over total, for example "30/100"; Locale.CHINA fixes the digit format.
            mTvDesc.setText(String.format(Locale.CHINA, "%1$d/%2$d", flowCardInfo.getNumOfExposures(), flowCardInfo.getTotalNumOfExposures()));
            mTvDesc.setTypeface(ViewUtil.getBrownRegularTypeface());
            // The bar is hidden when the total is 0 or the count exceeds it. For example, 30 of
            // 100 sets max 100 and progress 30, while 120 of 100 hides the bar.
            if (flowCardInfo.getTotalNumOfExposures() == 0 || flowCardInfo.getNumOfExposures() > flowCardInfo.getTotalNumOfExposures()) {
                mProgressBar.setVisibility(GONE);
            } else {
                mProgressBar.setMax(flowCardInfo.getTotalNumOfExposures());
                mProgressBar.setProgress(flowCardInfo.getNumOfExposures());
                mProgressBar.setVisibility(VISIBLE);
            }
        }
    }
}
