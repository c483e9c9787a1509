/*
 * Builds the header of the auction win page. The main constructor registers it as an observer of
 * the given Lifecycle, then inflates and binds its child views. bindData fills each section from
 * an AuctionDetailPageModel, with each section in its own try/catch so one that fails is printed
 * and the rest still render. On the lifecycle's ON_DESTROY it stops the status view's timing and
 * calls onDestroy on the shop entrance view. Recommendation data is read and written through the
 * recommend view, and itemId goes to the support view on each bind.
 */
package com.torbenia.wwdz.ui.item.auction.view.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.view.AuctionDetailWinRecommendView;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionWin2BottomButtonHouse;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailPriceWinRecord;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailShopInfoWinView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionQuickAdjustView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTipsInfoVIP;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionWinParamsView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionWinShopEntranceView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionWinSupportView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionWinTopShopView;
import com.torbenia.wwdz.ui.item.auction.view.images.gridbanner.AuctionGridBannerView;
import com.torbenia.wwdz.ui.item.auction.view.status.AuctionWinDetailStatusView;
import com.torbenia.wwdz.ui.item.auction.view.title.win.AuctionWinSearchView;

import java.util.List;
import com.example.modelcommon.R;

public class AuctionWinHeader extends BaseAuctionHeader implements LifecycleObserver {
    @BindView(R.id.auction_detail_win_recommend_view)
    AuctionDetailWinRecommendView auction_detail_win_recommend_view;

    @BindView(R.id.auction_status_view)
    public AuctionWinDetailStatusView auction_status_view;

    @BindView(R.id.auction_tips_info_view)
    AuctionTipsInfoVIP auction_tips_info_view;

    @BindView(R.id.auction_auction_record_view)
    AuctionDetailPriceWinRecord auction_auction_record_view;

    @BindView(R.id.auction_shop_win_view)
    AuctionDetailShopInfoWinView auction_shop_win_view;

    @BindView(R.id.auction_button_house2)
    AuctionWin2BottomButtonHouse auction_button_house2;

    @BindView(R.id.auction_quick_adjust_view)
    AuctionQuickAdjustView mAuctionQuickAdjustView;

    @BindView(R.id.view_win_search)
    AuctionWinSearchView mViewWinSearch;
    @BindView(R.id.view_win_top_shop)
    AuctionWinTopShopView mViewWinTopShop;
    @BindView(R.id.view_win_params)
    AuctionWinParamsView mViewWinParams;
    @BindView(R.id.view_win_shop_entrance)
    AuctionWinShopEntranceView mViewWinShopEntrance;
    @BindView(R.id.view_gris_banner)
    AuctionGridBannerView mViewGrisBanner;
    @BindView(R.id.view_win_support)
    AuctionWinSupportView view_win_support;

    /**
     * Set only by the main constructor. It goes to the shop view in initView and to the two-button
     * view on every bind.
     */
    private Lifecycle lifecycle;
    private String itemId;

    public AuctionWinHeader(Context context, Lifecycle lifecycle, String itemId) {
        super(context);
        this.itemId = itemId;
        this.lifecycle = lifecycle;
        // Registers as observer and stores lifecycle before initView, since initView hands
        // lifecycle to the shop view.
        lifecycle.addObserver(this);
        initView();
    }

    /**
     * These constructors set no lifecycle or itemId and register no observer, so no lifecycle ever
     * calls onDestroy on such an instance.
     */
    public AuctionWinHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionWinHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Inflates the layout by literal ID. ButterKnife.bind must follow, because the views exist
        // only after inflation.
        inflate(getContext(), 2131494442, this);
        ButterKnife.bind(this);
        auction_shop_win_view.setLifecycle(lifecycle);
    }

    /**
     * bindData does not override setData, so a setData call on this header runs
     * BaseAuctionHeader's empty version. isAddNew is passed only to the record view.
     */
    public void bindData(@NonNull AuctionDetailPageModel pageModel, boolean isAddNew) {
        try {
            //搜索词
            mViewWinSearch.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            //顶部店铺
            mViewWinTopShop.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            //参数
            mViewWinParams.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            //店铺入口
            mViewWinShopEntrance.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            //宫图
            mViewGrisBanner.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // The item ID is set before setData, so it is already in place when the data is
            // applied; it is null on the attribute constructors.
            view_win_support.setItemId(itemId);
            view_win_support.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // 竞拍状态
            auction_status_view.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // 房拍两按钮
            auction_button_house2.setData(pageModel);
            // The lifecycle is passed again after the data on every bind.
            auction_button_house2.setLifecycle(lifecycle);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // 提示
            auction_tips_info_view.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            mAuctionQuickAdjustView.setData(pageModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //拍品记录
            auction_auction_record_view.setData(pageModel, isAddNew);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            //店铺信息
            auction_shop_win_view.setData(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        try {
            // 推荐
            auction_detail_win_recommend_view.setPageModel(pageModel);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Returns null both when the view is missing and when getData throws, so callers must handle
     * null.
     */
    public List<VIPSelectedFeedBaseModel> getRecommendData() {
        try {
            if (auction_detail_win_recommend_view != null) {
                return auction_detail_win_recommend_view.getData();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * Stops the status view's timing and unregisters the shop entrance when the observed
     * lifecycle is destroyed.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (auction_status_view != null) {
            auction_status_view.stopTiming();
        }
        if (mViewWinShopEntrance != null) {
            mViewWinShopEntrance.onDestroy();
        }
    }

    /**
     * Does nothing when the quick adjust view was not bound.
     */
    public void setOnShareListener(AuctionQuickAdjustView.ActionListener actionListener) {
        if (mAuctionQuickAdjustView != null) {
            mAuctionQuickAdjustView.setOnShareListener(actionListener);
        }
    }

    public void setRecommendData(List<VIPSelectedFeedBaseModel> list) {
        try {
            // Replaces the recommend view's data. Any exception is only printed, so the caller
            // gets no failure signal.
            auction_detail_win_recommend_view.setData(list);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
