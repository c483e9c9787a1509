/*
 * Shows one market card whose entry must be of type 2. It binds a title, button text and a click
 * that reports tracking and opens the entry's routing, then shows the parsed item's title, price
 * and countdown beside an image flipper. The first bind (immediate false) builds the adapter and
 * flip listener. Later binds (immediate true) come from getLiveDotaPanel, fired by a keyed
 * countdown after the entry's refresh delay, and queue the new item and start one flip. When that
 * flip lands, the listener updates the texts, stops flipping and drops the old item. The refresh
 * countdown pauses while the view is hidden.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.live.model.LiveMarketData2;
import com.torbenia.wwdz.ui.live.model.LiveTabModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TimeCountDownView;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.Collections;
import com.torbenia.wwdz.R;

public class LiveDotaCardView extends ConstraintLayout {

    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.flipper_item_image)
    ViewsFlipper flipperItemImage;
    @BindView(R.id.card_container)
    ConstraintLayout cardContainer;
    @BindView(R.id.tv_card_data_title)
    TextView tvCardDataTitle;
    @BindView(R.id.tv_card_data_price)
    TextView tvCardDataPrice;
    @BindView(R.id.tv_action_button)
    TextView tvActionButton;
    @BindView(R.id.time_count_down_view)
    TimeCountDownView timeCountDownView;
    @BindView(R.id.tv_price_symbol)
    TextView tvPriceSymbol;

    /**
     * Created only on a non-immediate bind; immediate binds append to it, and the flip listener
     * reads items from it by position.
     */
    private LiveDotoFlipperAdapter adapter;
    /**
     * Trace info of the item currently shown, set on the first bind and on each flip, and attached
     * to click reports.
     */
    private String agentTraceInfo;

    public LiveDotaCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LiveDotaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Fetches the market panel and rebinds the card as a refresh with the first entry of type 2;
     * null data, an empty list, no type-2 entry or a failure leave the card unchanged and arm no
     * further refresh.
     */
    private void getLiveDotaPanel() {
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .getMarketPanel()
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveTabModel.LiveMarketBean>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveTabModel.LiveMarketBean> response) {
                        if (response.getData() == null || !ValueUtils.isNotEmptyCollection(response.getData().getDataList())) {
                            return;
                        }
                        for (int i = 0; i < response.getData().getDataList().size(); i++) {
                            // Each entry is cast to DataListMarket; the type-2 check here matches
                            // the one in bindMarket, which handles no other type.
                            LiveTabModel.LiveMarketBean.DataListMarket market = (LiveTabModel.LiveMarketBean.DataListMarket) response.getData().getDataList().get(i);
                            if (market.getType() != 2) {
                                continue;
                            }
                            // Returning here means only the first type-2 entry is bound.
                            bindMarket(market, true);
                            return;
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveTabModel.LiveMarketBean> response) {

                    }
                }
                );
    }

    private void init() {
        // Inflating must come before ButterKnife.bind, because binding looks up the child views
        // this adds; the typeface calls then need the bound fields.
        inflate(getContext(), 2131494402, this);
        ButterKnife.bind(this);
        tvCardTitle.setTypeface(ViewUtil.getLocalSongtiTypeface());
        tvPriceSymbol.setTypeface(ViewUtil.getDinProMediumTypeface());
        tvCardDataPrice.setTypeface(ViewUtil.getDinProMediumTypeface());
    }

    /**
     * Arms a countdown keyed by this view and "LiveDotaCardView" that refetches the panel when it
     * finishes; a delay of zero or less arms nothing. Each successful refetch binds again and
     * calls this again, so refreshes repeat while a positive delay keeps arriving. The task runs
     * one second short of the delay: 5 seconds gives 4000 ms, and 1 second gives 0 ms.
     */
    private void scheduleRefresh(int delaySeconds) {
        if (delaySeconds <= 0) {
            return;
        }
        WwdzCountdownTimer.getInstance().startKeyedCountdown(this, "LiveDotaCardView", new CountdownTask((delaySeconds - 1) * 1000) {
            @Override
            public void onTicks(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                getLiveDotaPanel();
            }
        });
    }

    /**
     * Null does nothing, and any exception inside is printed and swallowed, which can leave the
     * view partly bound. A refresh bind relies on the adapter set up by an earlier non-immediate
     * bind.
     */
    public void bindMarket(LiveTabModel.LiveMarketBean.DataListMarket market, boolean immediate) {
        if (market == null) return;

        try {
            tvCardTitle.setText(market.getTitle());
            tvActionButton.setText(market.getMoreDesc());
            // The listener is replaced on every bind so it opens the routing of the latest entry.
            cardContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeat clicks that ClickFilter flags as too quick are dropped before
                    // reporting or navigating.
                    if (ClickFilter.isQuickClick()) return;
                    // Tracking has its own try so a reporting failure still lets the routing open
                    // below.
                    try {
                        TrackViewData viewData = new TrackViewData();
                        viewData.setAgentTraceInfo_(agentTraceInfo);
                        TrackUtil.get().report().uploadElementClick(LiveDotaCardView.this, viewData);
                    } catch (Exception ignored) {
                    }
                    SchemeUtil.openUrl(getContext(), market.getRouting());
                }
            });

            if (market.getType() == 2) {
                // The entry's data string is parsed as JSON into LiveMarketData2; a null result
                // skips the item but the refresh below is still armed.
                LiveMarketData2 data = GsonUtil.fromJson2(market.getDataString(), LiveMarketData2.class);
                if (data != null) {
                    // Called before getTimeDiff is read below and in the flip listener.
                    data.syncCountdownTime();
                    if (!immediate) {
                        // Auto control is turned off before the adapter is set; flips on this path
                        // are started by startFlipping in the immediate branch.
                        flipperItemImage.setAutoControl(false);
                        flipperItemImage.setFlipperListener(new ViewsFlipper.FlipperListener() {
                            @Override
                            public void onFlipStart(int position) {

                            }

                            @Override
                            public void onFlipped(int position) {
                                // Reports the item flipped to and remembers its trace info for
                                // clicks; failures are ignored so the view update below still
                                // runs.
                                try {
                                    TrackViewData viewData = new TrackViewData();
                                    viewData.setAgentTraceInfo_(((LiveMarketData2) adapter.getItem(position)).getAgentTraceInfo_());
                                    TrackUtil.get().report().uploadElementShow(LiveDotaCardView.this, viewData);
                                    agentTraceInfo = ((LiveMarketData2) adapter.getItem(position)).getAgentTraceInfo_();
                                } catch (Exception e) {

                                }
                                try {
                                    // The title, price and countdown, with showMillion off, come
                                    // from the item at the flipped-to position.
                                    tvCardDataTitle.setText(((LiveMarketData2) adapter.getItem(position)).getItemTitle());
                                    tvCardDataPrice.setText(((LiveMarketData2) adapter.getItem(position)).getCurrentPriceStr());
                                    timeCountDownView.setShowMillion(false);
                                    timeCountDownView.startCountdown(((LiveMarketData2) adapter.getItem(position)).getTimeDiff());
                                    // Flipping stops after one step, so each refresh advances the
                                    // card by one item.
                                    stopFlipping();
                                    // the previous item is no longer shown, drop it
                                    adapter.remove(0);
                                    flipperItemImage.refreshItems();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The first item is reported as shown here, since no flip announces it.
                        try {
                            TrackViewData viewData = new TrackViewData();
                            viewData.setAgentTraceInfo_(data.getAgentTraceInfo_());
                            TrackUtil.get().report().uploadElementShow(this, viewData);
                            agentTraceInfo = data.getAgentTraceInfo_();
                        } catch (Exception e) {

                        }
                        // The adapter starts with this single item; its own tracking is off, while
                        // this view sends the show reports itself.
                        adapter = new LiveDotoFlipperAdapter(getContext(), Collections.singletonList(data));
                        adapter.setTrackEnabled(false);
                        flipperItemImage.setAdapter(adapter);
                        tvCardDataTitle.setText(data.getItemTitle());
                        tvCardDataPrice.setText(data.getCurrentPriceStr());
                        timeCountDownView.setShowMillion(false);
                        timeCountDownView.startCountdown(data.getTimeDiff());
                    } else {
                        // Refresh path: the new item is appended after the current one and one
                        // flip is started.
                        adapter.add(data);
                        startFlipping();
                    }
                }
                // Armed whether or not parsing succeeded, keeping the refresh chain alive for
                // type-2 entries.
                scheduleRefresh(market.getRefreshCountdown());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Exceptions from the flipper are swallowed here and in stopFlipping.
     */
    public void startFlipping() {
        try {
            flipperItemImage.startFlipping();
        } catch (Exception e) {

        }
    }

    public void stopFlipping() {
        try {
            flipperItemImage.stopFlipping();
        } catch (Exception e) {

        }
    }

    /**
     * Pauses the refresh countdown while the view is not visible and resumes it when visible
     * again, using the same owner and key as scheduleRefresh.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            WwdzCountdownTimer.getInstance().resumeSecondCountdown(this, "LiveDotaCardView");
        } else {
            WwdzCountdownTimer.getInstance().pauseSecondCountdown(this, "LiveDotaCardView");
        }
    }
}
