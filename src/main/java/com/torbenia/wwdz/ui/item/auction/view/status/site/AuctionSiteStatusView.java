/*
 * Shows an auction's state label, an optional live animation, and a countdown inside an
 * AuctionSiteStatusTiming. Each showStatus call restarts the countdown, sets the label and title
 * from timeShow, and turns the animation on or off from status. A sequence counter makes the
 * delayed hide after a finish apply only to the latest call, so an earlier countdown finishing
 * cannot hide the row for a newer one.
 */
package com.torbenia.wwdz.ui.item.auction.view.status.site;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.view.base.living.LivingAnimView;
import com.torbenia.wwdz.view.base.timer.CountdownFinishListener;
import com.torbenia.wwdz.ui.item.auction.view.SimpleCallback;

/**
 * 拍卖状态View
 */
public class AuctionSiteStatusView extends LinearLayout {
    @BindView(R.id.living_anim_view)
    LivingAnimView living_anim_view;
    @BindView(R.id.ll_content_time)
    LinearLayout ll_content_time;
    @BindView(R.id.tv_auction_status)
    TextView tv_auction_status;
    @BindView(R.id.tv_auction_status_title)
    TextView tv_auction_status_title;
    @BindView(R.id.auction_status_timing)
    AuctionSiteStatusTiming auction_status_timing;

    /**
     * Incremented by every showStatus call; a finish callback compares its captured value with
     * this before hiding the time row.
     */
    private int showSeq;

    public AuctionSiteStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionSiteStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.auction_site_status, this);
        ButterKnife.bind(this);
        living_anim_view.setStatusBg(R.drawable.icon_living_bg_site);
        living_anim_view.setAutoClear(true);
    }

    public void showStatus(int status, int timeShow, long time,@ColorInt int statusColor) {
        // A statusColor of 0 keeps the current cell backgrounds. Otherwise the cells get that fill
        // with 4 dp corners and no border.
        if(statusColor != 0) {
            auction_status_timing.setBackgroundStyle(statusColor, 0, 0, ViewUtil.dpToPx(4.0F));
        }

        // An earlier finish may have hidden the time row, so every call shows it again.
        if(!ViewUtils.isVisible(ll_content_time)) {
           ViewUtils.setVisible(ll_content_time, true);
        }
        // If a countdown finishes and showStatus runs again within the 1000 ms delay, the pending
        // hide sees a stale seq and leaves the row shown.
        final int seq = ++showSeq;
        auction_status_timing.startCountdown(time);
        // This is set after startCountdown, which works because the timing view reads the listener
        // only when the countdown finishes.
        auction_status_timing.setCountdownListener(new CountdownFinishListener() {
            @Override
            public void onFinish() {
                MainThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (seq == showSeq) {
                            ViewUtils.setVisible(ll_content_time, false);
                        }
                    }
                }, 1000);
            }
        });
        // 设置拍卖状态
        if(status == 2) {
            // Only status 2 shows and runs the live animation; any other value hides it and clears
            // it.
            living_anim_view.setVisibility(VISIBLE);
            living_anim_view.startAnim();
        } else {
            living_anim_view.setVisibility(GONE);
            living_anim_view.clearAnim();
        }
        // Cases 1 and 5 show a title and set the label's color and background. Case 2, case 3 and
        // any other value hide the title and keep whatever color and background an earlier call
        // set.
        switch (timeShow) {
            case 1:
                ViewUtils.setVisible(tv_auction_status_title,true);
                tv_auction_status_title.setText("距结束");
                tv_auction_status.setText("竞拍中");
                tv_auction_status.setTextColor(Color.parseColor("#CF142B"));
                tv_auction_status.setBackground(getResources().getDrawable(2131231310));
                break;
            case 2:
                ViewUtils.setVisible(tv_auction_status_title,false);
                tv_auction_status.setText("竞拍已结束");
                break;
            case 3:
                ViewUtils.setVisible(tv_auction_status_title,false);
                tv_auction_status.setText("已流拍");
                break;
            case 5:
                ViewUtils.setVisible(tv_auction_status_title, true);
                tv_auction_status_title.setText("距开始");
                tv_auction_status.setText("预展中");
                tv_auction_status.setTextColor(Color.parseColor("#B79B5B"));
                tv_auction_status.setBackground(getResources().getDrawable(2131231309));
                break;
            default:
                ViewUtils.setVisible(tv_auction_status_title,false);
                tv_auction_status.setText("竞拍已结束");
                break;
        }
    }

    public void setChangeRemindInterface(SimpleCallback simpleCallback) {
    }
}
