/*
 * Shows one auction item: an image flipper, its current price, a start-price label shown only when
 * auction time is 0, and a countdown to the close. The first bindData (immediate false) builds the
 * adapter from the given list and sets a flip listener. Later calls (immediate true) append the
 * list's first item and start one flip. When it lands, the listener shows the new item's price,
 * label and countdown, stops flipping and drops the old item.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.live.model.LiveMarketData2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

import java.util.List;
import com.torbenia.wwdz.R;

public class LiveDotaItemView extends FrameLayout {

    @BindView(R.id.tv_item_time_status)
    TextView tvItemTimeStatus;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.flipper_item_image)
    ViewsFlipper flipperItemImage;
    @BindView(R.id.tv_price_symbol)
    TextView tvPriceSymbol;
    @BindView(R.id.tv_price_start)
    TextView tvPriceStart;

    /**
     * Built on the first bind; immediate binds and the flip listener both read it.
     */
    private LiveDotoFlipperAdapter adapter;

    public LiveDotaItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveDotaItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating must come before ButterKnife.bind so the child views exist for binding and the
        // typeface calls.
        inflate(getContext(), 2131494586, this);
        ButterKnife.bind(this);
        tvPriceSymbol.setTypeface(ViewUtil.getDinProMediumTypeface());
        tvItemPrice.setTypeface(ViewUtil.getDinProMediumTypeface());
    }

    /**
     * Counts down from the item's time difference under this view and the key "LiveDotaItemView";
     * zero or less shows the end text at once and starts no timer, and onFinish shows the same
     * text.
     */
    private void startCountdown(LiveMarketData2 data) {
        long rareCount = data.getTimeDiff();
        if (rareCount <= 0) {
            tvItemTimeStatus.setText("已截拍");
            return;
        }
        WwdzCountdownTimer.getInstance().startKeyedCountdown(this, "LiveDotaItemView", new CountdownTask(rareCount) {
            @Override
            public void onTicks(long millisUntilFinished) {
                // getTimeDiff here is the task's own value, divided by 1000 to whole seconds
                // before formatting, e.g. 3725500 becomes 3725; an empty result falls back to
                // 00:00:00.
                String time = WwdzDateUtils.formatClockZeroPadded(getTimeDiff() / 1000L);
                tvItemTimeStatus.setText("距截拍" + (TextUtils.isEmpty(time) ? "00:00:00" : time));
            }

            @Override
            public void onFinish() {
                tvItemTimeStatus.setText("已截拍");
            }
        });
    }

    /**
     * A list that ValueUtils reports as empty does nothing, and exceptions are printed and
     * swallowed.
     */
    public void bindData(List<LiveMarketData2> infoList, boolean immediate) {
        try {
            if (ValueUtils.isEmptyCollection(infoList)) return;
            if (!immediate) {
                flipperItemImage.setAutoControl(false);
                flipperItemImage.setFlipperListener(new ViewsFlipper.FlipperListener() {
                    @Override
                    public void onFlipStart(int position) {

                    }

                    @Override
                    public void onFlipped(int position) {
                        try {
                            tvItemPrice.setText(((LiveMarketData2) adapter.getItem(position)).getCurrentPriceStr());
                            // The start-price label is visible only for an item whose auction time
                            // is 0.
                            ViewUtils.setVisible(tvPriceStart, ((LiveMarketData2) adapter.getItem(position)).getAuctionTime() == 0);
                            startCountdown((LiveMarketData2) adapter.getItem(position));
                            stopFlipping();
                            // the previous item is no longer shown, drop it
                            adapter.remove(0);
                            flipperItemImage.refreshItems();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Tracking is on in this adapter, as this view sends no show reports of its own.
                adapter = new LiveDotoFlipperAdapter(getContext(), infoList);
                adapter.setTrackEnabled(true);
                flipperItemImage.setAdapter(adapter);
                // The first item's price, label and countdown are set directly, since no flip
                // happens for it.
                tvItemPrice.setText(infoList.get(0).getCurrentPriceStr());
                ViewUtils.setVisible(tvPriceStart, infoList.get(0).getAuctionTime() == 0);
                startCountdown(infoList.get(0));
            } else {
                // Refresh path: only the list's first item is queued, then one flip is started.
                adapter.add(infoList.get(0));
                startFlipping();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
}
