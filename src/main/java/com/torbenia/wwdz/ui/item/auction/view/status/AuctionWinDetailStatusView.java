/*
 * Shows an auction item's current phase in a rounded status card: live bidding with a countdown to
 * close, preview with either a countdown to opening or a fixed opening time, unsold, or ended.
 * Either constructor inflates the layout into this view and binds the annotated children. After
 * that, setData picks one of three panels from the auction status and restyles the shared icon,
 * label and background. The nested AuctionWinDetailStatusTiming runs the countdowns. When one
 * finishes it shows a toast and, a second later, posts an event with code 1002. stopTiming and
 * setTimingText forward to that timing view.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.timer.CountdownFinishListener;

import java.text.SimpleDateFormat;
import java.util.Locale;
import com.torbenia.wwdz.R;

public class AuctionWinDetailStatusView extends LinearLayout {

    @BindView(R.id.item_container)
    RelativeLayout item_container;
    @BindView(R.id.iv_auction_status)
    ImageView iv_auction_status;
    @BindView(R.id.tv_auction_status)
    TextView tv_auction_status;
    @BindView(R.id.rl_status_preview)
    RelativeLayout rl_status_preview;
    @BindView(R.id.tv_auction_preview_time)
    TextView tv_auction_preview_time;
    @BindView(R.id.tv_auction_preview_remind)
    TextView tv_auction_preview_remind;
    @BindView(R.id.rl_status_auction)
    RelativeLayout rl_status_auction;
    /**
     * Used for both the closing countdown and the opening countdown. setData sets its label,
     * color, duration and finish listener each time it takes one of those paths.
     */
    @BindView(R.id.auction_status_timing)
    AuctionWinDetailStatusTiming auction_status_timing;
    @BindView(R.id.rl_status_over)
    RelativeLayout rl_status_over;
    @BindView(R.id.tv_auction_over_time)
    TextView tv_auction_over_time;

    /**
     * The light tint for the card during live bidding, parsed once per instance because it never
     * changes.
     */
    private final int defaultBackgroundColor = Color.parseColor("#F8ECEC");


    /**
     * Both constructors run this. The layout must be inflated into this view before
     * ButterKnife.bind, because binding looks the child ids up under this view and fails on any
     * missing one.
     */
    private void initView() {
        EventBusUtils.unregister(this);
        inflate(getContext(), 2131494456, this);
        ButterKnife.bind(this);

    }

    /**
     * Returns a new solid drawable with 4dp corners on each call, so every setBackground call in
     * setData gets its own instance.
     */
    public GradientDrawable createRoundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(ViewUtil.dpToPx(4.0F));
        return drawable;
    }

    public AuctionWinDetailStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionWinDetailStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Hides all three panels so setData can then reveal only the one that fits the new status.
     * Without this, a panel from an earlier call would stay visible.
     */
    private void hideStatusViews() {
        rl_status_preview.setVisibility(GONE);
        rl_status_auction.setVisibility(GONE);
        rl_status_over.setVisibility(GONE);
    }

    /**
     * 停止计时
     */
    public void stopTiming() {
        if (auction_status_timing != null) {
            auction_status_timing.stopCountdown();
        }
    }

    /**
     * 设置倒计时文本
     */
    public void setTimingText(String text, int color) {
        if (auction_status_timing != null) {
            // Passes text and color unchanged to the timing view, and does nothing if the field is
            // null.
            auction_status_timing.setAuctionInfo(text, color);
        }
    }

    /**
     * 根据拍品状态显示不同的视图
     */
    public void setData(@NonNull AuctionDetailPageModel data) {
        // Returns before touching any view when the detail, its item or its trade is missing, so a
        // partial model leaves the previous display as it was.
        AuctionDetailModel detailModel = data.getDetailModel();
        if (detailModel == null || detailModel.getItemVO() == null || detailModel.getAuctionTrade() == null) {
            return;
        }
        hideStatusViews();
        // Items that were never online, or that were taken offline abnormally, hide the whole
        // card. Nothing later in this method makes the card visible again.
        if (detailModel.getItemVO().getNeverOnline() == 1 || (null != detailModel.getItemVO().getAbnormalOfflineVO() && detailModel.getItemVO().getAbnormalOfflineVO().isAbnormalOffline())) {
            setVisibility(GONE);
            return;
        }
        // By the labels set below: 1 is live bidding, 3 is unsold, 5 is preview, and 2 or any
        // other code shows the ended panel.
        switch (detailModel.getAuctionTrade().getAuctionStatus()) {
            case 1:
                rl_status_auction.setVisibility(VISIBLE);
                if (ValueUtils.isNotEmptyObject(defaultBackgroundColor)) {
                    item_container.setBackground(createRoundedBackground(defaultBackgroundColor));
                }
                iv_auction_status.setImageResource(2131231691);
                long duration = detailModel.getItemVO().getDuration();
                // The duration is compared in milliseconds against 600000 (ten minutes). For
                // example, 540000 left shows the ending-soon label, while 600000 still shows the
                // bidding label.
                if (duration < 10 * 60 * 1000L) {
                    tv_auction_status.setText("即将结束");
                } else {
                    tv_auction_status.setText("正在竞拍");
                }
                tv_auction_status.setTextColor(Color.parseColor("#C14444"));
                auction_status_timing.setTimeColor(Color.parseColor("#C14444"));
                auction_status_timing.setTextContent("距截拍");
                auction_status_timing.scheduleUpdate(detailModel.getItemVO().getDuration(), true);
                // When the close countdown ends, a toast announces it and the main-thread helper
                // posts event 1002 after 1000 ms.
                auction_status_timing.setCountdownListener(new CountdownFinishListener() {
                    @Override
                    public void onFinish() {
                        ToastUtil.showToastMessage("竞拍已结束，即将更新结果");
                        MainThreadUtils.postDelayed(() -> EventBusUtils.postEvent(new EventMessage<>(1002)), 1000L);
                    }
                });
                break;
            case 2:
                // Both hitFlag outcomes draw the same grey ended panel, with the close time taken
                // from getLast.
                if (detailModel.getAuctionTrade().getHitFlag() == 1) {
                    rl_status_over.setVisibility(VISIBLE);
                    item_container.setBackground(createRoundedBackground(Color.parseColor("#F6F6F7")));
                    iv_auction_status.setImageResource(2131231690);
                    tv_auction_status.setTextColor(Color.parseColor("#989CA8"));
                    tv_auction_over_time.setTextColor(Color.parseColor("#989CA8"));
                    tv_auction_status.setText("竞拍已结束");
                    // getLast is multiplied by 1000, so it is treated as seconds. The L suffix
                    // makes the product long, which keeps a seconds value near two billion from
                    // overflowing int. The pattern prints month, day and time with a fixed suffix
                    // in the CHINA locale.
                    tv_auction_over_time.setText(new SimpleDateFormat("MM月dd日 HH:mm:ss 竞拍结束", Locale.CHINA).format(detailModel.getItemVO().getLast() * 1000L));
                } else {
                    rl_status_over.setVisibility(VISIBLE);
                    item_container.setBackground(createRoundedBackground(Color.parseColor("#F6F6F7")));
                    iv_auction_status.setImageResource(2131231690);
                    tv_auction_status.setTextColor(Color.parseColor("#989CA8"));
                    tv_auction_over_time.setTextColor(Color.parseColor("#989CA8"));
                    tv_auction_status.setText("竞拍已结束");
                    tv_auction_over_time.setText(new SimpleDateFormat("MM月dd日 HH:mm:ss 竞拍结束", Locale.CHINA).format(detailModel.getItemVO().getLast() * 1000L));
                }
                break;
            case 3:
                rl_status_over.setVisibility(VISIBLE);
                // The unsold state uses a solid grey card with white text, unlike the light grey
                // card with grey text used for ended items.
                item_container.setBackground(createRoundedBackground(Color.parseColor("#989CA8")));
                iv_auction_status.setImageResource(2131231684);
                tv_auction_status.setText("已流拍");
                tv_auction_status.setTextColor(Color.parseColor("#FFFFFF"));
                tv_auction_over_time.setTextColor(Color.parseColor("#FFFFFF"));
                tv_auction_over_time.setText(new SimpleDateFormat("MM月dd日 HH:mm:ss 竞拍结束", Locale.CHINA).format(detailModel.getItemVO().getLast() * 1000L));
                break;
            case 5:
                // 预展
                ViewUtils.setVisible(rl_status_preview, false);
                item_container.setBackground(createRoundedBackground(Color.parseColor("#F6F2E8")));
                iv_auction_status.setImageResource(2131231682);
                tv_auction_status.setTextColor(Color.parseColor("#C18C44"));
                tv_auction_status.setText("正在预展");
                // 未开拍
                long distance = detailModel.getItemVO().getStart() * 1000L - detailModel.getItemVO().getNowMillTime();
                // A positive gap reuses the live panel as a countdown to opening. Zero or a
                // negative gap shows the fixed opening time in the preview panel instead.
                if (distance > 0) {
                    // 设置倒计时间
                    rl_status_auction.setVisibility(VISIBLE);
                    auction_status_timing.setTextContent("距开拍");
                    auction_status_timing.setTimeColor(Color.parseColor("#C18C44"));
                    auction_status_timing.scheduleUpdate(distance, false);
                    auction_status_timing.setCountdownListener(new CountdownFinishListener() {
                        @Override
                        public void onFinish() {
                            ToastUtil.showToastMessage("开始竞拍，即将更新");
                            MainThreadUtils.postDelayed(() -> EventBusUtils.postEvent(new EventMessage<>(1002)), 1000L);
                        }
                    });
                } else {
                    ViewUtils.setVisible(rl_status_preview, true);
                    ViewUtils.setVisible(tv_auction_preview_time, true);
                    // This pattern stops at hours and minutes, with no seconds, and ends in an
                    // opening suffix.
                    tv_auction_preview_time.setText(new SimpleDateFormat("MM月dd日 HH:mm开拍", Locale.CHINA).format(detailModel.getItemVO().getStart() * 1000L));
                }
                // The reminder is hidden on the viewer's own item. It is never set visible again
                // here, so it stays hidden across later calls.
                if (null != detailModel.getBuyer() && detailModel.getBuyer().isMyItem()) {
                    tv_auction_preview_remind.setVisibility(GONE);
                }
                break;
            default:
                // Any status not listed above falls back to the same grey ended panel as status 2.
                rl_status_over.setVisibility(VISIBLE);
                item_container.setBackground(createRoundedBackground(Color.parseColor("#F6F6F7")));
                iv_auction_status.setImageResource(2131231690);
                tv_auction_status.setTextColor(Color.parseColor("#989CA8"));
                tv_auction_over_time.setTextColor(Color.parseColor("#989CA8"));
                tv_auction_status.setText("竞拍已结束");
                tv_auction_over_time.setText(new SimpleDateFormat("MM月dd日 HH:mm:ss 竞拍结束", Locale.CHINA).format(detailModel.getItemVO().getLast() * 1000L));
                break;
        }
    }
}
