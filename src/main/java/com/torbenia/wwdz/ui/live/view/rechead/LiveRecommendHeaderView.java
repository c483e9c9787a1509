/*
 * Builds the header of the live recommendation list from a LiveTabModel with three independent
 * sections: followed live rooms in a horizontal list, a LiveDotaNavigationView block, and up to
 * three market cards. init inflates the layout, binds the fields and attaches the horizontal
 * adapter once. setHeaderData is then called with each new model and shows or hides each section
 * from its own part of the model. Each section sits in its own try block, so an exception in one
 * still lets the later sections update.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.community.view.HorizontalRecyclerView;
import com.torbenia.wwdz.ui.live.adapter.FollowLiveItemChildAdapter;
import com.torbenia.wwdz.ui.live.model.LiveTabModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

public class LiveRecommendHeaderView extends LinearLayout {

    @BindView(R.id.rv_follow_live)
    HorizontalRecyclerView rvFollowLive;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.live_doto_navigation_view)
    LiveDotaNavigationView liveDotaNavigationView;
    @BindView(R.id.ll_live_market)
    LinearLayout llLiveMarket;
    @BindView(R.id.live_market_card_view_1)
    LiveMarketCardView liveMarketCardView1;
    @BindView(R.id.live_dota_card_view_2)
    LiveDotaCardView liveDotaCardView2;
    @BindView(R.id.live_market_card_view_3)
    LiveMarketCardView liveMarketCardView3;
    @BindView(R.id.ll_follow_live)
    LinearLayout llFollowLive;

    /**
     * Created once in init and reused; setHeaderData clears and refills it instead of replacing
     * it.
     */
    private FollowLiveItemChildAdapter followLiveAdapter;

    public LiveRecommendHeaderView(Context context) {
        super(context);
        init();
    }

    public LiveRecommendHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveRecommendHeaderView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflates into this view, and ButterKnife.bind then fills the annotated fields;
        // rvFollowLive must be bound before the layout manager and adapter are set on it.
        View.inflate(getContext(), 2131494406, this);
        ButterKnife.bind(this);
        // 关注的直播
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFollowLive.setLayoutManager(linearLayoutManager);
        followLiveAdapter = new FollowLiveItemChildAdapter(getContext());
        rvFollowLive.setAdapter(followLiveAdapter);
    }

    /**
     * A null model returns early and leaves every section as it was.
     */
    public void setHeaderData(LiveTabModel liveTabModel) {
        if (liveTabModel == null) {
            return;
        }
        try {
            if (ValueUtils.isNotEmptyObject(liveTabModel.getLiveFollow())
                    && ValueUtils.isNotEmptyCollection(liveTabModel.getLiveFollow().getDataList())) {
                llFollowLive.setVisibility(View.VISIBLE);
                // With a non-empty routing, an extra entry built from the section's cover,
                // moreDesc and routing is appended to the model's own data list, with a fixed
                // label string as its trace info. It becomes the last item the adapter shows.
                if (!TextUtils.isEmpty(liveTabModel.getLiveFollow().getRouting())) {
                    LiveTabModel.LiveFollowBean.DataListFolow dataListFolow = new LiveTabModel.LiveFollowBean.DataListFolow();
                    dataListFolow.setShopImg(liveTabModel.getLiveFollow().getCover());
                    dataListFolow.setRoomName(liveTabModel.getLiveFollow().getMoreDesc());
                    dataListFolow.setRouting(liveTabModel.getLiveFollow().getRouting());
                    dataListFolow.setAgentTraceInfo_("查看更多");
                    liveTabModel.getLiveFollow().getDataList().add(dataListFolow);
                }
                if (!TextUtils.isEmpty(liveTabModel.getLiveFollow().getTitleIcon())) {
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), liveTabModel.getLiveFollow().getTitleIcon());
                    requestBuilder.setPlaceholderRes(2131232203);
                    ImageLoader.load(requestBuilder.build(), ivFollow);
                }
                // Clearing before addAll makes the adapter hold exactly the current list and no
                // items from an earlier call.
                followLiveAdapter.clear();
                followLiveAdapter.addAll(liveTabModel.getLiveFollow().getDataList());
            } else {
                llFollowLive.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The navigation block needs at least four entries, matching its four bound item
            // slots; with three or fewer it is hidden.
            if (ValueUtils.isNotEmptyObject(liveTabModel.getLiveDota())
                    && ValueUtils.isNotEmptyCollection(liveTabModel.getLiveDota().getDataList())
                    && liveTabModel.getLiveDota().getDataList().size() >= 4) {
                liveDotaNavigationView.setVisibility(View.VISIBLE);
                liveDotaNavigationView.bindData(liveTabModel.getLiveDota(), false);
            } else {
                liveDotaNavigationView.setVisibility(View.GONE);
                // When the block is hidden, removeSecondCountdown is called on the shared
                // WwdzCountdownTimer for this view, with null as the second argument.
                WwdzCountdownTimer.getInstance().removeSecondCountdown(liveDotaNavigationView, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (ValueUtils.isNotEmptyObject(liveTabModel.getLiveMarket())
                    && ValueUtils.isNotEmptyCollection(liveTabModel.getLiveMarket().getDataList())) {
                // All three cards are hidden first, so only the types present in this model become
                // visible again.
                llLiveMarket.setVisibility(VISIBLE);
                liveMarketCardView1.setVisibility(View.GONE);
                liveDotaCardView2.setVisibility(View.GONE);
                liveMarketCardView3.setVisibility(View.GONE);
                // Cards are chosen by type: 1 goes to card 1, 2 goes to the LiveDotaCardView, and
                // both 3 and 4 go to card 3; other types are skipped. Because card 3 is shared, a
                // later 3 or 4 entry overwrites an earlier one. For example, types [3, 1, 4] show
                // card 1 and put the type-4 data on card 3.
                for (int i = 0; i < liveTabModel.getLiveMarket().getDataList().size(); i++) {
                    // The cast assumes every entry in the market list is a DataListMarket; any
                    // other type throws and stops this section.
                    LiveTabModel.LiveMarketBean.DataListMarket dataListMarket = (LiveTabModel.LiveMarketBean.DataListMarket) liveTabModel.getLiveMarket().getDataList().get(i);
                    if (dataListMarket.getType() == 1) {
                        liveMarketCardView1.setVisibility(VISIBLE);
                        liveMarketCardView1.setData(dataListMarket);
                    } else if (dataListMarket.getType() == 2) {
                        liveDotaCardView2.setVisibility(VISIBLE);
                        liveDotaCardView2.bindMarket(dataListMarket, false);
                    } else if (dataListMarket.getType() == 3) {
                        liveMarketCardView3.setVisibility(VISIBLE);
                        liveMarketCardView3.setData(dataListMarket);
                    } else if (dataListMarket.getType() == 4) {
                        liveMarketCardView3.setVisibility(VISIBLE);
                        liveMarketCardView3.setData(dataListMarket);
                    }
                }
            } else {
                // An absent or empty market section hides the whole container, and the individual
                // card visibilities are left unchanged.
                llLiveMarket.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
