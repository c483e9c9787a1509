/*
 * Shows an auction item's status strip. setData picks one of three child panels (preview,
 * in-progress, over) from the auction status code and fills in its icon, label, background and
 * time text. The preview panel either runs its own RxCountdownTimer to the start time or prints
 * the start date. It also offers a remind button that calls AuctionServices.setAuctionRemindV2 and
 * reports success through the SimpleCallback. The in-progress panel hands its countdown to the
 * AuctionDetailStatusTiming child; both countdowns post an EventMessage with code 1002 when they
 * finish, and release stops both.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.item.auction.view.SimpleCallback;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.CountdownFinishListener;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AuctionDetailStatusView extends LinearLayout {
    @BindView(R.id.rl_status_preview)
    RelativeLayout rl_status_preview;
    @BindView(R.id.rl_status_auction)
    RelativeLayout rl_status_auction;
    @BindView(R.id.rl_status_over)
    RelativeLayout rl_status_over;
    @BindView(R.id.tv_auction_preview_time)
    TextView tv_auction_preview_time;
    @BindView(R.id.tv_auction_over_time)
    TextView tv_auction_over_time;
    @BindView(R.id.iv_auction_status)
    ImageView iv_auction_status;
    @BindView(R.id.tv_auction_status)
    TextView tv_auction_status;
    @BindView(R.id.tv_auction_preview_remind)
    TextView tv_auction_preview_remind;
    @BindView(R.id.auction_status_timing)
    AuctionDetailStatusTiming auction_status_timing;
    @BindView(R.id.item_container)
    RelativeLayout item_container;

    /**
     * Custom background colour, where 0 means none was set and setData falls back to the white
     * colour resource and the plain icons. setData reads this field, so setAuctionBgColor must run
     * before setData to affect the panel it draws.
     */
    @ColorInt
    private int auctionBgColor = 0;

    /**
     * Used only by the preview countdown; startPreviewCountdown creates it on first use and reuses
     * it afterwards.
     */
    private RxCountdownTimer countdownTimer;

    private SimpleCallback remindChangeListener;

    public AuctionDetailStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public AuctionDetailStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Builds the preview text from whole seconds plus hundredths (millis % 1000 / 10). The hour
     * part appears only when hours > 0, minutes and seconds are always two digits, and hundredths
     * are added only when hours == 0. For 3,725,450 ms, 3725 s gives 1 h, 2 min and 5 s, so the
     * result is 01时02分05秒. For 65,430 ms, 65 s gives 1 min and 5 s, and 430 / 10 = 43, so the
     * result is 01分05秒43.
     */
    private String formatCountdown(long millis) {
        StringBuilder result = new StringBuilder();
        long kMillisOfSecond = 1000;
        long kSecondOfHour = 3600;
        long kSecondOfMinute = 60;
        long kMillisOfPoint = 10;

        long hours = (millis / kMillisOfSecond) / kSecondOfHour;
        long minutes = ((millis / kMillisOfSecond) % kSecondOfHour) / kSecondOfMinute;
        long seconds = (((millis / kMillisOfSecond) % kSecondOfHour) % kSecondOfMinute) % kSecondOfMinute;
        long points = (millis % kMillisOfSecond) / kMillisOfPoint;

        if (hours > 0) {
            if (hours < 10) {
                result.append("0");
            }
            result.append(hours);
            result.append("时");
        }

        if (minutes > 0) {
            if (minutes < 10) {
                result.append("0");
            }
            result.append(minutes);
            result.append("分");
        } else {
            result.append("00");
            result.append("分");
        }

        if (seconds > 0) {
            if (seconds < 10) {
                result.append("0");
            }
            result.append(seconds);
            result.append("秒");
        } else {
            result.append("00");
            result.append("秒");
        }

        if (hours == 0) {
            if (points > 0) {
                if (points < 10) {
                    result.append("0");
                }
                result.append(points);
            } else {
                result.append("00");
            }
        }

        return result.toString();
    }

    private void init(){
        inflate(getContext(), R.layout.module_item_view_auction_detail_status, this);
        ButterKnife.bind(this);
    }

    /**
     * Each timer is null-checked, so release can run before either countdown was ever started.
     */
    public void release(){
        if (auction_status_timing != null) {
            auction_status_timing.stopCountdown();
        }
        if (null != countdownTimer) {
            countdownTimer.dispose();
        }
    }

    /**
     * Keeps the colour for later setData calls and passes it at once to the timing child, as its
     * time colour and, with a fixed light colour, as its status colours.
     */
    public void setAuctionBgColor(@ColorInt int auctionBgColor) {
        this.auctionBgColor = auctionBgColor;

        auction_status_timing.setTimeColor(auctionBgColor);
        auction_status_timing.setStatusColor(Color.parseColor("#F6F2E8"), auctionBgColor);
    }

    public void setChangeRemindInterface(SimpleCallback remindChangeListener){
        this.remindChangeListener = remindChangeListener;
    }

    /**
     * Each call hides every panel and then shows at most one, chosen by the status switch.
     */
    public void setData(@NonNull AuctionDetailPageModel detailPageModel){
        AuctionDetailModel detailModel = detailPageModel.getDetailModel();
        // Missing detail, item or trade data leaves the view as the previous call drew it, because
        // this return comes before any panel is hidden.
        if (null == detailModel || detailModel.getItemVO() == null || detailModel.getAuctionTrade() == null){
            return;
        }

        hideAllStatusViews();
        // An item with neverOnline == 1 or an abnormal-offline flag hides the whole strip instead
        // of showing any panel.
        if (detailModel.getItemVO().getNeverOnline() == 1 || (null != detailModel.getItemVO().getAbnormalOfflineVO() && detailModel.getItemVO().getAbnormalOfflineVO().isAbnormalOffline())){
            setVisibility(GONE);
            return;
        }
        // Status 5 shows the preview panel and 1 the in-progress panel; 2, 3 and any other value
        // show the over panel with different styling.
        switch (detailModel.getAuctionTrade().getAuctionStatus()){
            case 5:
                rl_status_preview.setVisibility(VISIBLE);
                tv_auction_status.setText("预展中");
                if (auctionBgColor == 0) {
                    item_container.setBackgroundColor(ViewUtil.getColorById(R.color.color_fff));
                    iv_auction_status.setImageResource(R.mipmap.icon_auction_preview);
                } else {
                    item_container.setBackgroundColor(auctionBgColor);
                    iv_auction_status.setImageResource(R.mipmap.icon_auction_preview_color);
                }
                // getStart is in seconds, so it is scaled to milliseconds before getNowMillTime is
                // subtracted. Only a start between 0 and 24 hours away gets a live countdown: 2 h
                // ahead gives 7,200,000, which is under 86,400,000. A start 30 h ahead, or one
                // already past, prints the start date instead.
                long startTime = detailModel.getItemVO().getStart() * 1000L;
                long countDown = startTime - detailModel.getItemVO().getNowMillTime();
                if (countDown > 0 && countDown < 24 * 60 * 60 * 1000) {
                    startPreviewCountdown(countDown);
                }else{
                    tv_auction_preview_time.setText(new SimpleDateFormat("MM月dd日 HH:mm开拍", Locale.CHINA).format(detailModel.getItemVO().getStart() * 1000L));
                }
                // The remind button is hidden for the buyer's own item; otherwise it shows either
                // the disabled reminded state or an active button.
                if (detailModel.getBuyer() != null && detailModel.getBuyer().isMyItem()){
                    tv_auction_preview_remind.setVisibility(GONE);
                }else{
                    tv_auction_preview_remind.setVisibility(VISIBLE);
                    if (detailModel.getAuctionTrade().isRemindFlag()) {
                        markRemindedState();
                    }else{
                        tv_auction_preview_remind.setText("提醒我");
                        tv_auction_preview_remind.setAlpha(1f);
                        tv_auction_preview_remind.setEnabled(true);
                        // The listener is attached only while not yet reminded; after success
                        // markRemindedState disables the view, so later taps do not reach it.
                        tv_auction_preview_remind.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ClickFilter drops rapid repeat taps, so one tap sends one
                                // request.
                                if (ClickFilter.isQuickClick()) {
                                    return;
                                }
                                Map<String, Object> param = new HashMap<>();
                                param.put("itemId", detailModel.getItemVO().getItemId());
                                WwdzNet.getInstance().createService(AuctionServices.class).setAuctionRemindV2(param).subscribe(new WwdzObserver<WwdzNetResponse<String>>(AuctionDetailStatusView.this.getContext()) {
                                    @Override
                                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> response) {
                                        ToastUtil.showErrorToast(type, response);
                                    }

                                    @Override
                                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                                        // Shows the server's text when the response data is
                                        // non-empty and a fixed success text otherwise. The
                                        // callback runs before the button switches to the reminded
                                        // state.
                                        ToastUtil.showToast(!TextUtils.isEmpty(response.getData()) ? response.getData() : "设置成功");
                                        if (remindChangeListener != null) {
                                            remindChangeListener.execute();
                                        }
                                        markRemindedState();
                                    }
                                });
                            }
                        });
                    }
                }

                break;
            case 1:
                rl_status_auction.setVisibility(VISIBLE);
                if (auctionBgColor == 0) {
                    item_container.setBackgroundColor(ViewUtil.getColorById(R.color.color_fff));
                    iv_auction_status.setImageResource(R.mipmap.icon_auction_preview);
                } else {
                    item_container.setBackgroundColor(auctionBgColor);
                    iv_auction_status.setImageResource(R.mipmap.icon_auction_preview_color);
                }

                // A duration under 600,000 ms (10 minutes) selects the ending-soon label and
                // anything else the bidding label; the same value is the length passed to the
                // timing child's countdown.
                if (detailModel.getItemVO().getDuration() < 600000){
                    tv_auction_status.setText("即将结束");
                }else{
                    tv_auction_status.setText("正在竞拍");
                }
                auction_status_timing.startCountdown(detailModel.getItemVO().getDuration());
                auction_status_timing.setCountdownListener(new CountdownFinishListener() {
                    @Override
                    public void onFinish() {
                        // toast only when no custom background color is set
                        if (auctionBgColor == 0) {
                            ToastUtil.showToastMessage("竞拍已结束，即将更新结果");
                        }

                        // Posts event 1002, carrying the item id, on the main thread 1000 ms after
                        // the countdown ends.
                        MainThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBusUtils.postEvent(new EventMessage<>(1002, detailModel.getItemVO().getItemId()));
                            }
                        }, 1000);
                    }
                });
                break;
            case 2:
                // getHitFlag() == 1 gets the success label with the usual colour-or-white choice;
                // any other value gets the fixed grey background and the ended icon.
                if (detailModel.getAuctionTrade().getHitFlag() == 1){
                    rl_status_over.setVisibility(VISIBLE);
                    if (auctionBgColor == 0) {
                        item_container.setBackgroundColor(ViewUtil.getColorById(R.color.color_fff));
                        iv_auction_status.setImageResource(R.mipmap.icon_auction_final);
                    } else {
                        item_container.setBackgroundColor(auctionBgColor);
                        iv_auction_status.setImageResource(R.mipmap.icon_auction_final_color);
                    }
                    tv_auction_status.setText("竞拍成功");
                    // getLast is in seconds like getStart and is scaled to milliseconds for
                    // SimpleDateFormat, using Locale.CHINA for the pattern.
                    tv_auction_over_time.setText(new SimpleDateFormat("MM月dd日 HH:mm:ss 竞拍结束", Locale.CHINA).format(detailModel.getItemVO().getLast() * 1000L));
                }else{
                    rl_status_over.setVisibility(VISIBLE);
                    item_container.setBackgroundColor(Color.parseColor("#989CA8"));
                    iv_auction_status.setImageResource(R.mipmap.ic_auction_over_status);
                    tv_auction_status.setText("竞拍已结束");
                    tv_auction_over_time.setText(new SimpleDateFormat("MM月dd日 HH:mm:ss 竞拍结束", Locale.CHINA).format(detailModel.getItemVO().getLast() * 1000L));
                }
                break;
            case 3:
                // Status 3 and the default case use the fixed grey background whatever
                // auctionBgColor is, and differ only in icon and label.
                rl_status_over.setVisibility(VISIBLE);
                item_container.setBackgroundColor(Color.parseColor("#989CA8"));
                iv_auction_status.setImageResource(R.mipmap.ic_auction_abort_status);
                tv_auction_status.setText("已流拍");
                tv_auction_over_time.setText(new SimpleDateFormat("MM月dd日 HH:mm:ss 竞拍结束", Locale.CHINA).format(detailModel.getItemVO().getLast() * 1000L));
                break;
            default:
                rl_status_over.setVisibility(VISIBLE);
                item_container.setBackgroundColor(Color.parseColor("#989CA8"));
                iv_auction_status.setImageResource(R.mipmap.ic_auction_over_status);
                tv_auction_status.setText("竞拍已结束");
                tv_auction_over_time.setText(new SimpleDateFormat("MM月dd日 HH:mm:ss 竞拍结束", Locale.CHINA).format(detailModel.getItemVO().getLast() * 1000L));
                break;
        }
    }

    private void hideAllStatusViews() {
        rl_status_preview.setVisibility(GONE);
        rl_status_auction.setVisibility(GONE);
        rl_status_over.setVisibility(GONE);
    }

    /**
     * Dispose before starting ends any countdown left from an earlier setData call, so two tasks
     * do not write the same TextView. With under one hour left (show24Hours) it ticks every 25 ms
     * so the hundredths move; otherwise every 1000 ms. For example, 30 minutes left ticks at 25 ms
     * and 5 hours at 1000 ms.
     */
    private void startPreviewCountdown(long countDown){
        if (null == countdownTimer) {
            countdownTimer = RxCountdownTimer.create();
        }
        countdownTimer.dispose();
        boolean show24Hours = countDown < 60 * 60 * 1000;
        countdownTimer.startMillisCountdown(null, show24Hours ? 25 : 1000, new CountdownTask(countDown) {
            @Override
            public void onTicks(long ticks) {
                String countStr = formatCountdown(ticks);
                tv_auction_preview_time.setText("距开拍" + countStr);
            }

            @Override
            public void onFinish() {
                // Pins the text to zero and posts event 1002 without an item id, unlike the
                // in-progress finish, which sends one.
                tv_auction_preview_time.setText("距开拍00分00秒00");
                EventBusUtils.postEvent(new EventMessage<>(1002));
            }
        });
    }

    /**
     * Gives the button its reminded look and disables it. It is public, so callers outside setData
     * can apply it too, and it is how a successful remind request ends.
     */
    public void markRemindedState() {
        tv_auction_preview_remind.setText("已提醒");
        tv_auction_preview_remind.setAlpha(0.5f);
        tv_auction_preview_remind.setEnabled(false);
    }

    public void setDelayedString(String delayedString){
        if (auction_status_timing != null) {
            auction_status_timing.setDelayedString(delayedString);
        }
    }
}
