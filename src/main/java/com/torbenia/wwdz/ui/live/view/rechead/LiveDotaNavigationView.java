/*
 * Shows a panel header, a more link and four item views, each fed one of the first four fetched
 * entries. An outside caller binds it first with immediate false. A keyed countdown then refetches
 * the panel after the server's refresh delay and rebinds with immediate true, so each item view
 * flips to its new entry. Data with fewer than four entries is ignored, and the refresh countdown
 * pauses while the view is hidden.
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
import com.torbenia.wwdz.ui.live.model.LiveTabModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.List;
import com.torbenia.wwdz.R;

public class LiveDotaNavigationView extends ConstraintLayout {
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.tv_card_sub_title)
    TextView tvCardSubTitle;
    @BindView(R.id.tv_card_more)
    TextView tvCardMore;
    @BindView(R.id.flip_live_item1)
    LiveDotaItemView flipLiveItem1;
    @BindView(R.id.flip_live_item2)
    LiveDotaItemView flipLiveItem2;
    @BindView(R.id.flip_live_item3)
    LiveDotaItemView flipLiveItem3;
    @BindView(R.id.flip_live_item4)
    LiveDotaItemView flipLiveItem4;

    public LiveDotaNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LiveDotaNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Fetches the panel and rebinds it as a refresh; null data or a failure leaves the current
     * content and arms no further refresh.
     */
    private void getLiveDotaPanel() {
        WwdzNet
                .getInstance()
                .createService(LiveService.class)
                .getLiveDotaPanel()
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveTabModel.LiveDotaBean>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveTabModel.LiveDotaBean> response) {
                        if (response.getData() == null) return;
                        bindData(response.getData(), true);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveTabModel.LiveDotaBean> response) {

                    }
                }
                );
    }

    /**
     * Unlike the card view, the full delay is used: 5 seconds gives 5000 ms. Zero or less arms
     * nothing, ending the refresh chain.
     */
    private void scheduleRefresh(int delaySeconds) {
        if (delaySeconds <= 0) {
            return;
        }
        WwdzCountdownTimer.getInstance().startKeyedCountdown(this, "LiveDotaNavigationView", new CountdownTask(delaySeconds * 1000) {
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
     * Inflating must come before ButterKnife.bind so the bound fields exist for the typeface call.
     */
    private void init() {
        inflate(getContext(), 2131494403, this);
        ButterKnife.bind(this);
        tvCardTitle.setTypeface(ViewUtil.getLocalSongtiTypeface());
    }

    /**
     * Needs at least four entries; entries 0 to 3 go to item views 1 to 4 in order, and exceptions
     * are printed and swallowed.
     */
    public void bindData(LiveTabModel.LiveDotaBean dotaBean, boolean immediate) {
        try {
            if (dotaBean == null || dotaBean.getDataList().size() < 4) return;
            // Entries are synced with the countdown timer before the item views read their time
            // differences.
            WwdzCountdownTimer.getInstance().syncCountdownModels(dotaBean.getDataList());
            tvCardTitle.setText(dotaBean.getTitle());
            tvCardSubTitle.setText(dotaBean.getSubTitle());
            tvCardMore.setText(dotaBean.getMoreDesc());
            // The listener is replaced on every bind, so it opens the latest routing.
            tvCardMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) return;
                    SchemeUtil.openUrl(getContext(), dotaBean.getRouting());
                }
            });
            // Each item view gets a one-element list, so a refresh queues exactly one new entry
            // per item; entries past index 3 are not shown.
            List dataList1 = new ArrayList<>();
            List dataList2 = new ArrayList<>();
            List dataList3 = new ArrayList<>();
            List dataList4 = new ArrayList<>();
            dataList1.add(dotaBean.getDataList().get(0));
            dataList2.add(dotaBean.getDataList().get(1));
            dataList3.add(dotaBean.getDataList().get(2));
            dataList4.add(dotaBean.getDataList().get(3));

            flipLiveItem1.bindData(dataList1, immediate);
            flipLiveItem2.bindData(dataList2, immediate);
            flipLiveItem3.bindData(dataList3, immediate);
            flipLiveItem4.bindData(dataList4, immediate);
            // Rescheduling after every bind keeps the refetch going while a positive delay
            // arrives.
            scheduleRefresh(dotaBean.getRefreshCountdown());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the refresh countdown while hidden and resumes it when visible, with the same owner
     * and key as scheduleRefresh.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            WwdzCountdownTimer.getInstance().resumeSecondCountdown(this, "LiveDotaNavigationView");
        } else {
            WwdzCountdownTimer.getInstance().pauseSecondCountdown(this, "LiveDotaNavigationView");
        }
    }

}
